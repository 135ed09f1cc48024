package com.pelnefen.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the ad policy twice: as pulled, and the active copy whose show counts are spent. Saving
 * the pulled copy records when it was pulled.
 */
public class AdControl {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("leto_ad_control", Context.MODE_PRIVATE);
    }

    public static long getPullTime() {
        return prefs.getLong("pull_time", 0);
    }

    public static String getAdConfig() {
        return prefs.getString("ad_config", "");
    }

    public static void saveAdConfig(String json) {
        prefs.edit().putString("ad_config", json).putLong("pull_time", System.currentTimeMillis()).apply();
    }

    public static String getActiveAdConfig() {
        return prefs.getString("active_ad_config", "");
    }

    public static void saveActiveAdConfig(String json) {
        prefs.edit().putString("active_ad_config", json).apply();
    }
}
