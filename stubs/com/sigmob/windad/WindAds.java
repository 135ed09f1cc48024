// Stand-in for the Sigmob ad SDK, a closed ad service: not the vendor's code.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void setDebugEnable(boolean enable) {
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }

    public boolean isStarted() {
        return options != null;
    }
}
