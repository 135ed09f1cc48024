/*
 * Plays a rewarded video for a game: it asks AdManager for the rewarded ad config, loads a video
 * ad, registers a listener under that config's platform and starts LetoRewardedVideoActivity with
 * the first ad loaded. The outcome returns through IApiResultListener: success once the video is
 * dismissed, failure at any step before that. Every failure in this file reports isCancelled as
 * false.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;

import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.IVideoAdListener;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.net.IAdCallback;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.LetoRewardedVideoActivity;

import java.util.List;

/** The ad calls a game makes: here, a rewarded video from the ad policy, played to its close. */
public class ApiContainer {
    public enum ApiName { SHOW_VIDEO }

    public interface IApiResultListener {
        void onApiSuccess(ApiName apiName, Object data);

        void onApiFailed(ApiName apiName, boolean isCancelled);
    }

    private final Context context;
    private final AppConfig appConfig;

    public ApiContainer(Context context, AppConfig appConfig) {
        this.context = context;
        this.appConfig = appConfig;
    }

    /** Succeeds when the video is watched and closed; fails when no ad is to be had or it will not play. */
    public void showVideo(final IApiResultListener listener) {
        final AdManager ads = AdManager.getInstance();
        // Without an AdManager instance or a config there is nothing to play, so the call fails at
        // once without loading.
        final AdConfig config = ads == null ? null : ads.getRewardedAdConfig(false);
        if (config == null) {
            listener.onApiFailed(ApiName.SHOW_VIDEO, false);
            return;
        }
        ads.loadVideoAd(context, new IAdCallback() {
            @Override
            public void onSuccess(List<MgcAdBean> list) {
                if (list == null || list.isEmpty()) {
                    // An empty answer takes the same failure path as a load error.
                    onFail(-1, "no ad");
                    return;
                }
                // Registered before the activity starts, so the video's close or failure reaches
                // this request's listener.
                ads.putVideoAdListener(config.getPlatform(), new IVideoAdListener() {
                    public void onPresent(String platform) { }

                    public void onVideoCache(String platform) { }

                    public void onClick(String platform) { }

                    public void onDismissed(String platform) {
                        listener.onApiSuccess(ApiName.SHOW_VIDEO, null);
                    }

                    public void onFailed(String platform, String message) {
                        listener.onApiFailed(ApiName.SHOW_VIDEO, false);
                    }
                });
                ads.decrementRewardedShowCount(false);
                // Only the first ad in the list is played.
                LetoRewardedVideoActivity.start(context, appConfig, config, list.get(0));
            }

            @Override
            public void onFail(int code, String message) {
                listener.onApiFailed(ApiName.SHOW_VIDEO, false);
            }
        });
    }
}
