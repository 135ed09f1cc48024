/*
 * Offers four web-page actions in a bottom sheet and reports the tapped one through
 * OperateListener.
 */
package com.valtevio.camera.dialog

import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogCommonWebOperateBinding

/**
 * The web page's menu: share to WeChat, share elsewhere, open in the browser or copy the link.
 * The chosen action goes to the [OperateListener]; any row dismisses.
 */
class CommonWebOperateDialogFragment : BaseDialogFragment<DialogCommonWebOperateBinding>() {

    enum class WebOperateAction { SHARE_WECHAT, SHARE_MORE, OPEN_BROWSER, COPY_LINK }

    interface OperateListener {
        fun onOperate(operate: WebOperateAction)
    }

    companion object {
        fun newInstance() = CommonWebOperateDialogFragment()
    }

    private var listener: OperateListener? = null

    fun setOperateListener(listener: OperateListener) {
        this.listener = listener
    }

    override fun onBindLayout() = R.layout.dialog_common_web_operate

    override fun isBottom() = true

    override fun initListener() {
        super.initListener()
        // Pairs each row with its action so that one loop wires all four clicks. Adding an action
        // needs an enum value, a view and an entry here.
        mapOf(
            mBinding.tvShareWechat to WebOperateAction.SHARE_WECHAT,
            mBinding.tvShareMore to WebOperateAction.SHARE_MORE,
            mBinding.tvOpenBrowser to WebOperateAction.OPEN_BROWSER,
            mBinding.tvCopyLink to WebOperateAction.COPY_LINK
        ).forEach { (view, action) ->
            view.setOnClickListener {
                listener?.onOperate(action)
                dismissAllowingStateLoss()
            }
        }
        // Cancel closes the sheet without reporting an action.
        mBinding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initData() {
    }
}
