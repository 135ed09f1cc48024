// Stand-in for the Baidu Mobads ad SDK, a closed ad service: not the vendor's code.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.AdView;

import adstandin.BlankAd;

/** A blank rewarded video: load caches it (fails without an app sid or ad place); show plays 5 s, completes and closes. */
public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        BlankAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(AdView.getAppSid()) || TextUtils.isEmpty(adPlaceId)) listener.onAdFailed("appsid or adPlaceId missing");
            else listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        listener.onAdShow();
        BlankAd.countdown(BlankAd.SHOW_MILLIS, null, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }
}
