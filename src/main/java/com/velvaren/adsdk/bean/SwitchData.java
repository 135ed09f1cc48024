/*
 * Holds the switch answer as Gson fills it from the decoded JSON; any field the JSON lacks keeps
 * its default value.
 */
package com.velvaren.adsdk.bean;

/**
 * The kj server's switch answer: the source to load for a zone and its spare.
 */
public class SwitchData {
    /**
     * uuid and spareType start empty rather than null, but an explicit JSON null still overwrites
     * them, which is why KjSplashAd checks both for null.
     */
    private String uuid = "";
    private String code;
    private String msg;
    private String source;
    private String appID;
    private String codeZoneId;
    private String spareType = "";
    private String spareAppID;
    private String spareCodeZoneId;

    public String getUuid() {
        return uuid;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSource() {
        return source;
    }

    public String getAppID() {
        return appID;
    }

    public String getCodeZoneId() {
        return codeZoneId;
    }

    public String getSpareType() {
        return spareType;
    }

    public String getSpareAppID() {
        return spareAppID;
    }

    public String getSpareCodeZoneId() {
        return spareCodeZoneId;
    }
}
