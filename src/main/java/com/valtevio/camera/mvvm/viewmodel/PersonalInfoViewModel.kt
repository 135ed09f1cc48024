/*
 * Runs the personal-centre requests through UserViewModel and reports each outcome to the screen.
 * Every public method follows the same path: it posts a loading message on showLoadingDialogEvent,
 * subscribes an Observer to the model call, and on success either pushes the result into one of
 * the UIChangeObserver events or ends the session through signOut. The password reset takes two
 * calls in order: checkCaptcha yields a token that resetPassword then needs. Failures never reach
 * the events; they only toast the server's message.
 */
package com.valtevio.camera.mvvm.viewmodel

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.base.BaseViewModel
import com.valtevio.camera.bean.BindWeChat
import com.valtevio.camera.bean.CenterInfo
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.event.SingleLiveEvent
import com.valtevio.camera.mvvm.viewmodel2.UserViewModel
import org.greenrobot.eventbus.EventBus

class PersonalInfoViewModel(application: Application, model: UserViewModel) :
    BaseViewModel<UserViewModel>(application, model) {

    /**
     * Created on first read, so the observing screen and the request callbacks that post to it
     * share one instance.
     */
    val events: UIChangeObserver by lazy { UIChangeObserver() }

    /** Toasts the failure message; the waiting dialog is dismissed when the request ends. */
    private open inner class Observer<T>(private val wait: Boolean = true) : BaseObserver<T>() {
        /**
         * wait mirrors whether the caller opened a loading dialog; loadCenterInfo passes false for
         * a silent refresh, so nothing is dismissed that was never shown.
         */
        override fun onFinish() {
            super.onFinish()
            if (wait) dismissEvent.clear()
        }

        override fun onFailure(data: T?, message: String?, code: Int) {
            super.onFailure(data, message, code)
            ToastUtils.showShort(message)
        }
    }

    /** Ends the session after a password change and closes the screen. */
    private fun signOut() {
        // Used by modifyPassword, logout and cancelAccount: the local session is dropped first,
        // then LoginEvent goes out on EventBus to other listeners, then finishEvent is raised for
        // this screen.
        App.logout()
        EventBus.getDefault().post(CameraEvents.LoginEvent())
        finishEvent.clear()
    }

    /**
     * 发送验证码, type as in UserViewModel.checkPhoneStatus; the answer is the countdown in seconds
     */
    fun sendCaptcha(phone: String, type: Int = 0) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_2
        model.checkPhoneStatus(phone, type).subscribe(object : Observer<Int>() {
            override fun onSuccess(data: Int?, message: String?) {
                super.onSuccess(data, message)
                // data may be null when the server sends no countdown; it is posted as is.
                events.countDownEvent.value = data
            }
        })
    }

    /**
     * 校验手机号: oldPhone checks the current number, otherwise the new number is bound
     */
    fun verifyPhone(phone: String, captcha: String, oldPhone: Boolean = false) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_2
        // The third argument is the inverse of oldPhone: verifyPhone(p, c, true) calls sendCode(p,
        // c, false), and the event then carries true, so the screen knows the current number
        // passed rather than a new one.
        model.sendCode(phone, captcha, !oldPhone).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                events.phoneVerifiedEvent.value = oldPhone
            }
        })
    }

    /**
     * 修改密码第一步: the captcha gives the token for the new password
     */
    fun checkCaptcha(phone: String, captcha: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_2
        model.loginWithSms(phone, captcha).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // The token posted here is what the screen must hand to resetPassword as inToken.
                events.captchaVerifiedEvent.value = data
            }
        })
    }

    /**
     * 修改密码第二步
     */
    fun resetPassword(inToken: String, pwd: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.setPassword(inToken, pwd).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // Only success posts 1; a failure posts nothing, so the screen stays on the form
                // after the toast.
                events.resetResult.value = 1
            }
        })
    }

    /**
     * 通过原密码修改密码
     */
    fun modifyPassword(oldPwd: String, newPwd: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.changePassword(oldPwd, newPwd).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                ToastUtils.showShort("密码修改成功,请重新登陆")
                signOut()
            }
        })
    }

    /**
     * 设置初始密码
     */
    fun setPassword(pwd: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.verifyPassword(pwd).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // passwordSetEvent is typed Void and carries no payload; the screen only learns
                // that the call succeeded.
                events.passwordSetEvent.clear()
            }
        })
    }

    /**
     * 个人中心信息
     */
    fun loadCenterInfo(showLoading: Boolean = true) {
        // With showLoading false no dialog is opened and the Observer is built with wait false,
        // keeping the two in step.
        if (showLoading) showLoadingDialogEvent.value = MESSAGE_TEXT_3
        model.getUserCenterInfo().subscribe(object : Observer<CenterInfo>(showLoading) {
            override fun onSuccess(data: CenterInfo?, message: String?) {
                super.onSuccess(data, message)
                events.centerInfoEvent.value = data
            }
        })
    }

    fun logout() {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.logout().subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // The session ends only once the server confirms; on failure the user stays signed
                // in and sees the toast.
                signOut()
            }
        })
    }

    /**
     * 注销账号
     */
    fun cancelAccount(code: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.deleteAccount(code).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                signOut()
            }
        })
    }

    fun bindWeChat(phone: String, accessToken: String, openId: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.bindWeChat(phone, accessToken, openId).subscribe(object : Observer<BindWeChat>() {
            override fun onSuccess(data: BindWeChat?, message: String?) {
                super.onSuccess(data, message)
                events.bindWeChatEvent.value = data
            }
        })
    }

    fun unbindWeChat() {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.unbindWeChat().subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                events.unbindWeChatEvent.value = data
            }
        })
    }

    /**
     * 修改个人信息: the server takes value, the screen shows text under the same key
     */
    fun updateField(type: String, value: String, text: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_1
        model.setUserInfo(type, value).subscribe(object : Observer<String>() {
            override fun onSuccess(data: String?, message: String?) {
                super.onSuccess(data, message)
                // A one-entry map from the field key to its display text: updateField("k", "1",
                // "one") sends "1" and posts {k=one}.
                events.values.value = hashMapOf<String, String?>(type to text)
            }
        })
    }

    /**
     * 数据回调处理事件
     */
    inner class UIChangeObserver {
        val countDownEvent = SingleLiveEvent<Int>()

        val phoneVerifiedEvent = SingleLiveEvent<Boolean>()

        val captchaVerifiedEvent = SingleLiveEvent<String>()

        /**
         * Set only to 1, on a successful resetPassword.
         */
        val resetResult = SingleLiveEvent<Int>()

        val passwordSetEvent = SingleLiveEvent<Void>()

        val centerInfoEvent = SingleLiveEvent<CenterInfo>()

        val bindWeChatEvent = SingleLiveEvent<BindWeChat>()

        val unbindWeChatEvent = SingleLiveEvent<String>()

        /**
         * Keys are the type passed to updateField, values the text to display.
         */
        val values = SingleLiveEvent<HashMap<String, String?>>()
    }
}
