/*
 * Interstitial callbacks for load completion, click, show, dismiss and failure.
 */
package com.velvaren.adsdk.Interface;

public interface KjInterstitialADListener {
    void onAdLoadComplete();

    void onAdClick();

    void onAdShow();

    void onAdDismiss();

    void onFailed(String error);
}
