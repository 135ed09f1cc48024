/*
 * A process-wide singleton that holds the application context. onCreate records the screen size
 * into GlobalConstants, setAppID stores the app id that every request body reads, and two helpers
 * configure the mediated sources' SDKs from an app id and the app's label.
 */
package com.velvaren.adsdk.center;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.global.GlobalConstants;

/**
 * Entry of the kj ad SDK: keeps the kj app id and starts the sources' SDKs it mediates.
 */
public class AdCenter {
    private static AdCenter instance;
    private final Context context;

    private AdCenter(Context context) {
        // The application context is kept so that the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdCenter getInstance(Context context) {
        // The first caller's context is the one kept; contexts passed later are ignored.
        if (instance == null) {
            instance = new AdCenter(context);
        }
        return instance;
    }

    /**
     * Records the screen size the ad layouts use.
     */
    public void onCreate() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        GlobalConstants.Width = dm.widthPixels;
        GlobalConstants.Height = dm.heightPixels;
    }

    public void setAppID(Context context, String appId) {
        PrefsUtils.putString(context, "kaijia_appID", appId);
    }

    /**
     * Only returns the config without starting anything; the app name is the app's label as the
     * package manager reports it.
     */
    public TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build();
    }

    public void initKSSDK(Context context, String appId) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build());
    }
}
