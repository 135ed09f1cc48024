/*
 * Self-rendered reporting sink; unlike ModelListener, its error method has no appid or errorTime,
 * while show and click keep the same parameters.
 */
package com.velvaren.adsdk.Interface;

/**
 * 自渲染统一错误返回
 *
 */

public interface NativeListener {
    void error(String platform, String errorMsg, String sparePlatform, String zoneId);

    void show(String result, int loadType, String curPlatform, String spare, String zoneId, String appid, String typeName);

    void click(String result, int loadType, String curPlatform, String spare, String zoneId, String appid, String typeName);
}
