// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.ad;

import android.os.Bundle;

/** One ad position: its business and options (AD_KEY names). */
public class AdConfig {
    public enum BUSINESS { COIN_VIDEO_EXIT, COIN_DOWNLOAD_APP_AD }

    public enum AD_KEY { AD_NUM }

    final BUSINESS business;
    final Bundle options;

    public AdConfig(BUSINESS business, Bundle options) {
        this.business = business;
        this.options = options;
    }
}
