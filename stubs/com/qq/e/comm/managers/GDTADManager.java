// Stand-in for the GDT (Tencent Youlianghui) ad SDK, a closed ad service: not the vendor's code.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return !TextUtils.isEmpty(appId);
    }

    public boolean isInitialized() {
        return !TextUtils.isEmpty(appId);
    }
}
