package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

/** Hands a sign-in the host app made to the game server, which binds the mobile to the device's account. */
public class MgcAccountManager {
    public static void syncAccount(Context context, String mobile, String guid, boolean isNew, final SyncUserInfoListener listener) {
        MGCApiUtil.login(context, mobile, new HttpCallbackDecode<LoginResultBean>(context, null) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                listener.onFail(code, message);
            }
        });
    }
}
