/*
 * The same callbacks as KjInterstitialADListener, plus onVideoComplete for the video form.
 */
package com.velvaren.adsdk.Interface;

public interface KjInterstitialFullScreenVideoADListener {
    void onAdLoadComplete();

    void onAdClick();

    void onAdShow();

    void onAdDismiss();

    void onFailed(String error);

    void onVideoComplete();

}
