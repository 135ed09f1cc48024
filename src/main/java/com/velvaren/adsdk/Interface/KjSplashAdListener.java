package com.velvaren.adsdk.Interface;

/**
 * 开屏回调
 *
 */

public interface KjSplashAdListener {
    //点击
    void onAdClick();

    //关闭
    void onAdDismiss();

    //失败
    void onFailed(String error);

    //显示
    void onAdShow();

    //曝光回调
    void onADExposure();

    //奖励回调
    void onAdReWard(int type);
}
