/*
 * Handles the button pressed in the mobile-number confirm dialog that SyncUserInfoCallback shows
 * after a custom login. The fragment and context are reached through the callback's listener
 * chain.
 */
package com.vallavan.lib.leto.mgc;

import android.content.DialogInterface;

import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;

class LoginConfirmClickListener implements DialogInterface.OnClickListener {
    final SyncUserInfoCallback callback;

    LoginConfirmClickListener(final SyncUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Positive saves the login record the fragment captured before login and starts login
        // again. Any other button reloads the coin balance, and a successful reload resubmits the
        // withdrawal.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LoginManager.saveLoginInfo(this.callback.listener.context, this.callback.listener.fragment.loginResult);
            this.callback.listener.fragment.startLogin();
        }
        else {
            DialogUtil.showDialog(this.callback.listener.context, this.callback.listener.fragment.loadingMsg);
            this.callback.listener.fragment.loadUserCoin();
        }
    }
}
