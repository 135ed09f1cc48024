package com.drabenix.ads;

/**
 * What a host hears of one splash ad; onAdTick gives the time left while it shows.
 */
public interface AdListener {
    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);
}
