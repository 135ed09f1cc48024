package com.vallavan.lib.leto.utils;

import android.content.Context;
import android.provider.Settings;

/** The device id trackers receive; apps may not read the IMEI, so it is the Android id. */
public class DeviceInfo {
    public static String getBaseIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
