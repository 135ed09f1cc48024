/*
 * Reporting sink for splash ads; BdSplashAd calls show with platform "bd" or "bd_Present" and
 * passes an empty appid to error.
 */
package com.velvaren.adsdk.Interface;

public interface AdStateListener {

    /**
     * 过程中报错会走该方法
     */
    void error(String platform, String errorMsg, String sparePlatform, String zoneId, String appid, int errorTime);

    /**
     * 广告显示会回调,show的时候请携带对应平台参数，避免错误
     */
    void show(String platform, String zonedId, String type);

    /**
     * 广告点击会回调,click的时候请携带对应平台参数，避免错误
     */
    void click(String platform, String zonedId, String type);

}
