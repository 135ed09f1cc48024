/*
 * Loads a rewarded video ad in the constructor and relays its lifecycle callbacks to the caller's
 * RewardVideoADListener. Exposures, clicks and errors are also reported to the RewardStateListener
 * tagged "tx". showRewardVideo plays the ad only if it has not been shown yet and is not within a
 * second of its expiry; otherwise it reports an error. The caller learns of failures only when
 * spareType is empty, while the state listener receives every error.
 */
package com.velvaren.adsdk.TXAd;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.velvaren.adsdk.Interface.RewardStateListener;
import com.velvaren.adsdk.Interface.RewardVideoADListener;

import java.util.Map;

/**
 * 腾讯激励视频广告
 */
public class TxRewardVideoAD {

    private Context mActivity;

    private String adZoneId;

    private String spareType;

    private RewardVideoADListener rewardVideoADListener;

    private RewardVideoAD txrewardVideoAD;

    private RewardStateListener rewardStateListener;

    /**
     * Passed as the last argument of the SDK constructor.
     */
    private boolean volumeOn;

    private int errorTime;

    /**
     * 激励视频广告加载
     */
    public TxRewardVideoAD(Context mActivity, RewardVideoADListener rewardVideoADListener, String txAppId, String adZoneId, String spareType, RewardStateListener rewardStateListener, int errorTime, boolean volumeOn) {
        this.mActivity = mActivity;
        this.rewardVideoADListener = rewardVideoADListener;
        this.adZoneId = adZoneId;
        this.spareType = spareType;
        this.volumeOn = volumeOn;
        this.rewardStateListener = rewardStateListener;
        this.errorTime = errorTime;
        // showRewardVideo depends on txrewardVideoAD being created here.
        loadAd();
    }

    /**
     * 加载激励广告
     */
    private void loadAd() {
        txrewardVideoAD = new RewardVideoAD(mActivity,
                adZoneId,
                new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        rewardVideoADListener.videoLoadSuccess();
                    }

                    @Override
                    public void onVideoCached() {
                        rewardVideoADListener.videoCached();
                    }

                    @Override
                    public void onADShow() {
                    }

                    // The exposure callback, not onADShow, drives both the caller's show event and
                    // the show report.
                    @Override
                    public void onADExpose() {
                        rewardVideoADListener.videoADShow();
                        rewardStateListener.show("tx", adZoneId, "rewardVideo");
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        // The reward map is ignored; the caller is only told verification
                        // happened.
                        rewardVideoADListener.videoRewardVerify();
                    }

                    @Override
                    public void onADClick() {
                        rewardVideoADListener.videoADClick();
                        rewardStateListener.click("tx", adZoneId, "rewardVideo");
                    }

                    @Override
                    public void onVideoComplete() {
                        rewardVideoADListener.videoPlayComplete();
                    }

                    @Override
                    public void onADClose() {
                        rewardVideoADListener.videoAdClose();
                    }

                    @Override
                    public void onError(AdError adError) {
                        // Without a spare platform the caller gets the failure; the error report
                        // is sent either way.
                        if ("".equals(spareType)) {
                            rewardVideoADListener.videoAdFailed(adError.getErrorMsg());
                        }
                        rewardStateListener.error("tx", adError.getErrorMsg(), spareType, adZoneId, adError.getErrorCode() + "", errorTime);
                    }
                }, volumeOn);
        txrewardVideoAD.loadAD();
    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideo() {
        // Does nothing if the SDK object was never created.
        if (null != txrewardVideoAD) {
            if (!txrewardVideoAD.hasShown()) {
                // 广告未过期时才展示
                if (SystemClock.elapsedRealtime() < (txrewardVideoAD.getExpireTimestamp() - 1000)) {
                    txrewardVideoAD.showAD();
                } else {
                    if ("".equals(spareType)) {
                        rewardVideoADListener.videoAdFailed("激励视频广告已过期，请再次请求广告后进行广告展示！");
                    }
                    rewardStateListener.error("tx", "激励视频广告已过期，请再次请求广告后进行广告展示！", spareType, adZoneId, "", errorTime);
                }
            } else {
                // A repeat call after a show lands here and is reported as an error rather than
                // replaying.
                if ("".equals(spareType)) {
                    rewardVideoADListener.videoAdFailed("此条广告已经展示过，请再次请求广告后进行广告展示！");
                }
                rewardStateListener.error("tx", "此条广告已经展示过，请再次请求广告后进行广告展示！", spareType, adZoneId, "", errorTime);
            }
        }
    }
}
