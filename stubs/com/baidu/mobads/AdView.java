// Stand-in for the Baidu Mobads ad SDK, a closed ad service: not the vendor's code.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
