// Stand-in for Baidu Map's BMapManager (closed SDK): hands out the application context the SDK would have been given.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
