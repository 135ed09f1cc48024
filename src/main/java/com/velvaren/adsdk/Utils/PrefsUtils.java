package com.velvaren.adsdk.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences ("kaijia").
 */
public class PrefsUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kaijia", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
