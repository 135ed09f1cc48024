/*
 * Shows a team's summary from a TeamBean passed as the "teamInfo" extra, then lets the signed-in
 * account request an SMS captcha and submit it to hand over team leadership. sendMsgCode asks
 * PersonalInfoViewModel to send the captcha, and the view model's countDownEvent then drives a
 * CaptchaCountDownTimer on the label. confirm hashes the typed captcha and calls the transfer
 * endpoint. On success it opens MemberActivity with the returned data and closes itself. Callers
 * open the screen through start, which packs the bean into the intent.
 */
package com.valtevio.camera.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.TeamBean
import com.valtevio.camera.databinding.ActivityTeamManagerChangeBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.utils.AbMd5
import com.valtevio.camera.utils.CaptchaCountDownTimer
import com.valtevio.camera.utils.UserInfoValidator
import java.util.Locale

class TeamManagerChangeActivity : BaseMvvmActivity<ActivityTeamManagerChangeBinding, PersonalInfoViewModel>() {
    /**
     * Holds the running countdown. It is null until the first countDownEvent and again after
     * onDestroy, and each new event replaces it rather than reusing it.
     */
    private var countDownTimerUtils: CaptchaCountDownTimer? = null
    override fun onBindLayout(): Int {
        return R.layout.activity_team_manager_change
    }

    override fun initData() {
        // The safe cast yields null when the extra is absent or not a TeamBean. The team fields
        // then keep their layout defaults, but the click handler is still installed.
        val teamDetail = intent.getSerializableExtra("teamInfo") as? TeamBean
        if (teamDetail != null) {
            mBinding.managerName.text = teamDetail.teamNickName
            val groupString = resources.getString(R.string.team_manager_group)
            mBinding.teamGroupName.text =
                String.format(groupString, teamDetail.teamName)
            val memberString = resources.getString(R.string.team_manager_member_count)
            mBinding.teamMemberCount.text =
                String.format(memberString, teamDetail.usedSize)
            val industryString = resources.getString(R.string.team_manager_belong_to)
            mBinding.teamIndustry.text =
                String.format(industryString, "" + teamDetail.industry)
            mBinding.phone.text=UserInfoValidator.getMaskedPhone()
        }
        // One listener serves both buttons by view id, and taps on any other bound view do
        // nothing.
        mBinding.clickHandler = View.OnClickListener { v ->
            when (v.id) {
                R.id.send_msg -> {
                    sendMsgCode()
                }
                R.id.confirm -> {
                    confirm()
                }

                else -> {}
            }
        }
    }
    private fun confirm(){
        val phone = App.getAccount()
        val captcha = mBinding.captchaInput.text.toString().trim()
        // The phone comes from the stored account, not from an input field, so an invalid account
        // aborts without any message to the user.
        if (!UserInfoValidator.isValidPhone(phone)) {
            return
        }
        if (TextUtils.isEmpty(captcha))  {
            ToastUtils.showShort(getString(R.string.please_input_captcha))
            return
        }
        // The tip dialog stays up until onFailure or onSuccess dismisses it.
        showTip("请稍后...")
        // The captcha is sent as a lowercase MD5 digest
        RetrofitClient.getInstance().fileService
            .transferTeamLeaderByCode("1", AbMd5.MD5(captcha).lowercase(Locale.getDefault()), App.getAccount())
            .compose(RxTransformers.ioToMain())
            .compose(RxTransformers.applyRetry())
            .subscribe(object : BaseObserver<String?>() {
                override fun onFailure(data: String?, message: String?, code: Int) {
                    super.onFailure(data, message, code)
                    dismissDialog()
                    ToastUtils.showShort(message)
                }

                override fun onSuccess(data: String?, message: String?) {
                    super.onSuccess(data, message)
                    dismissDialog()
                    // The safe call skips the reset when no countDownEvent has created a timer on
                    // this screen.
                    countDownTimerUtils?.resetCaptcha()
                    // Passes the string returned by the endpoint straight on to MemberActivity.
                    MemberActivity.start(this@TeamManagerChangeActivity,null,1,data)
                    finish()
                }
            })
    }
    private fun sendMsgCode(){
        val phone = App.getAccount()
        if (!UserInfoValidator.isValidPhone(phone)) {
            return
        }
        // The outcome reaches this screen only through countDownEvent, which is observed in
        // initViewObservable.
        viewModel.sendCaptcha(phone, 4)
    }
    override fun initView() {}
    override fun onBindViewModel(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun initViewObservable() {
        viewModel.events.countDownEvent.observe(this) { countdown ->
            countDownTimerUtils?.cancel()
            countDownTimerUtils = CaptchaCountDownTimer(
                mBinding.labelText,
                (countdown ?: 60) * 1000L, 1000
            )
            countDownTimerUtils?.start()
        }
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun onDestroy() {
        // Stopping the timer here keeps it from updating the label after the activity is
        // destroyed.
        countDownTimerUtils?.cancel()
        countDownTimerUtils = null
        super.onDestroy()
    }

    override fun enableSimpleBar(): Boolean {
        return true
    }

    override fun onBindBarTitleText(): String {
        return getString(R.string.team_manager_change)
    }

    companion object {
        /**
         * The bean may be null, in which case initData leaves the team fields unfilled.
         */
        fun start(context: Context, bean: TeamBean?) {
            val intent = Intent(context, TeamManagerChangeActivity::class.java)
            intent.putExtra("teamInfo", bean)
            context.startActivity(intent)
        }
    }
}
