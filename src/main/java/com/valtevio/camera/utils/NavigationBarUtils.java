/*
 * Both methods read DeviceUtils.getScreenSize, which uses getRealSize, so the figures are full
 * display pixels, not the app window.
 */
package com.valtevio.camera.utils;

import android.app.Activity;
import android.graphics.Point;

/**
 * The whole display's size, navigation bar included.
 */
public class NavigationBarUtils {
    public static int getScreenHeight(Activity activity) {
        return DeviceUtils.getScreenSize(activity).y;
    }

    public static int getScreenWidth(Activity activity) {
        return DeviceUtils.getScreenSize(activity).x;
    }
}
