/*
 * Runs one of two SMS-confirmed flows chosen by the "dissolve" extra: a two-step phone change, or
 * a one-step team dissolution confirmed with a code sent to the current account phone. The stepOne
 * flag is shared state that sendMsgCode, confirm, getPhone and the observers all read to pick the
 * phone number, captcha type and layout. In change-phone mode the view model drives the screen
 * through two events: countDownEvent starts a resend countdown, and phoneVerifiedEvent either
 * advances to step two or ends the session. Dissolution skips the view model, calls the file
 * service directly, and on success clears the stored team settings and closes.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.databinding.ActivityChangePhoneBinding
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.utils.AbMd5
import com.valtevio.camera.utils.CaptchaCountDownTimer
import com.valtevio.camera.utils.InputFilters
import com.valtevio.camera.utils.PrefsHelper
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.startActivityWithExtras
import org.greenrobot.eventbus.EventBus

/**
 * 修改手机号
 */
class PhoneVerificationActivity :
    BaseMvvmActivity<ActivityChangePhoneBinding, PersonalInfoViewModel>() {

    /**
     * Holds at most one live countdown; the countDownEvent observer cancels the old one before
     * replacing it.
     */
    private var countDownTimerUtils: CaptchaCountDownTimer? = null
    /**
     * Read once in initView and never changed; when true, every send and confirm goes down the
     * dissolution path.
     */
    private var dissolve = false
    /**
     * Stays true until phoneVerifiedEvent delivers true; after that getPhone reads the typed
     * number instead of the stored account.
     */
    private var stepOne = true

    override fun onBindLayout() = R.layout.activity_change_phone

    override fun enableSimpleBar() = true

    override fun onBindViewModel() = PersonalInfoViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun initData() {}

    override fun initView() {
        // A missing intent or extra gives false, which means change-phone mode.
        dissolve = intent?.getBooleanExtra("dissolve", false) ?: false
        if (dissolve) {
            setTitleText(getString(R.string.disband_the_team))
            mBinding.ivLogo.visibility = View.VISIBLE
            mBinding.tvDissolveInfo.visibility = View.VISIBLE
            // The cast only works while the view's parent is a LinearLayout; the 20 dp margin is
            // converted to pixels first.
            val layoutParams = mBinding.tvChangePhoneInfo.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(20f)
            mBinding.tvActionThree.setTextColor(getColor(R.color.color_FF4949))
        } else {
            setTitleText(getString(R.string.change_phone))
            mBinding.tvDissolveInfo.visibility = View.GONE
        }
        mBinding.tvPhone.text = UserInfoValidator.getMaskedPhone()
        mBinding.tvActionThree.text =
            if (dissolve) getString(R.string.disband_the_team) else getString(R.string.next)
        // The new-number input row stays hidden until step two.
        mBinding.llPhone.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = View.OnClickListener {
            when (it.id) {
                // Both captcha buttons call the same sender; dissolve and stepOne decide which
                // request it makes.
                R.id.tv_account_captcha, R.id.tv_captcha -> {
                    sendMsgCode()
                }

                R.id.tv_confirm -> {
                    confirm()
                }
            }
        }

        InputFilters.setSpaceFilter(mBinding.etAccount)
        InputFilters.setSpaceFilter(mBinding.etCaptcha)
    }

    override fun initViewObservable() {
        viewModel.events.countDownEvent.observe(this) {
            countDownTimerUtils?.cancel()
            // In step one the event value is seconds, defaulting to 60 when null (90 gives 90000
            // ms) and counted down on tvActionOne; step two always uses 60 s on tvActionTwo, each
            // ticking every 1000 ms.
            countDownTimerUtils = if (stepOne) {
                CaptchaCountDownTimer(
                    mBinding.tvActionOne,
                    (it ?: 60) * 1000L,
                    1000
                )
            } else {
                CaptchaCountDownTimer(
                    mBinding.tvActionTwo,
                    60 * 1000,
                    1000
                )
            }
            countDownTimerUtils?.start()
        }
        // true swaps the layout to step two, clears and unfocuses the captcha field and focuses
        // the new-number field; false shows a success toast, logs out, posts LoginEvent, opens
        // login and finishes.
        viewModel.events.phoneVerifiedEvent.observe(this) {
            if (it) {
                countDownTimerUtils?.resetCaptcha()
                mBinding.tvPhone.visibility = View.GONE
                mBinding.tvChangePhoneInfo.visibility = View.GONE
                mBinding.llPhone.visibility = View.VISIBLE
                mBinding.viewDivider.visibility = View.GONE
                mBinding.tvActionOne.visibility = View.GONE
                mBinding.tvActionThree.text = getString(R.string.done)
                mBinding.etCaptcha.setText("")
                mBinding.etCaptcha.clearFocus()
                mBinding.etAccount.requestFocus()
                stepOne = false
            } else {
                ToastUtils.showShort("手机号修改成功,请重新登陆")
                App.logout()
                EventBus.getDefault().post(CameraEvents.LoginEvent())
                LoginActivity.start(mActivity)
                finish()
            }
        }
    }

    /**
     * Resets the countdown before dropping the reference, so a pending timer is not left attached
     * to views of a destroyed screen.
     */
    override fun onDestroy() {
        countDownTimerUtils?.resetCaptcha()
        countDownTimerUtils = null
        super.onDestroy()
    }

    // 发送短信
    private fun sendMsgCode() {
        val phone = getPhone()
        // An invalid number returns without sending anything.
        if (!UserInfoValidator.isValidPhone(phone)) {
            return
        }
        // Captcha type 3 is used for dissolution, 4 for the current phone in step one, and 5 for
        // the new phone in step two.
        if (dissolve) {
            viewModel.sendCaptcha(phone, 3)
        } else {
            if (stepOne) {
                viewModel.sendCaptcha(phone, 4)
            } else {
                // Step two rejects the account's own number before any request is made.
                if (phone == App.getAccount()) {
                    ToastUtils.showShort("请输入新的手机号")
                    return
                }
                viewModel.sendCaptcha(phone, 5)
            }
        }
    }


    /**
     * Uses the same phone checks and mode branches as sendMsgCode, and also requires a non-empty
     * trimmed captcha.
     */
    private fun confirm() {
        val phone = getPhone()
        val captcha = mBinding.etCaptcha.text.toString().trim()
        if (!UserInfoValidator.isValidPhone(phone)) {
            return
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showShort(getString(R.string.please_input_captcha))
            return
        }
        if (dissolve) {
            exitTeam(phone, captcha)
        } else {
            if (stepOne) {
                // Only the step-one check passes true as the third argument; step two relies on
                // the view model's default.
                viewModel.verifyPhone(phone, captcha, true)
            } else {
                if (phone == App.getAccount()) {
                    ToastUtils.showShort("请输入新的手机号")
                    return
                }
                viewModel.verifyPhone(phone, captcha)
            }
        }
    }

    /**
     * Step one always uses the stored account, so the hidden input field is ignored until step
     * two.
     */
    private fun getPhone(): String {
        return if (stepOne) {
            App.getAccount()
        } else {
            mBinding.etAccount.text.toString().trim()
        }
    }

    /**
     * The captcha is sent as a lowercase MD5 hex digest; the call runs on IO with results
     * delivered on the main thread, and applyRetry may repeat it on failure.
     */
    private fun exitTeam(phone: String, captcha: String) {
        RetrofitClient.getInstance().fileService.dissolveTeam(
            phone,
            AbMd5.MD5(captcha).lowercase()
        ).compose(RxTransformers.ioToMain())
            .compose(RxTransformers.applyRetry())
            .subscribe(object : BaseObserver<String>() {
                override fun onFailure(result: String?, message: String?, code: Int) {
                    super.onFailure(result, message, code)
                    ToastUtils.showShort(message)
                }

                override fun onSuccess(result: String?, message: String?) {
                    super.onSuccess(result, message)
                    ToastUtils.showShort("解散成功")
                    val currentUser = App.currentUser
                    // With no current user, no team settings are cleared, but the refresh event is
                    // still posted and the screen still closes.
                    if (currentUser != null) {
                        currentUser.ifTeam = false
                        App.setUser(App.currentUser)
                        // These preference keys are prefixed with the account, so only this
                        // account's upload-team flag and folder name and id are reset.
                        PrefsHelper.putBoolean(App.getAccount() + "UPFILE_TEAM", false)
                        PrefsHelper.putString(App.getAccount() + "file_folder_name", "")
                        PrefsHelper.putString(App.getAccount() + "file_folder_id", "")
                    }
                    EventBus.getDefault().post(CameraEvents.RefreshEvent())
                    finish()
                }
            })
    }

    companion object {
        /**
         * dissolve defaults to false, which opens the change-phone flow.
         */
        fun start(context: Activity, dissolve: Boolean = false) {
            startActivityWithExtras(
                context, PhoneVerificationActivity::class,
                arrayOf("dissolve" to dissolve)
            )
        }
    }
}
