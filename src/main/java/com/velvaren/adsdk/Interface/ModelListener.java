/*
 * Template reporting sink whose error signature matches AdStateListener.error. show and click
 * carry the result, an int load type, current and spare platform, zone, appid and type name.
 */
package com.velvaren.adsdk.Interface;

/**
 * 模板统一错误返回
 */

public interface ModelListener {
    void error(String platform, String errorMsg, String sparePlatform, String zoneId, String appid, int errorTime);

    void show(String result, int loadType, String curPlatform, String spare, String zoneId, String appid, String typeName);

    void click(String result, int loadType, String curPlatform, String spare, String zoneId, String appid, String typeName);
}
