/*
 * Lets the signed-in user close their account after entering an SMS captcha, working through
 * PersonalInfoViewModel. Tapping tv_cancel_action asks the view model to send a captcha to the
 * phone returned by App.getAccount(). The view model's countDownEvent then starts a
 * CaptchaCountDownTimer on that same view. Tapping tv_cancellation with a non-empty code opens a
 * confirmation dialog, and only its content callback calls cancelAccount. The timer is the one
 * piece of shared state: each event replaces it and onDestroy cancels it.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.callback.EmptyContentListener
import com.valtevio.camera.databinding.ActivityCancellationBinding
import com.valtevio.camera.dialog.CommonDialogFragment
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.utils.CaptchaCountDownTimer
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.startActivityWithExtras

class CancellationActivity : BaseMvvmActivity<ActivityCancellationBinding, PersonalInfoViewModel>() {
    /**
     * Kept so that a new countdown event or onDestroy can stop the running timer.
     */
    private var countDownTimer: CaptchaCountDownTimer? = null
    override fun getViewModelClass(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun getCenterText(): String {
        return getString(R.string.cancellation)
    }

    override fun isSimpleBarEnabled() = true

    override fun initView() {

    }

    override fun initData2() {
        // The interval is in seconds, and null falls back to 60. For example, 60 becomes a 60000
        // ms timer ticking every 1000 ms on tvCancelAction.
        mViewModel.events.countDownEvent.observe(this, Observer { interval ->
            countDownTimer?.cancel()
            val timer = CaptchaCountDownTimer(
                mBinding.tvCancelAction,
                (interval ?: 60) * 1000L, 1000L
            )
            countDownTimer = timer
            timer.start()
        })
    }

    override fun initData() {
    }

    override fun afterLayout() {
        super.afterLayout()
        mBinding.setClickListener { view ->
            when (view.id) {
                R.id.tv_cancellation -> {
                    // The code read here is captured by the dialog callback, so edits made to the
                    // field after the dialog opens are not what gets sent.
                    val code = mBinding.etCaptcha.text.toString()
                    // An empty code shows a toast asking for the captcha and returns before any
                    // dialog appears.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入验证码")
                        return@setClickListener
                    }
                    val dialog = CommonDialogFragment.newInstance(
                        "注销将会导致不可逆结果，请谨慎操作！",
                        "取消",
                        "确定",
                        "确认注销账号？"
                    ).setContentListener(object : EmptyContentListener() {
                        override fun onContent(content: String) {
                            super.onContent(content)
                            // cancelAccount is reached only through the dialog's onContent
                            // callback, never directly from the tap.
                            mViewModel.cancelAccount(code)
                        }
                    })
                    dialog.show(supportFragmentManager, "")
                }
                R.id.tv_cancel_action -> {
                    // This view both requests the captcha and later shows the countdown started by
                    // countDownEvent.
                    sendMsgCode()
                }
            }
        }
    }

    private fun sendMsgCode() {
        val phone: String = App.getAccount()
        // An invalid stored phone ends the method silently, with no request, no toast and no
        // countdown.
        if (!UserInfoValidator.isValidPhone(phone)) {
            return
        }
        mViewModel.sendCaptcha(phone, 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the timer stops writing to tvCancelAction once the
        // screen is torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity) {
            startActivityWithExtras(activity, CancellationActivity::class)
        }
    }
}
