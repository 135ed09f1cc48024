/*
 * Edits the nickname and hands it back to the caller as an activity result. start passes the
 * current name under the extra key "nickName". initView shows that name through
 * UserInfoValidator.getNicknameOrDefault and adds a space filter. The confirm button trims,
 * validates and returns the name under "nick" with RESULT_OK.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivityEditNickBinding
import com.valtevio.camera.utils.InputFilters
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.startActivityWithExtras

/**
 * 修改昵称页面
 */
class EditNickActivity : BaseActivityWithBinding<ActivityEditNickBinding>() {

    companion object {
        fun start(activity: Activity, nickName: String, requestCode: Int) {
            startActivityWithExtras(
                activity,
                EditNickActivity::class,
                arrayOf("nickName" to nickName),
                requestCode = requestCode
            )
        }
    }

    override fun enableSimpleBar() = true

    override fun onBindBarTitleText() = getString(R.string.personal_information)

    override fun onBindBarRightText() = getString(R.string.confirm)


    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val nick = mBinding.etNick.text.toString()
        val trim = nick.trim()
        // If the trimmed name fails validation, the method returns with the screen still open and
        // no result set.
        if (!UserInfoValidator.isValidNickname(trim)) {
            return
        }
        val resultIntent = Intent()
        // This result key differs from the launch key "nickName", so callers must read "nick".
        resultIntent.putExtra("nick", trim)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onBindLayout() = R.layout.activity_edit_nick

    override fun initData() {
    }

    override fun initView() {
        // A missing intent or extra becomes an empty string, so the default logic always gets a
        // non-null name.
        val nickName = intent?.getStringExtra("nickName") ?: ""
        mBinding.etNick.setText(UserInfoValidator.getNicknameOrDefault(nickName, true))

        InputFilters.setSpaceFilter(mBinding.etNick)
    }


}
