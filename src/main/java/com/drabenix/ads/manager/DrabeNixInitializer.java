/*
 * Passes the context and app id unchanged to the external ad SDK's static init.
 */
package com.drabenix.ads.manager;

import android.content.Context;

import com.hubcloud.adhubsdk.DrabeNix;

public class DrabeNixInitializer {
    public static void init(Context context, String appId) {
        DrabeNix.init(context, appId);
    }
}
