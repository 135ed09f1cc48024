package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.listener.ILoginListener;

/** Hooks the host app hands the game SDK; here, its own sign-in screen. */
public class LetoEvents {
    /** The host's sign-in: shows it and reports to the listener. */
    public interface LoginCallBack {
        void show(Context context, ILoginListener listener);
    }

    private static LoginCallBack loginCallBack;

    public static void setLoginCallBack(LoginCallBack callBack) {
        loginCallBack = callBack;
    }

    public static LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public static void showCustomLogin(Context context, ILoginListener listener) {
        if (loginCallBack != null) loginCallBack.show(context, listener);
    }
}
