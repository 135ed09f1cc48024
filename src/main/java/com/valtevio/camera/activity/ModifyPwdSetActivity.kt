/*
 * Screen where the user sets a new password using a token passed in by the caller. Two password
 * fields feed an Rx stream that enables the submit button and swaps its background only when both
 * fields hold non-blank text. Submitting validates the input and hands the token and password to
 * the view model. When the view model reports success, the user is logged out and the screen
 * closes. The right bar action leaves for another password screen instead.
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
import com.valtevio.camera.databinding.ActivityModifyPwdSetBinding
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.utils.InputFilters
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.disposeQuietly
import com.valtevio.camera.utils.startActivityWithExtras
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus

class ModifyPwdSetActivity : BaseMvvmActivity<ActivityModifyPwdSetBinding, PersonalInfoViewModel>() {
    /**
     * Records which background is applied, so the drawable is swapped only when the enabled state
     * actually flips.
     */
    private var isEnableBg = false

    private var drawables: Array<Drawable>? = null

    private var disposable: Disposable? = null

    /**
     * Read from the "inToken" extra in initView; it is empty when the extra is missing, and is
     * sent unchanged with the new password.
     */
    private var inToken = "";

    override fun enableSimpleBar(): Boolean = true

    override fun onBindViewModel(): Class<PersonalInfoViewModel> = PersonalInfoViewModel::class.java
    override fun onBindViewModelFactory(): ViewModelProvider.Factory =
        ViewModelFactory.getInstance(mApplication)

    override fun onBindLayout() = R.layout.activity_modify_pwd_set

    override fun onBindBarRightText(): String =
        getString(R.string.edit_password_from_old_pwd)

    override fun onBindBarRightTextColor(): Int =
        com.valtevio.camera.utils.getColor(R.color.color_0090FF)

    override fun onBindBarTitleText(): String = getString(R.string.edit_password)

    /**
     * Opens ModifyPwdSetNewActivity and finishes this screen, so Back does not return here.
     */
    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        ModifyPwdSetNewActivity.start(mActivity)
        finish()
    }

    //确认按钮背景：[0] 不可用，[1] 可用
    private fun initBackgroundDrawables() =
        arrayOf(
            DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(30f).toFloat())
                .setSolidColor(com.valtevio.camera.utils.getColor(R.color.gray))
                .setRipple(true, com.valtevio.camera.utils.getColor(R.color.divider_line_color))
                .build(),
            DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(30f).toFloat())
                .setSolidColor(com.valtevio.camera.utils.getColor(R.color.color_btn))
                .setRipple(true, com.valtevio.camera.utils.getColor(R.color.divider_line_color))
                .build()
        )

    override fun initViewObservable() {
        // The emitted Int is ignored; any emission counts as success. Logout runs before
        // LoginEvent is posted, so listeners react after the session has been cleared.
        mViewModel.events.resetResult.observe(this, object : Observer<Int>{
            override fun onChanged(integer: Int?) {
                App.logout()
                ToastUtils.showShort("密码修改成功,请重新登陆")
                EventBus.getDefault().post(CameraEvents.LoginEvent())
                finish()
            }

        })
    }

    override fun initView() {
        inToken = intent?.getStringExtra("inToken") ?: "";
        drawables = initBackgroundDrawables()
        // On subscription each field emits its current text at once, so this lambda runs
        // immediately. With both fields empty, success is false and isEnableBg is false, so
        // neither branch runs and no background is set here.
        disposable = mostInputLegal().subscribe { success ->
            mBinding.submitText.isEnabled = success
            if (success && !isEnableBg) {
                isEnableBg = true
                mBinding.submitText.background = drawables?.get(1)
            } else if (!success && isEnableBg) {
                isEnableBg = false
                mBinding.submitText.background = drawables?.get(0)
            }
        }
        // Supplies the disabled background that the first emission skips. It is set after the
        // subscription, so a true first emission would be overwritten here.
        mBinding.submitText.background = drawables?.get(0)
    }

    private fun mostInputLegal(): Observable<Boolean> {
        // Emits only once both fields have produced a value, then again on every later change to
        // either field. skip(0L) drops nothing, so the initial text still counts.
        return Observable.combineLatest(
            mBinding.newPassword.textChanges().skip(0L),
            mBinding.passwordAgain.textChanges().skip(0L),
            BothNonEmptyPredicate
        )
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only the view with id commit starts a reset; clicks on any other view bound to
                // this listener are ignored.
                if (v.id == R.id.commit) {
                    resetPwd()
                }
            }
        }
        // Both fields get the same space filter, so neither can hold typed spaces.
        InputFilters.setSpaceFilter(mBinding.newPassword)
        InputFilters.setSpaceFilter(mBinding.passwordAgain)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the text-change subscription so the lambda no longer touches the binding after
        // destruction.
        disposeQuietly(disposable)
    }

    override fun initData() {}

    private fun resetPwd() {
        val pwd = mBinding.newPassword.text.toString().trim()
        val pwdAgain = mBinding.passwordAgain.text.toString().trim()
        // When the validator rejects the pair, nothing is sent to the view model.
        if (!UserInfoValidator.isValidPassword(pwd, pwdAgain)) {
            return
        }
        mViewModel.resetPassword(inToken, pwd)
    }

    /**
     * Trims before checking, so "  " with "abc" gives false and "a" with "b" gives true; the two
     * values need not match here.
     */
    private object BothNonEmptyPredicate :
        BiFunction<CharSequence, CharSequence, Boolean> {
        @Throws(Exception::class)
        override fun apply(charSequence: CharSequence, t2: CharSequence): Boolean {
            return !TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.isEmpty(
                t2.toString().trim()
            )
        }
    }


    companion object {
        fun start(
            activity: Activity,
            inToken: String
        ) {
            // Uses the same "inToken" key that initView reads back.
            startActivityWithExtras(
                activity,
                ModifyPwdSetActivity::class,
                arrayOf("inToken" to inToken)
            )
        }
    }
}
