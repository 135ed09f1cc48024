/*
 * Implements the change-password screen where the user enters the old password, a new password and
 * its repeat. initView builds two rounded button backgrounds and subscribes to text changes of all
 * three fields, so the submit button is enabled and restyled as they fill or empty. afterLayout
 * wires the submit click to resetPwd, which checks the input before passing it to the view model.
 * The title bar's right text switches to the SMS-based flow, and onDestroy disposes the text
 * subscription.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.drawable.DrawableCreator
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.databinding.ActivityModifyPwdNewSetBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.utils.InputFilters
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.disposeQuietly
import com.valtevio.camera.utils.startActivityWithExtras
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ModifyPwdSetNewActivity :
  BaseMvvmActivity<ActivityModifyPwdNewSetBinding, PersonalInfoViewModel>() {

  private var disposable: Disposable? = null
  private var drawables: Array<Drawable?>? = null
  /**
   * Remembers which background is showing, so the background is swapped only when the enabled
   * state actually flips, not on every keystroke.
   */
  private var isEnableBg = false


  private fun resetPwd() {
    val oldPassword = mBinding.oldPassword.text.toString().trim()
    val newPassword = mBinding.newPassword.text.toString().trim()
    val againPassword = mBinding.passwordAgain.text.toString().trim()
    // The validator decides whether the new password and its repeat are acceptable; on false the
    // method returns without calling the view model.
    if (!UserInfoValidator.isValidPassword(newPassword, againPassword)) {
      return
    }

    // Compares trimmed strings, so "abc1 " and "abc1" count as the same password and are rejected.
    if (oldPassword == newPassword) {
      ToastUtils.showShort("新密码不能与旧密码一样,请重新输入")
      return
    }
    viewModel.modifyPassword(oldPassword, newPassword)
  }

  override fun initView() {
    // index 0: disabled background, index 1: enabled background
    val tempDrawables = arrayOfNulls<Drawable>(2)
    tempDrawables[0] = DrawableCreator.Builder()
      .setCornersRadius(SizeUtils.dp2px(30.0f).toFloat())
      .setSolidColor(com.valtevio.camera.utils.getColor(R.color.gray))
      .setRipple(true, com.valtevio.camera.utils.getColor(R.color.divider_line_color))
      .build()

    tempDrawables[1] = DrawableCreator.Builder()
      .setCornersRadius(SizeUtils.dp2px(30.0f).toFloat())
      .setSolidColor(com.valtevio.camera.utils.getColor(R.color.color_btn))
      .setRipple(true, com.valtevio.camera.utils.getColor(R.color.divider_line_color))
      .build()
    drawables = tempDrawables

    // RxBinding's textChanges emits the current text on subscribe, so combineLatest produces a
    // first value at once.
    val RxOldPassword = mBinding.oldPassword.textChanges().skip(0)
    val RxNewPassword = mBinding.newPassword.textChanges().skip(0)
    val RxAgainPassword = mBinding.passwordAgain.textChanges().skip(0)
    // The confirm button is enabled only while all three fields are non-blank
    disposable =
      Observable.combineLatest(
        RxOldPassword,
        RxNewPassword,
        RxAgainPassword
      ) { oldPass, newPass, againPass ->
        !oldPass.toString().trim().isNullOrEmpty() &&
        !newPass.toString().trim().isNullOrEmpty() &&
        !againPass.toString().trim().isNullOrEmpty()
      }.subscribe { enable ->
        mBinding.submitText.isEnabled = enable
        // Typing into the last empty field gives enable true with isEnableBg false, so the enabled
        // background is set once; later keystrokes leave it alone until a field is cleared.
        if (enable && !isEnableBg) {
          isEnableBg = true
          mBinding.submitText.background = drawables?.get(1)
        } else {
          if (!enable && isEnableBg) {
            isEnableBg = false
            mBinding.submitText.background = drawables?.get(0)
          }
        }
      }
    // With all fields empty, the first emission changes nothing, so this line supplies the
    // starting disabled background.
    mBinding.submitText.background = drawables?.get(0)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Ends the text subscription so it no longer touches the binding after the activity is gone.
    disposeQuietly(disposable)
  }


  override fun onRightTextClick(titleView: View?) {
    super.onRightTextClick(titleView)
    // Opens the SMS verification screen and finishes this one, so Back does not return here.
    ModifyPwdVerificationActivity.start(mActivity)
    finish()
  }

  override fun isSimpleBarEnabled(): Boolean = true

  override fun getLayoutId(): Int = R.layout.activity_modify_pwd_new_set

  override fun getViewModelClass() = PersonalInfoViewModel::class.java

  override fun getViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory.getInstance(mApplication)

  override fun getRightText(): String = getString(R.string.edit_password_from_sms)

  override fun getRightTextColor(): Int = com.valtevio.camera.utils.getColor(R.color.color_0090FF)

  override fun getCenterText(): String = getString(R.string.edit_password)

  override fun initData() {
  }

  override fun initData2() {
  }

  override fun afterLayout() {
    super.afterLayout()

    // One listener dispatches on view id; only submitText is handled.
    mBinding.setClickListener(View.OnClickListener { v ->
      when (v.id) {
        R.id.submitText -> resetPwd()
      }
    })


    // Applies the space filter to each of the three fields.
    InputFilters.setSpaceFilter(mBinding.oldPassword)
    InputFilters.setSpaceFilter(mBinding.newPassword)
    InputFilters.setSpaceFilter(mBinding.passwordAgain)

  }

  /**
   * Launches this screen from the given activity without extras.
   */
  companion object Launcher {
    fun start(activity: Activity) {
      startActivityWithExtras(activity, ModifyPwdSetNewActivity::class)
    }
  }
}
