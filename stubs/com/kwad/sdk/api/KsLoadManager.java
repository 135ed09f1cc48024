// Stand-in for the Kuaishou (KS) ad SDK, a closed ad service: not the vendor's code.
package com.kwad.sdk.api;

import android.content.Context;

import adstandin.BlankAd;

public class KsLoadManager {
    KsLoadManager(Context context) {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        BlankAd.MAIN.post(() -> {
            if (scene.getPosId() <= 0) listener.onError(40003, "posId invalid");
            else listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
}
