/*
 * Carries all of its settings in one Serializable Builder stored under "builder" in the arguments,
 * so the dialog can be rebuilt from its Bundle. initView reads the Builder back and applies each
 * field to the shared layout_dialog_out views. initListener forwards the two button taps to the
 * ContentListener.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.callback.ContentListener
import com.valtevio.camera.databinding.LayoutDialogOutBinding
import java.io.Serializable

/**
 * A tips dialog configured through [Builder]: title, content and one or two buttons. Confirm reports
 * reset(), cancel reports onCancel(); both dismiss.
 */
class CommonTipsDialogFragment : BaseDialogFragment<LayoutDialogOutBinding>() {

    /**
     * Serializable so newInstance can put it in the Bundle. Every field has a default, so a bare
     * Builder gives a two-button dialog with centered content and an empty title and content.
     */
    class Builder : Serializable {
        var titleValue = ""
        var contentValue = ""
        var confirmTextValue = ""
        var cancelTextValue = ""
        var singleButtonValue = false
        /**
         * The alignment and visibility fields take View constants and are applied to the views
         * unchanged.
         */
        var contentAlignmentValue = View.TEXT_ALIGNMENT_CENTER
        var contentTextSizeValue = 0
        var titleVisibilityValue = View.VISIBLE
        var contentVisibilityValue = View.VISIBLE

        fun setTitle(title: String) = apply { titleValue = title }
        fun setContent(content: String) = apply { contentValue = content }
        fun setConfirmText(text: String) = apply { confirmTextValue = text }
        fun setCancelText(text: String) = apply { cancelTextValue = text }
        fun setSingleButton(single: Boolean) = apply { singleButtonValue = single }
        fun setContentAlignment(alignment: Int) = apply { contentAlignmentValue = alignment }
        fun setContentTextSize(size: Int) = apply { contentTextSizeValue = size }
        fun setTitleVisibility(visibility: Int) = apply { titleVisibilityValue = visibility }
        fun setContentVisibility(visibility: Int) = apply { contentVisibilityValue = visibility }
    }

    companion object {
        fun newInstance(builder: Builder) = CommonTipsDialogFragment().apply {
            arguments = Bundle().apply { putSerializable("builder", builder) }
        }
    }

    private var listener: ContentListener? = null

    fun setContentListener(listener: ContentListener): CommonTipsDialogFragment {
        this.listener = listener
        return this
    }

    override fun onBindLayout() = R.layout.layout_dialog_out

    override fun isCenter() = true

    override fun initView() {
        // A missing builder, or a value that is not a Builder, falls back to the defaults.
        val b = arguments?.getSerializable("builder") as? Builder ?: Builder()
        mBinding.tvTitle.text = b.titleValue
        mBinding.tvTitle.visibility = b.titleVisibilityValue
        mBinding.tvMessage.text = b.contentValue
        mBinding.tvMessage.visibility = b.contentVisibilityValue
        mBinding.tvMessage.textAlignment = b.contentAlignmentValue
        // Zero or less keeps the layout's text size. A positive value is set in sp through
        // TextView.textSize, so 14 gives 14sp.
        if (b.contentTextSizeValue > 0) mBinding.tvMessage.textSize = b.contentTextSizeValue.toFloat()
        // An empty confirm text keeps whatever text the layout shows.
        if (b.confirmTextValue.isNotEmpty()) mBinding.tvPositive.text = b.confirmTextValue
        mBinding.tvNegative.text = b.cancelTextValue.ifEmpty { getString(R.string.cancel) }
        // In single-button mode only the confirm button remains.
        mBinding.tvNegative.visibility = if (b.singleButtonValue) View.GONE else View.VISIBLE
        mBinding.ivClose.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        mBinding.listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_positive -> listener?.reset()
                R.id.tv_negative -> listener?.onCancel()
            }
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }
}
