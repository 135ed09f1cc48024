// Stand-in for the ADSuyi ad SDK, a closed ad service: not the vendor's code.
package cn.admobiletop.adsuyi;

import android.content.Context;
import android.text.TextUtils;

import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private ADSuyiInitConfig config;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADSuyiInitConfig config) {
        this.config = config;
    }

    public boolean isInit() {
        return config != null && !TextUtils.isEmpty(config.getAppId());
    }
}
