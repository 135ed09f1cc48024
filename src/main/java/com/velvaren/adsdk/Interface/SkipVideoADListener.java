/*
 * Similar to RewardVideoADListener, but videoRewardVerify carries an int rewardTime, and
 * videoSureClick reports a boolean.
 */
package com.velvaren.adsdk.Interface;

public interface SkipVideoADListener {

    void videoADShow();

    void videoADClick();

    void videoLoadSuccess();

    void videoCached();

    void videoAdFailed(String error);

    /**
     * 视频播放完成
     */
    void videoPlayComplete();

    void videoAdClose();

    void videoSureClick(boolean isSureClick);

    void videoRewardVerify(int rewardTime);

}
