/*
 * Loads a banner ad as soon as it is constructed and hands the created AdView to the caller
 * through bannerAdListener.AdView. SDK callbacks are forwarded to bannerAdListener. Shows, clicks
 * and failures are also reported to bannerListener, tagged "bd", the zone id and "banner".
 */
package com.velvaren.adsdk.BDAd;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.BannerAdListener;

import org.json.JSONObject;

/**
 * @Description banner广告
 */


public class BdBannerAd {
    private Context mActivity;
    private String adZoneId;
    private String bdAppId;
    private String spareType;
    private int errorTime;
    private AdView adView;
    private BannerAdListener bannerAdListener;
    private AdStateListener bannerListener;

    public BdBannerAd(Context mActivity, String adZoneId, String bdAppId, String spareType, BannerAdListener bannerAdListener, AdStateListener bannerListener, int errorTime) {
        this.mActivity = mActivity;
        this.adZoneId = adZoneId;
        this.bdAppId = bdAppId;
        this.spareType = spareType;
        this.bannerAdListener = bannerAdListener;
        this.bannerListener = bannerListener;
        this.errorTime = errorTime;
        loadAd();
    }

    private void loadAd() {
        AdView.setAppSid(mActivity, bdAppId);

        adView = new AdView(mActivity, adZoneId);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                bannerAdListener.onAdReady();
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                bannerAdListener.onAdShow();
                bannerListener.show("bd",adZoneId,"banner");
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                bannerAdListener.onAdClick();
                bannerListener.click("bd",adZoneId,"banner");
            }

            @Override
            public void onAdFailed(String reason) {
                // Only when spareType is exactly the empty string is the failure passed to
                // bannerAdListener; null or any other value keeps it from the caller.
                if ("".equals(spareType)) {
                    bannerAdListener.onFailed(reason);
                }
                // Every failure is reported here with spareType and errorTime, whether or not the
                // caller was told.
                bannerListener.error("bd",reason,spareType,adZoneId,"",errorTime);
            }

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                // Close is not reported to bannerListener, unlike show and click.
                bannerAdListener.onAdClose();
            }
        });
        bannerAdListener.AdView(adView);
    }

    /**
     * Does nothing if no AdView was created.
     */
    public void destroy(){
        if (adView != null) {
            adView.destroy();
        }
    }


}
