// Stand-in for the Sigmob ad SDK, a closed ad service: not the vendor's code.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import adstandin.BlankAd;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** A blank splash in the container, closed after 5 s. */
    public void loadAdAndShow(ViewGroup container) {
        BlankAd.MAIN.post(() -> {
            if (!WindAds.sharedAds().isStarted() || TextUtils.isEmpty(request.placementId)) {
                listener.onSplashAdFailToLoad(new WindAdError(600100, "not started"), request.placementId);
                return;
            }
            listener.onSplashAdSuccessLoad();
            BlankAd.show(container, listener::onSplashAdClicked);
            listener.onSplashAdSuccessPresent();
            BlankAd.countdown(BlankAd.SHOW_MILLIS, null, listener::onSplashClosed);
        });
    }
}
