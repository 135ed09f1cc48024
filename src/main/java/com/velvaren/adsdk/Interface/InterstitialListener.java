/*
 * Ready callback with a flag, a possibly third-party ad object and a source string.
 */
package com.velvaren.adsdk.Interface;

public interface InterstitialListener {
    /**
     * adObject 参数 可以为三方的广告对象
     */
    void readyShow(boolean isReady, Object adObject, String from);
}
