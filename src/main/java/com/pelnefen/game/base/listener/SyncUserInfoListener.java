package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.LoginResultBean;

/** Result of handing a host sign-in to the game server. */
public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean loginResult);

    void onFail(String code, String message);
}
