package com.valtevio.camera.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valtevio.camera.callback.ContentListener

/**
 * A confirm dialog: a message, an optional title and two buttons. The positive one hands on to
 * the listener's onContent, the negative one to onCancel.
 */
class CommonDialogFragment : DialogFragment() {
    private var listener: ContentListener? = null

    fun setContentListener(listener: ContentListener): CommonDialogFragment {
        this.listener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setNegativeButton(args.getString("cancel")) { _, _ -> listener?.onCancel() }
            .setPositiveButton(args.getString("ok")) { _, _ -> listener?.onContent("") }
            .create()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(message: String, cancel: String = "取消", ok: String = "确定", title: String? = null) =
            CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putString("cancel", cancel)
                    putString("ok", ok)
                    putString("title", title)
                }
            }
    }
}
