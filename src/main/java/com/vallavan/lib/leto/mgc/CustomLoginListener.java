/*
 * Receives the host app's custom login result for the withdraw screen. It passes the mobile
 * number, guid and new-user flag to MgcAccountManager.syncAccount, and a SyncUserInfoCallback gets
 * the outcome and reaches the fragment through this object's fields.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;

import com.vallavan.lib.leto.MgcAccountManager;
import com.pelnefen.game.base.listener.ILoginListener;

class CustomLoginListener implements ILoginListener {
    final WithdrawFragmentV2 fragment;
    final Context context;

    CustomLoginListener(final WithdrawFragmentV2 fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onLoginSuccess(final String mobile, final String guid, final boolean isNew) {
        MgcAccountManager.syncAccount(this.context, mobile, guid, isNew, new SyncUserInfoCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
