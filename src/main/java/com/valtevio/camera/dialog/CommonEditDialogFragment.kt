/*
 * Collects one line of text. newInstance packs the title, hint and starting text into the
 * arguments, and initView copies them into the layout. The binding's click listener passes the
 * result to the ContentListener before dismissing.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.callback.ContentListener
import com.valtevio.camera.databinding.DialogCommonEditBinding

/**
 * A one-line input dialog: title, the input (hint, prefilled text), cancel and confirm. Confirm reports the trimmed text.
 */
class CommonEditDialogFragment : BaseDialogFragment<DialogCommonEditBinding>() {

    companion object {
        fun newInstance(title: String, hint: String, text: String) = CommonEditDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("hintText", hint)
                putString("text", text)
            }
        }
    }

    private var listener: ContentListener? = null

    fun setOnContentListener(listener: ContentListener): CommonEditDialogFragment {
        this.listener = listener
        return this
    }

    override fun onBindLayout() = R.layout.dialog_common_edit

    override fun isCenter() = true

    override fun initView() {
        // Missing arguments fall back to an empty Bundle and empty strings, which leaves the
        // fields blank.
        val args = arguments ?: Bundle()
        mBinding.tvTitle.text = args.getString("title", "")
        mBinding.etContent.hint = args.getString("hintText", "")
        mBinding.etContent.setText(args.getString("text", ""))
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = View.OnClickListener { v ->
            when (v.id) {
                // Only confirm_button reports text; every other bound click reports cancel.
                // Trimming turns "  ab " into "ab".
                R.id.confirm_button -> listener?.onContent(mBinding.etContent.text.toString().trim())
                else -> listener?.onCancel()
            }
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }
}
