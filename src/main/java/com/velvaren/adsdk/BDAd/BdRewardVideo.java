/*
 * Loads and shows one Baidu reward video for a given zone. The constructor sets the app id with
 * AdView.setAppSid, then builds a RewardVideoAd bound to the inner listener and calls load at
 * once. Loading therefore starts when the object is created, and showRewardVideo is only the later
 * display step. SDK events go to two parties: the caller's RewardVideoADListener, and a
 * RewardStateListener whose reports are tagged with platform "bd", the zone id and type
 * "rewardVideo".
 */
package com.velvaren.adsdk.BDAd;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.velvaren.adsdk.Interface.RewardStateListener;
import com.velvaren.adsdk.Interface.RewardVideoADListener;

public class BdRewardVideo {
    private Activity mActivity;
    private RewardVideoAd mRewardVideoAd;
    private RewardVideoADListener rewardVideoADListener;
    private String bdAppId;
    private String adZoneId;
    private String spareType;
    private RewardStateListener rewardStateListener;
    private int errorTime;

    public BdRewardVideo(Activity activity, RewardVideoADListener videoADListener, String appid, String zoneId, String spare, RewardStateListener stateListener, int errTime) {
        mActivity = activity;
        rewardVideoADListener = videoADListener;
        adZoneId = zoneId;
        spareType = spare;
        rewardStateListener = stateListener;
        errorTime = errTime;
        // Registration must come first because bdRewardVideo loads at once. The inner listener
        // field is already set here, since instance field initializers run before the constructor
        // body.
        bdRegister(appid);
        bdRewardVideo(adZoneId);
    }

    private void bdRegister(String appId) {
        AdView.setAppSid(mActivity, appId);
    }

    private void bdRewardVideo(String zoneId) {
        mRewardVideoAd = new RewardVideoAd(mActivity, zoneId, rewardVideoAdListener, true);
        mRewardVideoAd.load();
    }

    public void showRewardVideo() {
        if (null != mRewardVideoAd) {
            mRewardVideoAd.show();
        }
    }


    /**
     * Video listener
     */
    private RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {
        @Override
        public void onAdShow() {
            rewardVideoADListener.videoADShow();
            rewardStateListener.show("bd", adZoneId, "rewardVideo");
        }

        @Override
        public void onAdClick() {
            rewardVideoADListener.videoADClick();
            rewardStateListener.click("bd", adZoneId, "rewardVideo");
        }

        @Override
        public void onVideoDownloadSuccess() {
            // A true ready flag and the RewardVideoAd object itself are handed to the state
            // listener before the caller hears of success and caching.
            rewardStateListener.readyShow(true, mRewardVideoAd, "bd");
            rewardVideoADListener.videoLoadSuccess();
            rewardVideoADListener.videoCached();
        }

        @Override
        public void onVideoDownloadFailed() {
            // An empty spareType means no spare platform is named, so the caller is told of the
            // failure directly. Otherwise only the state listener hears of it, together with
            // spareType and errorTime.
            if ("".equals(spareType)) {
                rewardVideoADListener.videoAdFailed("视频物料缓存失败");
            }
            rewardStateListener.error("bd", "视频物料缓存失败", spareType, adZoneId, "", errorTime);
        }

        @Override
        public void playCompletion() {
            // Reward verification is reported before play completion, so the caller receives both,
            // in that order, when playback ends.
            rewardVideoADListener.videoRewardVerify();
            rewardVideoADListener.videoPlayComplete();
        }

        @Override
        public void onAdClose(float playScale) {
            rewardVideoADListener.videoAdClose();
        }

        @Override
        public void onAdFailed(String reason) {
            if ("".equals(spareType)) {
                rewardVideoADListener.videoAdFailed(reason);
            }
            rewardStateListener.error("bd", reason, spareType, adZoneId, "", errorTime);
        }
    };

}
