/*
 * Keeps the login button's enabled state and background in step with a LoginActivity2's account
 * and password fields. It re-checks both fields on every text change in the account field, where
 * it is attached.
 */
package com.valtevio.camera.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoginActivity2$1 implements TextWatcher {
    final LoginActivity2 activity;

    LoginActivity2$1(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 账号和密码都不为空时才允许登录
        if (!TextUtils.isEmpty(this.activity.et_password.getText().toString()) && !TextUtils.isEmpty(this.activity.et_account.getText().toString())) {
            this.activity.tv_login.setEnabled(true);
            this.activity.tv_login.setBackground(this.activity.getDrawable(2131230988));
        } else {
            this.activity.tv_login.setEnabled(false);
            this.activity.tv_login.setBackground(this.activity.getDrawable(2131230955));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
