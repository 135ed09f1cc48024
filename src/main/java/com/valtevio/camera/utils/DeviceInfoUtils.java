package com.valtevio.camera.utils;

import android.os.Build;

/** The device facts the legacy splash sends with its authorization. */
public class DeviceInfoUtils {
    /** The Android release, e.g. "14". */
    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The maker's model name. */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
