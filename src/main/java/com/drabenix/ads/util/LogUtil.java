/*
 * A thin wrapper that writes debug-level messages to Android's Log.
 */
package com.drabenix.ads.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
