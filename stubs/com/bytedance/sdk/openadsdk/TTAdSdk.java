// Stand-in for the Pangle (ByteDance) ad SDK, a closed ad service: not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        manager = new TTAdManager(config);
        return manager;
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
