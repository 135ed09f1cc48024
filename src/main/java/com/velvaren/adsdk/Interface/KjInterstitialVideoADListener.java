/*
 * Interstitial video stages from init through loading, cache, ready, start, pause and completion;
 * onVideoReady carries the total duration as a long.
 */
package com.velvaren.adsdk.Interface;

/**
 * 插屏回调
 *
 */
public interface KjInterstitialVideoADListener {
    void onVideoInit();
    void onVideoLoading();
    void onVideoCache();
    void onVideoReady(long adTotalDuration);
    void onVideoStart();
    void onVideoPause();
    void onVideoComplete();
    void onVideoError(String sErrorMSG);
}
