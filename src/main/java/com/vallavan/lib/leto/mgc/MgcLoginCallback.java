/*
 * Receives the outcome of the built-in login dialog opened by WithdrawFragmentV2.startLogin. An
 * error becomes a toast, and a success either asks which mobile account to keep or resumes the
 * withdrawal.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;

import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

class MgcLoginCallback implements MgcLoginListener {
    final WithdrawFragmentV2 fragment;
    final Context context;

    MgcLoginCallback(final WithdrawFragmentV2 fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void loginError(final LoginErrorMsg loginErrorMsg) {
        ToastUtil.s(this.context, loginErrorMsg.msg);
    }

    @Override
    public void loginSuccess(final LoginResultBean loginResult) {
        // A suggest_action of 2 opens a confirm dialog built from three of the fragment's message
        // fields, and LoginConfirmDialogListener handles the choice. Any other value goes straight
        // back to submitWithdraw, which now sees the account as signed in.
        if (loginResult.getSuggest_action() == 2) {
            MGCDialogUtil.showConfirmDialog(this.context, this.fragment.useOldMobileMsg, this.fragment.useNewMobileMsg, this.fragment.continueMsg, new LoginConfirmDialogListener(this));
        }
        else {
            this.fragment.submitWithdraw();
        }
    }
}
