/*
 * Sets a password for the current user. The user types it into a field whose visibility an eye
 * icon toggles, and it must pass local checks before the view model is asked to save it. When the
 * view model's password-set event fires, the cached user is marked as no longer on an initial
 * password and the screen closes.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.text.InputType
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.databinding.ActivityModifyPwdVerificationBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.utils.startActivityWithExtras

class SettingPwdActivity : BaseMvvmActivity<ActivityModifyPwdVerificationBinding, PersonalInfoViewModel>() {

    companion object {
        fun start(activity: Activity) {
            startActivityWithExtras(activity, SettingPwdActivity::class)
        }
    }

    /**
     * Looked up lazily by id, so the views are only read once the layout is in place, which is
     * first done from initView.
     */
    private val tv_captcha by lazy { findViewById<ImageView>(R.id.tv_captcha) }
    private val et_password by lazy { findViewById<EditText>(R.id.et_password) }
    private val tv_confirm by lazy { findViewById<TextView>(R.id.tv_confirm) }

    override fun getLayoutId(): Int {
        return R.layout.set_pwd_activity
    }

    override fun initData() {

    }

    override fun initData2() {
        viewModel.events.passwordSetEvent.observe(this, Observer {
            App.currentUser?.isInitialPwd = false
            finish()
        })
    }

    override fun getViewModelClass(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun getCenterText(): String {
        return getString(R.string.set_password)
    }

    override fun enableSimpleBar(): Boolean {
        return true
    }

    override fun initView() {
        //是否显示密码
        tv_captcha.setTag(false)
        // The tag holds the show-password state and starts as false, so the first tap shows the
        // password and each later tap flips it. The input type is switched between visible and
        // masked password text to match the icon.
        tv_captcha.setOnClickListener {
            it.tag = !it.tag.toString().toBoolean()
            if (it.tag.toString().toBoolean()) {
                tv_captcha.setImageResource(R.drawable.icon_eye_open)
                //显示
                et_password.inputType =
                    (InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD))
            } else {
                tv_captcha.setImageResource(R.drawable.icon_eye_close)
                //隐藏
                et_password.inputType =
                    (InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_PASSWORD))
            }
        }


        // Checks run in order, and the first that fails shows a toast and stops: blank after
        // trimming, fewer than 6 characters, then the letter-and-digit rule.
        tv_confirm.setOnClickListener {
            var password = et_password.getText().toString()
            if (password.trim().isEmpty()) {
                ToastUtils.showShort("密码不能为空")
                return@setOnClickListener
            }
            if (password.length < 6) {
                ToastUtils.showShort("密码长度不能小于6位")
                return@setOnClickListener
            }
            if (!isLetterDigit(password)) {
                ToastUtils.showShort("密码必须包含数字和字母")
                return@setOnClickListener
            }
            viewModel.setPassword(password.trim())

        }
    }

    /**
     * Returns true only if the string has at least one digit, at least one letter, and only ASCII
     * letters and digits. For example, "abc123" passes and "123456" fails for lack of a letter.
     * "abc12é" also fails: the loop counts é as a letter, but the regex rejects it.
     */
    private fun isLetterDigit(str: String): Boolean {
        var isDigit = false//定义一个boolean值，用来表示是否包含数字
        var isLetter = false//定义一个boolean值，用来表示是否包含字母
        for (i in 0 until str.length) { //循环遍历字符串
            if (str[i].isDigit()) { //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true
            }
            if (str[i].isLetter()) { //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true
            }
        }
        val regex = Regex("^[a-zA-Z0-9]+$")
        val isRight: Boolean = isDigit && isLetter && str.matches(regex)
        return isRight
    }
}
