/*
 * Centered tip dialog that asks the user to turn on notifications. The confirm button closes it
 * and opens the app's notification settings through JPush, while tapping the message text only
 * closes it. Both click handlers are wired in initView, and initData does nothing.
 */
package com.valtevio.camera.dialog

import cn.jpush.android.api.JPushInterface
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.MsgNotifacationDialogBinding

class MessageNotificationTipsDialogFragment : BaseDialogFragment<MsgNotifacationDialogBinding>() {
    override fun onBindLayout(): Int = R.layout.msg_notifacation_dialog

    override fun isCenter(): Boolean = true
    companion object {
        @JvmStatic
        fun newInstance(): MessageNotificationTipsDialogFragment {
            return MessageNotificationTipsDialogFragment()
        }
    }
    override fun initView() {
        mBinding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
            JPushInterface.goToAppNotificationSettings(mActivity)
        }
        mBinding.messageText.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }
}
