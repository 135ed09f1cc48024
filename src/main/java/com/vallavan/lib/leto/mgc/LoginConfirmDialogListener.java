/*
 * Does the same button handling as LoginConfirmClickListener, but for the confirm dialog that
 * MgcLoginCallback raises after the built-in login dialog, so the fragment and context come
 * straight from that callback.
 */
package com.vallavan.lib.leto.mgc;

import android.content.DialogInterface;

import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;

class LoginConfirmDialogListener implements DialogInterface.OnClickListener {
    final MgcLoginCallback callback;

    LoginConfirmDialogListener(final MgcLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // fragment.loginResult is the record submitWithdraw read from LoginManager before
            // login began, not the result of the new login.
            LoginManager.saveLoginInfo(this.callback.context, this.callback.fragment.loginResult);
            this.callback.fragment.startLogin();
        }
        else {
            DialogUtil.showDialog(this.callback.context, this.callback.fragment.loadingMsg);
            this.callback.fragment.loadUserCoin();
        }
    }
}
