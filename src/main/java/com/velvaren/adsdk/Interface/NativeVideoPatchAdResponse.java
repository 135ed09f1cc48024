/*
 * One native video ad as seen by the caller. Creative fields such as title, description, icon,
 * images, call-to-action text and main picture size are read through getters. Playback is
 * controlled through the play, pause, resume, stop, mute and progress calls. Finally, the ad is
 * attached to the caller's views through the three bind methods.
 */
package com.velvaren.adsdk.Interface;

import android.view.View;
import android.widget.FrameLayout;

import com.velvaren.adsdk.bean.VideoPatchOption;
import com.velvaren.adsdk.view.KjMediaView;
import com.velvaren.adsdk.view.KjNativeAdContainer;

import java.util.List;

public interface NativeVideoPatchAdResponse {

    boolean isAppAd();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getMultiPicUrls();

    String getCTAText();

    int getMainPicWidth();

    int getMainPicHeight();

    String getAdLogoUrl();

    void setNativeADMediaListener(NativeAdMediaListener listener);

    int getAdPatternType();


    int getAppStatus();

    void stopVideo();

    void resumeVideo();

    void playVideo();

    void pauseVideo();

    void resume();

    void destroy();

    void setVideoMute(boolean mute);

    int getProgress();

    void bindMediaView(KjMediaView mediaView, VideoPatchOption option);

    void bindCTAViews(List<View> ctaViews);

    /**
     * The click view lists are raw List types, so their element types are not checked at compile
     * time.
     */
    void bindAdToView(KjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List clickViews, List customClickViews);
}
