/*
 * Reward video callbacks; BdRewardVideo calls videoRewardVerify immediately before
 * videoPlayComplete when playback ends.
 */
package com.velvaren.adsdk.Interface;

public interface RewardVideoADListener {

    void videoADShow();

    void videoADClick();

    void videoLoadSuccess();

    void videoCached();

    void videoAdFailed(String error);

    void videoPlayComplete();

    void videoAdClose();

    void videoRewardVerify();

}
