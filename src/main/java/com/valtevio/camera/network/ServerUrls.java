/*
 * Builds the server URLs the app opens or calls. The host is chosen from App.platformName on each
 * call, so changing that value moves every getter except getUploadUrl and getPromoUrl. The class
 * also holds image size strings and a helper that appends resize parameters to a picture URL.
 */
package com.valtevio.camera.network;

import android.text.TextUtils;

import com.valtevio.camera.App;

public class ServerUrls {

    public static String testBaseUrl = "https://test.service.example/";
    public static String dev25Url = "http://192.168.0.25:8080/";
    public static String dev77Url = "http://192.168.0.77:7090/";
    public static String dev110Url = "http://192.168.0.110:8080/";
    public static String dev65Url = "http://192.168.0.65:8080/";
    public static String dev68Url = "http://192.168.0.68:8080/";
    public static String dev121Url = "http://192.168.0.121:8080/";
    public static String prodBaseUrl = "https://service.example/";


    public static String getServerUrl() {
        // Any platformName not listed falls back to the production server; a null value would make
        // the string switch throw NullPointerException.
        switch (App.platformName) {
            case "26":
                return dev25Url;
            case "77":
                return dev77Url;
            case "110":
                return dev110Url;
            case "65":
                return dev65Url;
            case "68":
                return dev68Url;
            case "121":
                return dev121Url;
            case "TEST":
                return testBaseUrl;
            default:
                return prodBaseUrl;
        }
    }


    public static String getBaseUrl() {
        return getServerUrl() + "api/";
    }

    /**
     * 广告免除协议
     */
    public static String getAdFreeUrl() {
        return getServerUrl() + "agreement/AdFreeService";
    }


    public static String getGuideUrl() {
        return getServerUrl() + "resources/gd/guide.html";
    }

    public static String getUploadUrl() {
        // isProduction returns true, so this gives prodBaseUrl + "api/file/upload" whatever
        // platformName is.
        return (isProduction() ? prodBaseUrl : testBaseUrl) + "api/file/upload";
    }

    public static boolean isProduction() {
        return true;
    }

    //  动图压缩规定选择
    public static String imageSize800 = "h_800,w_800";
    public static String imageSize600 = "h_600,w_600";
    public static String imageSize400 = "h_400,w_400";
    public static String imageSize300 = "h_300,w_300";
    public static String imageSize250 = "h_250,w_250";
    public static String imageSize200 = "h_200,w_200";
    public static String imageSize150 = "h_150,w_150";
    public static String imageSize100 = "h_100,w_100";
    public static String imageSize50 = "h_50,w_50";

    public static String getResizedImageUrl(String origin, String ImageSize) {
        // Example: origin "a.jpg" with imageSize300 gives
        // a.jpg?x-oss-process=image/resize,m_mfit,h_300,w_300/quality,Q_80; origin is used exactly
        // as given.
        return origin + "?x-oss-process=image/resize,m_mfit," + ImageSize + "/quality,Q_80";
    }


    //    保密条款
    public static String getNdaUrl() {
        return getServerUrl() + "agreement/NDA";
    }


    //    隐私条款
    public static String getSalUrl() {
        return getServerUrl() + "agreement/SAL";
    }

    /**
     * 团队成员功能手册
     */
    public static String getManualUrl() {
        return getServerUrl() + "doc/team_manual/guide.html";
    }

    public static String getShareUrl(String shareId, String key, String id, String joinId) {
        // joinId is appended only when it is non-empty. For example, shareId "s", key "k", id "1"
        // and a null joinId give the server URL plus resources/share/s.html?invitationCode=k&id=1.
        // None of the values are URL-encoded here.
        String url = getServerUrl() + "resources/share/" + shareId + ".html?invitationCode=" + key + "&id=" + id;
        if (!TextUtils.isEmpty(joinId)) {
            return url + "&joinId=" + joinId;
        }
        return url;
    }

    public static String getPromoUrl() {
        // A fixed address that does not follow platformName.
        return "https://photos.example/?channel=ydjw-xkbt";
    }
}
