package com.drabenix.ads;

import android.content.Context;

/**
 * Entry of the AdHubs SDK: keeps the app id the ad workers use.
 */
public class AdHubs {
    static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
