/*
 * Reporting sink whose show and click carry a package name; error ends with an int called
 * loadTime.
 */
package com.velvaren.adsdk.Interface;

public interface NativeUnifiedListener {
    void show(String platform, String zoneId, String type, String PkgName);

    void click(String platform, String zoneId, String type, String PkgName);

    void error(String platform, String errorMsg, String sparePlatform, String zoneId, String appid, int loadTime);
}
