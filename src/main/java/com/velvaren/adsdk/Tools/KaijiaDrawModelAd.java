/*
 * Loads a draw-style native ad: loadDrawModelAd asks the server which source to use unless the
 * ad-free period is still running, and onReqSuccess passes that source's app and zone IDs to
 * loadAdBySource. Only the tt and ks sources create an ad object; any other source does nothing
 * further. The nativeListener field is handed to those objects, and through it their clicks, shows
 * and errors are encoded and uploaded with the session uuid taken from the switch reply.
 */
package com.velvaren.adsdk.Tools;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.velvaren.adsdk.Interface.DrawModelListener;
import com.velvaren.adsdk.Interface.NativeListener;
import com.velvaren.adsdk.KSAd.KsDrawModelAd;
import com.velvaren.adsdk.TTAd.TtDrawModelAd;
import com.velvaren.adsdk.Utils.AdTimeUtils;
import com.velvaren.adsdk.Utils.PayloadCodec;
import com.velvaren.adsdk.Utils.AdRequestBuilder;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.api.Interface.ReqCallBack;
import com.velvaren.adsdk.http.AdApi;
import com.velvaren.adsdk.bean.DrawSlot;
import com.velvaren.adsdk.bean.SwitchData;
import com.velvaren.adsdk.center.AdCenter;

import java.util.UUID;

public class KaijiaDrawModelAd implements ReqCallBack {
    private Activity activity;
    private DrawModelListener listener;
    private DrawSlot drawSlot;
    /**
     * Session id for reports; set from the switch reply, or made at random when the reply has none
     * or the switch fails.
     */
    private String uuid;
    private NativeListener nativeListener = new NativeListener() {
        @Override
        public void click(String type, int adId, String uuid, String adUrl, String title, String sourceUrl, String originUrl) {
            // Both click and show go through reportEvent with the slot's zone id.
            reportEvent("click", type, drawSlot.getAdZoneId(), adId, uuid, adUrl, title, sourceUrl, originUrl);
        }

        @Override
        public void error(String adType, String e, String zoneId, String code) {
            // Retry count is always 0 here, as no spare source is tried.
            String content = AdRequestBuilder.buildExceptionParams(activity, "exception", drawSlot.getAdZoneId(), adType, e, zoneId, code, KaijiaDrawModelAd.this.uuid, 0);
            content = PayloadCodec.encode(content);
            AdApi.uploadException(activity, content, KaijiaDrawModelAd.this);
        }

        @Override
        public void show(String type, int adId, String uuid, String adUrl, String title, String sourceUrl, String originUrl) {
            reportEvent("show", type, drawSlot.getAdZoneId(), adId, uuid, adUrl, title, sourceUrl, originUrl);
        }
    };

    public KaijiaDrawModelAd(Activity activity, DrawSlot drawSlot, DrawModelListener listener) {
        this.activity = activity;
        this.drawSlot = drawSlot;
        this.listener = listener;
    }

    public void loadDrawModelAd() {
        long currentTime = PrefsUtils.getLong(activity, "lastVideoShowTime");
        // A stored 0 falls back to 30 minutes, as in the banner flow.
        int time = PrefsUtils.getInt(activity, "noAdTime") == 0 ? 30 : PrefsUtils.getInt(activity, "noAdTime");
        // The switch is fetched only when AdTimeUtils reports the interval since the last video
        // show has passed; otherwise the listener gets the ad-free message.
        if (AdTimeUtils.isIntervalElapsed(currentTime, System.currentTimeMillis(), time)) {
            String json = AdRequestBuilder.buildSwitchParams(activity, "switch", drawSlot.getAdZoneId(), "NativeDraw");
            json = PayloadCodec.encode(json);
            AdApi.getSwitch(activity, json, this);
        } else {
            listener.onError("您已获得" + time + "分钟免广告权益");
        }
    }

    @Override
    public void onReqFailed(int requestCode, String e) {
        // Only the switch request, code 1, is handled; other failing codes are ignored.
        switch (requestCode) {
            case 1:
                String failMsg = "switch_f:" + e;
                // No reply means no server uuid, so a random one is used for the exception report.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                nativeListener.error("switch", e, "", "");
                listener.onError(e);
                break;
        }
    }

    @Override
    public void onReqSuccess(int requestCode, Object data) {
        // Any code other than 1 is ignored, and a null parse result reports nothing.
        if (requestCode == 1) {
            Gson gson = new Gson();
            SwitchData switchData = gson.fromJson(PayloadCodec.decode(data.toString()), SwitchData.class);
            if (switchData != null) {
                // A missing or empty server uuid is replaced by a random 32-character one.
                if (null == switchData.getUuid() || "".equals(switchData.getUuid())) {
                    uuid = UUID.randomUUID().toString().replaceAll("-", "");
                } else {
                    uuid = switchData.getUuid();
                }
                if ("200".equals(switchData.getCode())) {
                    loadAdBySource(switchData.getSource(), switchData.getAppID(), switchData.getCodeZoneId());
                } else {
                    String msg = switchData.getMsg() != null ? switchData.getMsg() : "未知错误";
                    String code = switchData.getCode() != null ? switchData.getCode() : "0";
                    // Any code other than "200" fails at once, since no spare source is tried
                    // here.
                    listener.onError(msg);
                    nativeListener.error("switch", msg, "", code);
                }
            }
        }
    }

    private void reportEvent(String behaviour, String type, String adZoneId, int adId, String tag, String adUrl, String title, String imgSrc, String clcUrl) {
        // The session uuid is used for every event.
        String content = AdRequestBuilder.buildEventParams(activity, behaviour, adZoneId, adId, uuid, type, adUrl, title, imgSrc, clcUrl);
        content = PayloadCodec.encode(content);
        AdApi.uploadEvent(activity, content, KaijiaDrawModelAd.this);
    }

    private void loadAdBySource(String source, String appID, String codeZoneId) {
        if ("tt".equals(source)) {
            PrefsUtils.putString(activity, "kaijia_tt_appID", appID);
            PrefsUtils.putString(activity, "kaijia_tt_adZoneId_draw", codeZoneId);
            // The tt SDK is initialised on every load, unlike the banner path, which skips it for
            // a repeated source.
            TTAdSdk.init(activity, AdCenter.getInstance(activity).buildConfig(activity, appID));
            // The created ad objects are not kept in fields; they receive the host and native
            // listeners directly.
            new TtDrawModelAd(activity, codeZoneId, drawSlot, listener, nativeListener);
        } else if ("ks".equals(source)) {
            AdCenter.getInstance(activity).initKSSDK(activity, appID);
            new KsDrawModelAd(activity, codeZoneId, drawSlot, listener, nativeListener);
        }
    }
}
