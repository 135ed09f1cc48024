package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.callback.ContentListener
import com.valtevio.camera.databinding.LayoutDialogOutBinding

/**
 * A confirm dialog: title, message, a cancel and a confirm button. Confirm reports onContent, cancel onCancel.
 */
class CommonDialogFragment : BaseDialogFragment<LayoutDialogOutBinding>() {

    companion object {
        fun newInstance(message: String, cancel: String = "取消", confirm: String = "确定", title: String = "") =
            CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("messageText", message)
                    putString("negative", cancel)
                    putString("positive", confirm)
                    putString("title", title)
                }
            }
    }

    private var listener: ContentListener? = null

    fun setContentListener(listener: ContentListener): CommonDialogFragment {
        this.listener = listener
        return this
    }

    override fun onBindLayout() = R.layout.layout_dialog_out

    override fun isCenter() = true

    override fun initView() {
        val args = arguments ?: Bundle()
        val title = args.getString("title", "")
        mBinding.tvTitle.text = title
        mBinding.tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        mBinding.tvMessage.text = args.getString("messageText", "")
        mBinding.tvNegative.text = args.getString("negative", "")
        mBinding.tvPositive.text = args.getString("positive", "")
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
