package com.valtevio.camera.bean;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/** The SIM of the phone, as the legacy splash reads it. */
public class SIMCardInfo {
    private final Context context;

    public SIMCardInfo(Context context) {
        this.context = context;
    }

    /** The SIM's line number, or null without the phone-state permission or when the SIM does not carry it. */
    @SuppressWarnings("MissingPermission")
    public String getNativePhoneNumber() {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }
}
