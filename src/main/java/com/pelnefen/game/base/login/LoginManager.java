/*
 * Keeps the signed-in game account as Gson JSON under one preferences key, with a static copy in
 * current that every read or save refreshes. The id and token getters reread preferences on each
 * call and give "" when there is no account or the field is null. isTempAccount only looks at the
 * static copy, so a getter or save must have run first in the process, or it answers true.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.LoginResultBean;

/** The game account signed in on this device, kept in preferences. */
public class LoginManager {
    private static final String PREFS = "mgc_login", KEY = "login_info";
    private static LoginResultBean current;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LoginResultBean getUserLoginInfo(Context context) {
        String json = prefs(context).getString(KEY, null);
        current = json == null ? null : new Gson().fromJson(json, LoginResultBean.class);
        return current;
    }

    public static void saveLoginInfo(Context context, LoginResultBean info) {
        current = info;
        // Saving null clears the account: a null value removes the key, so the next read gives
        // null.
        prefs(context).edit().putString(KEY, info == null ? null : new Gson().toJson(info)).apply();
    }

    public static String getUserId(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.mem_id == null ? "" : info.mem_id;
    }

    public static String getMemId(Context context) {
        return getUserId(context);
    }

    public static String getUserToken(Context context) {
        LoginResultBean info = getUserLoginInfo(context);
        return info == null || info.user_token == null ? "" : info.user_token;
    }

    /** No account, or a temporary one (no mobile bound); the account last read or saved tells. */
    public static boolean isTempAccount(String userId) {
        if (TextUtils.isEmpty(userId)) return true;
        LoginResultBean info = current;
        return info == null || !userId.equals(info.mem_id) || TextUtils.isEmpty(info.mobile);
    }
}
