// Stand-in for the Kuaishou (KS) ad SDK, a closed ad service: not the vendor's code.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        if (config == null || TextUtils.isEmpty(config.appId)) return false;
        loadManager = new KsLoadManager(context);
        return true;
    }

    /** Null until a successful init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
