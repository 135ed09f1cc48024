// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk;

import android.content.Context;
import android.text.TextUtils;

/** SDK start: init succeeds once a server host is named; nothing is sent to it. */
public final class TMSDKContext {
    static String serverAddress;

    private TMSDKContext() {
    }

    public static void setTMSDKLogEnable(boolean enable) {
    }

    public static boolean init(Context context, AbsTMSConfig config) {
        serverAddress = config == null ? null : config.getServerAddress();
        return !TextUtils.isEmpty(serverAddress);
    }

    public static void setAutoConnectionSwitch(Context context, boolean on) {
    }

    static boolean isInitialized() {
        return !TextUtils.isEmpty(serverAddress);
    }
}
