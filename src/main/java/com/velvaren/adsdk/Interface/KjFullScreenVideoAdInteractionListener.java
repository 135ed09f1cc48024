/*
 * Full-screen video callbacks covering load, cache, show, click, completion, skip, close and
 * failure with a message.
 */
package com.velvaren.adsdk.Interface;

/**
 * 视频全屏点击
 *
 */
public interface KjFullScreenVideoAdInteractionListener {

    void onAdShow();

    void onAdLoadSuccess();

    void onFullVideoCached();

    void onFailed(String error);

    void onAdVideoClick();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();
}
