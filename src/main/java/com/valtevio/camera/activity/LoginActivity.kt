/*
 * Runs the sign-in screen in two modes, SMS code and password, and also accepts a WeChat hand-off
 * through intent extras. showMode resets the inputs and any running code countdown whenever the
 * mode changes. onClick checks the phone and the entered secret and sends one of two requests,
 * each answered by a LoginObserver. On success the observer stores the user in App, starts the
 * ad-free status fetch, posts the login and token events, returns RESULT_OK and closes the screen;
 * on failure it shows the server's message.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.UserBean
import com.valtevio.camera.databinding.ActivityLoginBinding
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.viewmodel2.UserViewModel
import com.valtevio.camera.network.AppConfig
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.utils.Analytics
import com.valtevio.camera.utils.CaptchaCountDownTimer
import com.valtevio.camera.utils.PrefsHelper
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.setLoginRegisterAgreement
import org.greenrobot.eventbus.EventBus

/**
 * Sign in by SMS code (the account is registered on first use) or by password, or finish a WeChat
 * sign-in handed over by WXEntryActivity (extras openId/accessToken). On success App keeps the user.
 */
class LoginActivity : BaseActivityWithBinding<ActivityLoginBinding>(), View.OnClickListener {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, invitationCode: String = "") {
            // Every start goes through intent(), so the login entrance is tracked each time an
            // intent is built.
            activity.startActivity(intent(activity, invitationCode))
        }

        @JvmStatic
        fun launch(activity: Activity) = start(activity)

        /** Opens the screen for a result: RESULT_OK once signed in. */
        @JvmStatic
        fun open(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(intent(activity, ""), requestCode)
        }

        /**
         * start and open share this builder, so both carry the invitation code, empty by default,
         * under the same extra key.
         */
        private fun intent(activity: Activity, invitationCode: String): Intent {
            Analytics.trackLoginEntrance(activity)
            return Intent(activity, LoginActivity::class.java)
                .putExtra(AppConfig.ExtraKeys.INVITATION_CODE, invitationCode)
        }

        /**
         * VIP-2: after a sign-in the server's ad-free status is kept under `<account>_if_show_ad`, as the server
         * gave it; SplashActivitynew opens it with the maker's public key.
         */
        @JvmStatic
        fun fetchAdFreeStatus(user: UserBean) {
            // The request is retried by applyRetry before its result moves to the main thread.
            // Errors go to the empty handler, so a failed fetch leaves the stored value untouched.
            RetrofitClient.getInstance().fileService.getAdFreeStatus(user.id)
                .compose(RxTransformers.applyRetry())
                .compose(RxTransformers.ioToMain())
                .subscribe({ reply ->
                    // Not wrapped in BaseResponse: its data, or the reply itself.
                    val status = if (reply is Map<*, *>) reply["data"] else reply
                    // A null status is stored as an empty string, not as the text null.
                    PrefsHelper.putString(user.account + PrefsHelper.IfShowAd, (status ?: "").toString())
                }, {})
        }
    }

    private val userModel by lazy { UserViewModel(application) }
    /**
     * True in password mode. It decides which request the login button sends and whether the code
     * button does anything.
     */
    private var byPassword = false
    private var countDown: CaptchaCountDownTimer? = null

    /**
     * Read from the current intent each time, so once onNewIntent replaces the intent, the new
     * invitation code is used.
     */
    private val invitationCode: String
        get() = intent.getStringExtra(AppConfig.ExtraKeys.INVITATION_CODE) ?: ""

    override fun onBindLayout() = R.layout.activity_login

    override fun initView() {
        mBinding.setClickListener(this)
        findViewById<android.widget.TextView>(R.id.tv_agreement).setLoginRegisterAgreement(this)
        showMode(false)
    }

    override fun initData() {
        loginWithWeChat(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs first so that invitationCode, read inside loginWithWeChat, sees the new
        // intent's extras.
        setIntent(intent)
        loginWithWeChat(intent)
    }

    private fun loginWithWeChat(intent: Intent) {
        // Both openId and accessToken must be present, so an intent without either one, such as a
        // plain start, sends nothing.
        val openId = intent.getStringExtra("openId") ?: return
        val accessToken = intent.getStringExtra("accessToken") ?: return
        userModel.loginWithWeChat(accessToken, openId, invitationCode).subscribe(LoginObserver("wechat"))
    }

    private fun showMode(password: Boolean) {
        byPassword = password
        // Switching mode stops any countdown and restores the code button's text, colour and
        // clickability, so a timer started in SMS mode cannot keep changing it.
        countDown?.cancel()
        countDown = null
        mBinding.hintText.isClickable = true
        mBinding.accountTitle.setTextColor(getColor(if (password) R.color.color_999999 else R.color.color_btn))
        mBinding.passwordTitle.setTextColor(getColor(if (password) R.color.color_btn else R.color.color_999999))
        mBinding.hintText.setText(R.string.captcha)
        mBinding.hintText.visibility = if (password) View.GONE else View.VISIBLE
        mBinding.hintText.setTextColor(getColor(R.color.color_btn))
        // The secret field is emptied on each switch, and its input type changes from digits to
        // hidden text or back.
        mBinding.passwordInput.setText("")
        mBinding.passwordInput.setHint(if (password) R.string.please_input_password else R.string.please_input_captcha)
        mBinding.passwordInput.inputType = if (password) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun onClick(v: View) {
        val account = mBinding.accountInput.text.toString().trim()
        val secret = mBinding.passwordInput.text.toString().trim()
        when (v) {
            mBinding.backIcon -> finish()
            mBinding.clearAccountIcon -> mBinding.accountInput.setText("")
            mBinding.accountTitle -> {
                Analytics.trackRegisterEntrance(this)
                showMode(false)
            }
            mBinding.passwordTitle -> showMode(true)
            mBinding.hintText -> if (!byPassword && UserInfoValidator.isValidPhone(account)) sendCode(account)
            mBinding.loginButton -> {
                // An invalid phone returns here without a request. An empty secret shakes the
                // field and toasts the prompt for the current mode.
                if (!UserInfoValidator.isValidPhone(account)) return
                if (secret.isEmpty()) {
                    mBinding.passwordInput.shake()
                    ToastUtils.showShort(if (byPassword) R.string.please_input_password else R.string.please_input_captcha)
                    return
                }
                // Password mode goes through registerAccount with the invitation code, and SMS
                // mode goes through loginByCredential with an empty third argument. Only the SMS
                // path passes a registration type, so only that path is tracked as a registration.
                val login = if (byPassword) {
                    userModel.registerAccount(account, secret, AppConfig.ExtraKeys.TYPE_1, invitationCode)
                } else {
                    userModel.loginByCredential(account, secret, "", AppConfig.ExtraKeys.TYPE_1)
                }
                login.subscribe(LoginObserver(if (byPassword) null else "sms_code"))
            }
        }
    }

    private fun sendCode(phone: String) {
        // The countdown starts on hintText only after checkPhoneStatus succeeds, running 60
        // seconds and ticking each second. Any earlier countdown is cancelled first, so two never
        // drive the same view.
        userModel.checkPhoneStatus(phone).subscribe(object : BaseObserver<Int>() {
            override fun onSuccess(data: Int?, message: String?) {
                countDown?.cancel()
                countDown = CaptchaCountDownTimer(mBinding.hintText, 60_000L, 1000L).also { it.start() }
            }

            override fun onFailure(data: Int?, message: String?, code: Int) {
                ToastUtils.showShort(message)
            }
        })
    }

    /** registerType: how a sign-in that registers on first use went (null for the password sign-in). */
    private inner class LoginObserver(private val registerType: String?) : BaseObserver<UserBean>() {
        override fun onSuccess(data: UserBean?, message: String?) {
            // A success without a user does nothing and leaves the screen open.
            val user = data ?: return
            registerType?.let { Analytics.trackRegistered(it, true, message ?: "") }
            // The user is set in App before the events are posted. The TokenEvent also makes a
            // waiting JPushLoginActivity finish.
            App.setUser(user)
            fetchAdFreeStatus(user)
            PrefsHelper.putString("phone", user.account)
            EventBus.getDefault().post(CameraEvents.LoginEvent())
            EventBus.getDefault().post(CameraEvents.TokenEvent().apply { token = user.token })
            // RESULT_OK is what callers of open receive once sign-in succeeds.
            setResult(RESULT_OK)
            finish()
        }

        override fun onFailure(data: UserBean?, message: String?, code: Int) {
            registerType?.let { Analytics.trackRegistered(it, false, message ?: "") }
            // The message goes both to the notice text and to a toast, and the screen stays open
            // for another try.
            mBinding.passwordNotice.text = message
            ToastUtils.showShort(message)
        }
    }

    override fun onDestroy() {
        // Stops the countdown so it does not keep updating the views of a destroyed screen.
        countDown?.cancel()
        super.onDestroy()
    }
}
