// Stand-in for XUI's ResUtils (XUI is not served): resources of the running app.
package com.xuexiang.xui.utils;

import com.blankj.utilcode.util.Utils;

public final class ResUtils {
    private ResUtils() {
    }

    public static String[] getStringArray(int resId) {
        return Utils.getApp().getResources().getStringArray(resId);
    }
}
