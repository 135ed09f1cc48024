/*
 * A loaded vertical video ad. The caller takes its view to place in the caller's own container and
 * registers the nested listener for show, click and video playback events.
 */
package com.velvaren.adsdk.Interface;

import android.view.View;

public interface DrawModelAd {

    /**
     * 获取广告视图view,用户可以展示在自己的容器中
     */
    View getExpressAdView();

    void setDrawAdInteractionListener(DrawAdInteractionListener listener);

    void destroy();

    /**
     * Playback events cover start, pause, continue, completion and error, none of which carry
     * data.
     */
    interface DrawAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onVideoPlayStart();

        void onVideoAdComplete();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoAdContinuePlay();
    }
}
