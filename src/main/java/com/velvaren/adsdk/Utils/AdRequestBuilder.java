/*
 * Builds the JSON bodies of the ad server's switch, event and exception requests on a shared base
 * of type, zone id, stored app id and package name. KjSplashAd encodes the resulting string with
 * PayloadCodec before posting it.
 */
package com.velvaren.adsdk.Utils;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON bodies of the kj server requests; each carries the kj app id and the host app's package.
 */
public class AdRequestBuilder {
    private static JSONObject base(Activity activity, String type, String zoneId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("zoneId", zoneId);
        // Read from the preference that AdCenter.setAppID writes; if it was never set, the empty
        // string is sent.
        json.put("appId", PrefsUtils.getString(activity, "kaijia_appID"));
        json.put("packageName", activity.getPackageName());
        return json;
    }

    public static String buildSwitchParams(Activity activity, String type, String zoneId, String adType) {
        try {
            return base(activity, type, zoneId).put("adType", adType).toString();
        } catch (JSONException e) {
            // Each builder catches JSONException and returns "{}", so callers always get a string
            // to encode.
            return "{}";
        }
    }

    public static String buildEventParams(Activity activity, String event, String zoneId, int adId, String uuid,
                                          String source, String title, String msg, String msgType, String extra) {
        try {
            // For events the type field is fixed to "event", and the event name, such as show or
            // click, goes under its own key.
            return base(activity, "event", zoneId).put("event", event).put("adId", adId).put("uuid", uuid)
                    .put("source", source).put("title", title).put("msg", msg).put("msgType", msgType)
                    .put("extra", extra).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static String buildExceptionParams(Activity activity, String type, String zoneId, String errorType, String msg,
                                              String adId, String code, String uuid, int retryCount) {
        try {
            // KjSplashAd passes its attempt number here, which is sent under the retryCount key.
            return base(activity, type, zoneId).put("errorType", errorType).put("msg", msg).put("adId", adId)
                    .put("code", code).put("uuid", uuid).put("retryCount", retryCount).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
