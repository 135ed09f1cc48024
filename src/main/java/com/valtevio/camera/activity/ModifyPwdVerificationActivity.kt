/*
 * Runs the first step of a password change by captcha, using the phone returned by
 * App.getAccount() and PersonalInfoViewModel. Taps on the send and next views go to sendMsgCode
 * and editPwdStep1, which both ask the view model to act. The view model answers through its
 * events. countDownEvent starts a CaptchaCountDownTimer on the title text. captchaVerifiedEvent
 * opens ModifyPwdSetActivity and closes this screen. initView combines text changes of the masked
 * account field and the captcha input to switch hintText's enabled state and background, and
 * onDestroy disposes that subscription and cancels the timer.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.drawable.DrawableCreator
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.databinding.ActivityModifyPwdVerificationBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.utils.CaptchaCountDownTimer
import com.valtevio.camera.utils.InputFilters
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.startActivityWithExtras
import com.valtevio.camera.utils.disposeQuietly
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class ModifyPwdVerificationActivity :
    BaseMvvmActivity<ActivityModifyPwdVerificationBinding, PersonalInfoViewModel>() {

    companion object {
        fun start(activity: Activity) {
            startActivityWithExtras(activity, ModifyPwdVerificationActivity::class)
        }
    }

    /**
     * Index 0 holds the gray background and index 1 the blue one, both built in initView.
     */
    private var drawables: Array<Drawable>? = null
    private var disposable: Disposable? = null
    private var countDownTimer: CaptchaCountDownTimer? = null
    /**
     * Records which background is applied, so the subscriber swaps it only when the enabled state
     * flips; typing a second captcha character keeps true and changes nothing.
     */
    private var isEnableBg = false

    /**
     * Checks the stored account phone, then passes the trimmed captcha to the view model; an
     * invalid phone returns silently with no toast.
     */
    private fun editPwdStep1() {
        val phone = App.getAccount()
        if (!UserInfoValidator.isValidPhone(phone)) {
            return
        }

        if (phone != App.getAccount()) {
            ToastUtils.showShort("请输入登陆手机号")
            return
        }
        val captcha = mBinding.captchaInput.text.toString().trim()
        viewModel.checkCaptcha(phone, captcha)
    }

    /**
     * Requests a captcha for the stored account; the view model's countDownEvent then starts the
     * timer.
     */
    private fun sendMsgCode() {
        val phone = App.getAccount()
        if (!UserInfoValidator.isValidPhone(phone)) return
        if (phone != App.getAccount()) {
            ToastUtils.showShort("请输入登陆手机号")
            return
        }
        viewModel.sendCaptcha(phone)
    }

    override fun initViewObservable() {
        viewModel.events.countDownEvent.observe(this, Observer {
            // Falls back to a 60 second countdown when no duration is given
            val seconds = it ?: 60
            // Cancelling the old timer before replacing it keeps two timers from writing to the
            // title at once when another code is sent.
            countDownTimer?.cancel()
            val timer = CaptchaCountDownTimer(
                mBinding.titleText,
                seconds.toLong() * 1000,
                1000
            )
            countDownTimer = timer
            timer.start()
        })

        viewModel.events.captchaVerifiedEvent.observe(this, Observer {
            // Hands the event value on to the next screen, then finishes so that back does not
            // return here.
            ModifyPwdSetActivity.start(mActivity, it)
            finish()
        })
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = View.OnClickListener {
            when (it.id) {
                R.id.tv_send_msg -> sendMsgCode()
                R.id.tv_next -> editPwdStep1()
            }
        }
        InputFilters.setSpaceFilter(mBinding.captchaInput)

    }

    override fun onBindViewModel(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun onBindBarRightText(): String {
        return getString(R.string.edit_password_from_old_pwd)
    }

    override fun onBindBarRightTextColor(): Int {
        return getColor(R.color.color_0090FF)
    }

    override fun onBindBarTitleText(): String {
        return getString(R.string.edit_password)
    }

    /**
     * The right bar text leads to ModifyPwdSetNewActivity instead of the captcha path, and also
     * finishes this screen.
     */
    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        ModifyPwdSetNewActivity.start(mActivity)
        finish()
    }

    override fun enableSimpleBar(): Boolean {
        return true
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_modify_pwd_verification
    }

    override fun initData() {

    }

    override fun initView() {
        val grayBg = DrawableCreator.Builder()
            .setCornersRadius(SizeUtils.dp2px(30.0f).toFloat())
            .setSolidColor(getColor(R.color.gray))
            .setRipple(true, getColor(R.color.divider_line_color))
            .build()
        val blueBg = DrawableCreator.Builder()
            .setCornersRadius(SizeUtils.dp2px(30.0f).toFloat())
            .setSolidColor(getColor(R.color.color_btn))
            .setRipple(true, getColor(R.color.divider_line_color))
            .build()
        drawables = arrayOf(grayBg, blueBg)

        // RxBinding's textChanges emits the current text on subscription, so combineLatest yields
        // a first value as soon as it subscribes.
        val accountChanges = mBinding.accountText.textChanges().skip(0)
        val captchaChanges = mBinding.captchaInput.textChanges().skip(0)
        // The next button is enabled only while both account and captcha are filled in
        disposable = Observable.combineLatest(accountChanges, captchaChanges, CaptchaInputsValidator.instance).subscribe {
            mBinding.hintText.apply {
                isEnabled = it
                if (it && !isEnableBg) {
                    isEnableBg = true
                    background = drawables?.get(1)
                } else if (!it && isEnableBg) {
                    isEnableBg = false
                    background = drawables?.get(0)
                }
            }
        }
        // Starts with the gray background, which matches isEnableBg being false.
        mBinding.hintText.background = drawables?.get(0)
        // Setting the masked phone emits a new account change, so the account side of the combined
        // check becomes non-empty from here on.
        mBinding.accountText.text = UserInfoValidator.getMaskedPhone()
    }

    /**
     * Disposing and cancelling here stops the subscription and the timer from touching views after
     * the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeQuietly(disposable)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * A single stateless instance is shared. It returns true only when both texts are non-empty
     * after trimming, so ("abc", "  ") gives false and ("abc", "12") gives true.
     */
    private class CaptchaInputsValidator private constructor() :
        BiFunction<CharSequence, CharSequence, Boolean> {

        companion object {
            val instance = CaptchaInputsValidator()
        }

        override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
            if (TextUtils.isEmpty(t1.toString().trim())) {
                return false
            }
            if (TextUtils.isEmpty(t2.toString().trim())) {
                return false
            }
            return true
        }

    }

}
