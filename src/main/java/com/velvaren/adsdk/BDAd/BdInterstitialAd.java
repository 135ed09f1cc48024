/*
 * Loads an interstitial ad when constructed and shows it on request through showAD. Each
 * constructor fills exactly one of the two caller listeners and leaves the other null, so every
 * callback null-checks both. adStateListener is used unchecked in the present, click and failure
 * callbacks, where it records events tagged "bd", the zone id and "inScreen".
 */
package com.velvaren.adsdk.BDAd;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.KjInterstitialADListener;
import com.velvaren.adsdk.Interface.KjInterstitialFullScreenVideoADListener;

/**
 * @Description 插屏类
 */


public class BdInterstitialAd {
    private Activity mActivity;
    private KjInterstitialADListener listener;
    /**
     * Set only by the full-screen constructor, and it never hears onAdReady, so that path gets no
     * load-complete signal.
     */
    private KjInterstitialFullScreenVideoADListener kjInterstitialFullScreenVideoADListener;
    private InterstitialAd interstitialAd;
    private String bdAppId;
    private String adZoneId;
    private int errorTime;
    private String spareType;
    private AdStateListener adStateListener;
    public BdInterstitialAd(Activity mActivity, KjInterstitialADListener listener, String bdAppId, String adZoneId,
                            String spareType,AdStateListener adStateListener,int errorTime) {
        this.mActivity = mActivity;
        this.listener = listener;
        this.bdAppId = bdAppId;
        this.adZoneId = adZoneId;
        this.spareType = spareType;
        this.adStateListener = adStateListener;
        this.errorTime=errorTime;
        loadAd();
    }
    public BdInterstitialAd(Activity mActivity,
                            KjInterstitialFullScreenVideoADListener kjInterstitialFullScreenVideoADListener,
                            String bdAppId, String adZoneId, String spareType,AdStateListener adStateListener,int errorTime) {
        this.mActivity = mActivity;
        this.kjInterstitialFullScreenVideoADListener = kjInterstitialFullScreenVideoADListener;
        this.bdAppId = bdAppId;
        this.adZoneId = adZoneId;
        this.spareType = spareType;
        this.adStateListener = adStateListener;
        this.errorTime=errorTime;
        loadAd();
    }

    /**
     * Registers the app id with the SDK before creating the ad for the zone, as the banner and
     * native classes also do.
     */
    private void loadAd() {
        AdView.setAppSid(mActivity, bdAppId);
        interstitialAd = new InterstitialAd(mActivity, adZoneId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                if(listener!=null) {
                    listener.onAdLoadComplete();
                }
            }

            @Override
            public void onAdPresent() {
                if(listener!=null){
                    listener.onAdShow();
                }
                if(kjInterstitialFullScreenVideoADListener!=null){
                    kjInterstitialFullScreenVideoADListener.onAdShow();
                }
                adStateListener.show("bd",adZoneId,"inScreen");
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                if(listener!=null) {
                    listener.onAdClick();
                }
                if(kjInterstitialFullScreenVideoADListener!=null){
                    kjInterstitialFullScreenVideoADListener.onAdClick();
                }
                adStateListener.click("bd",adZoneId,"inScreen");
            }

            @Override
            public void onAdFailed(String reason) {
                // The failure reaches a caller listener only when spareType is exactly the empty
                // string; null or any other value keeps it from the caller, but adStateListener
                // always gets it with spareType and errorTime.
                if ("".equals(spareType)) {
                    if(listener!=null) {
                        listener.onFailed(reason);

                    }
                    if(kjInterstitialFullScreenVideoADListener!=null){
                        kjInterstitialFullScreenVideoADListener.onFailed(reason);
                    }
                }
                adStateListener.error("bd",reason,spareType,adZoneId,"",errorTime);
            }

            // Dismissal goes to the caller listeners only, not to adStateListener.
            @Override
            public void onAdDismissed() {
                if(listener!=null) {
                    listener.onAdDismiss();
                }
                if(kjInterstitialFullScreenVideoADListener!=null){
                    kjInterstitialFullScreenVideoADListener.onAdDismiss();
                }
            }
        });

        // Loading starts during construction, after the listener is attached, so callbacks from
        // this load reach it.
        interstitialAd.loadAd();
    }

    /**
     * Releases the SDK ad, or does nothing if none exists.
     */
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Shows on the activity given at construction; it does not reload, and it does nothing if the
     * ad object is null.
     */
    public void showAD() {
        if (interstitialAd != null) {
            interstitialAd.showAd(mActivity);
        }
    }
}
