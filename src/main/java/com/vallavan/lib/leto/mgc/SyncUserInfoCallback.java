/*
 * Receives the result of syncing a custom-login account and mirrors MgcLoginCallback.loginSuccess.
 * A suggest_action of 2 opens the confirm dialog that LoginConfirmClickListener handles; any other
 * value resubmits the withdrawal through the fragment.
 */
package com.vallavan.lib.leto.mgc;

import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

class SyncUserInfoCallback implements SyncUserInfoListener {
    final CustomLoginListener listener;

    SyncUserInfoCallback(final CustomLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final LoginResultBean loginResult) {
        if (loginResult.getSuggest_action() == 2) {
            MGCDialogUtil.showConfirmDialog(this.listener.context, this.listener.fragment.useOldMobileMsg, this.listener.fragment.useNewMobileMsg, this.listener.fragment.continueMsg, new LoginConfirmClickListener(this));
        }
        else {
            this.listener.fragment.submitWithdraw();
        }
    }

    @Override
    public void onFail(final String code, final String message) {
    }
}
