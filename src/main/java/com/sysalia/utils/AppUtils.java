/*
 * Holds a private string constant and a static method that does nothing.
 */
package com.sysalia.utils;

public final class AppUtils {
    private static final String appName = "app";

    public static void noop() {
    }
}
