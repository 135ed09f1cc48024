// Stand-in for the AdHub (hubcloud) ad SDK, a closed ad service: not the vendor's code.
package com.hubcloud.adhubsdk;

import android.content.Context;
import android.text.TextUtils;

public class DrabeNix {
    static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    static boolean isInit() {
        return !TextUtils.isEmpty(appId);
    }
}
