/*
 * init passes appId through AdCenter's config to TTAdSdk.init, on the first call only.
 * getAdManager reads TTAdSdk directly and does not call init.
 */
package com.valtevio.camera.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velvaren.adsdk.center.AdCenter;

/**
 * Starts the TouTiao (Pangle) ad SDK once and hands out its manager.
 */
public class TTAdHelper {
    public static final String appId = "YOUR_TT_APP_ID";
    private static boolean initialized;

    public static void init(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, AdCenter.getInstance(context).buildConfig(context, appId));
            // Set only after init returns, so an exception there leaves it false and the next call
            // tries again.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
