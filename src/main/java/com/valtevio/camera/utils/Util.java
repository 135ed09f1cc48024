package com.valtevio.camera.utils;

import android.content.Context;

import com.valtevio.camera.bean.UserBean;

/** The legacy screens' helpers: the signed-in account ("OAuth") is the one UserStore keeps. */
public final class Util {
    private Util() {
    }

    public static void saveOAuth(UserBean user, Context context) {
        UserStore.saveUser(user, context);
    }

    /** The stored account, or an empty one when none is stored. */
    public static UserBean readOAuth(Context context) {
        UserBean user = UserStore.getUser(context);
        return user == null ? new UserBean() : user;
    }
}
