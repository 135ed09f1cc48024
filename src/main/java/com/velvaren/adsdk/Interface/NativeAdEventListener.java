/*
 * Native ad events for click, exposure and status change, plus errors with an int code and
 * message.
 */
package com.velvaren.adsdk.Interface;

public interface NativeAdEventListener {
    /**
     * 广告点击回调
     */
    void onADClicked();

    /**
     * 广告错误信息回调
     */
    void onADError(int errCode, String errMsg);

    /**
     * 广告曝光回调
     */
    void onADExposed();

    /**
     * 广告状态变化回调
     */
    void onADStatusChanged();
}
