/*
 * Forwards debug, warning and error messages unchanged to android.util.Log under the caller's tag.
 */
package com.vallavan.lib.leto.trace;

import android.util.Log;

/** The game SDK's log. */
public class LetoTrace {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
