/*
 * Shows a message dialog in the layout_dialog_out layout, filled from the arguments newInstance
 * stores. The texts travel in the Bundle, while the listener is held only in a field. The layout's
 * click binding sends positive and negative taps to the listener and then dismisses.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.callback.ContentListener
import com.valtevio.camera.databinding.LayoutDialogOutBinding

/**
 * A confirm dialog: message, cancel and confirm texts, optional title. Confirm reports onContent(),
 * cancel reports onCancel(); both dismiss.
 */
class CommonDialogFragment : BaseDialogFragment<LayoutDialogOutBinding>() {

    companion object factory {
        /**
         * JvmOverloads lets Java callers omit the trailing cancel, confirm and title arguments and
         * get these defaults.
         */
        @JvmOverloads
        fun newInstance(message: String, cancel: String = "取消", confirm: String = "确定", title: String = "") =
            CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putString("cancel", cancel)
                    putString("confirm", confirm)
                    putString("title", title)
                }
            }
    }

    /**
     * Kept outside the arguments, so an instance recreated by the system has no listener and its
     * buttons only dismiss.
     */
    private var listener: ContentListener? = null

    fun setContentListener(listener: ContentListener): CommonDialogFragment {
        this.listener = listener
        return this
    }

    override fun onBindLayout() = R.layout.layout_dialog_out

    override fun isCenter() = true

    override fun initView() {
        val args = requireArguments()
        mBinding.tvTitle.text = args.getString("title")
        // An empty or absent title hides the title view.
        mBinding.tvTitle.visibility = if (args.getString("title").isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvMessage.text = args.getString("message")
        mBinding.tvNegative.text = args.getString("cancel")
        mBinding.tvPositive.text = args.getString("confirm")
        mBinding.ivClose.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        mBinding.listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_positive -> listener?.onContent("")
                R.id.tv_negative -> listener?.onCancel()
            }
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }
}
