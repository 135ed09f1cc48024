// Stand-in for the Baidu Mobads ad SDK, a closed ad service: not the vendor's code.
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import adstandin.BlankAd;

/** Loads and shows at once: a blank ad in the container, dismissed after 5 s. */
public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        BlankAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(AdView.appSid) || TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("appsid or adPlaceId missing");
                return;
            }
            listener.onADLoaded();
            BlankAd.show(container, canClick ? listener::onAdClick : null);
            listener.onAdPresent();
            BlankAd.countdown(BlankAd.SHOW_MILLIS, null, listener::onAdDismissed);
        });
    }
}
