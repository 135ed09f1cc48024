// Stand-in for the AdHub (hubcloud) ad SDK, a closed ad service: not the vendor's code.
package com.hubcloud.adhubsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import adstandin.BlankAd;

/** Loads on creation (fails when the SDK was not initialized); showAd puts a blank ad in the container, closed after 5 s. */
public class SplashAd {
    private final ViewGroup container;
    private final AdListener listener;
    private boolean loaded;

    public SplashAd(Context context, ViewGroup container, AdListener listener, String spaceId) {
        this.container = container;
        this.listener = listener;
        BlankAd.MAIN.post(() -> {
            if (!DrabeNix.isInit() || TextUtils.isEmpty(spaceId)) {
                listener.onAdFailedToLoad(10003);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void setCloseButtonPadding(int left, int top, int right, int bottom) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        BlankAd.show(container, listener::onAdClicked);
        listener.onAdShown();
        BlankAd.countdown(BlankAd.SHOW_MILLIS, null, listener::onAdClosed);
    }

    /** The bid price in cents; the stand-in bids nothing. */
    public String getPrice() {
        return "0";
    }
}
