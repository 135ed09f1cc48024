/*
 * Drives a single splash ad request. The constructor sends the switch request; its answer names a
 * source with its app and slot ids, and loadAdBySource starts that source's splash class with the
 * shared skip view, listener and state callbacks. Each error reported through stateListener is
 * uploaded, and if the switch answer gave a spare source, that source is loaded once with the
 * spare ids. Show and click events are uploaded under the same uuid as the errors.
 */
package com.velvaren.adsdk.Tools;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTADManager;
import com.velvaren.adsdk.BDAd.BdSplashAd;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.KjSplashAdListener;
import com.velvaren.adsdk.TXAd.TxSplashAd;
import com.velvaren.adsdk.Utils.AdRequestBuilder;
import com.velvaren.adsdk.Utils.PayloadCodec;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.api.Interface.ReqCallBack;
import com.velvaren.adsdk.bean.SwitchData;
import com.velvaren.adsdk.http.AdApi;
import com.velvaren.adsdk.view.roundView;

import java.util.UUID;

/**
 * Runs the mediation flow for one splash slot, as Banner does for banners: a switch request picks
 * the source ("tx" GDT, "bd" Baidu), one fallback to the spare source is tried on error, and shows,
 * clicks and errors are reported to the kj server.
 */
public class KjSplashAd implements ReqCallBack {
    /**
     * Countdown length, passed only to the "tx" splash class.
     */
    private static final int overTime = 5;
    private final Activity activity;
    private final String zoneId;
    private final ViewGroup container;
    private final KjSplashAdListener adListener;
    private final roundView skip;
    private SwitchData switchData;
    private String uuid;
    /**
     * Spare source still available for a fallback, or empty when none is left. It is set from the
     * switch answer and cleared just before the spare loads.
     */
    private String spareType = "";
    /**
     * Attempt number sent in exception reports and to the splash classes: 1 for the first source,
     * 2 after a fallback.
     */
    private int retryCount = 1;

    private final AdStateListener stateListener = new AdStateListener() {
        @Override
        public void error(String source, String errorMsg, String spare, String bZoneId, String code, int errorTime) {
            // Every error is uploaded first, whether or not a fallback follows. The upload answers
            // with request code 2, which onReqSuccess and onReqFailed both ignore.
            String content = AdRequestBuilder.buildExceptionParams(activity, "exception", zoneId, source, errorMsg, "", code, uuid, errorTime);
            AdApi.uploadException(activity, PayloadCodec.encode(content), KjSplashAd.this);
            // switchData is null when the switch request itself failed, so that error never starts
            // a fallback.
            if (switchData != null && !"".equals(spareType)) {
                String spareSource = spareType;
                // An empty spareType marks the spare load as the last attempt.
                spareType = "";
                retryCount++;
                loadAdBySource(spareSource, switchData.getSpareAppID(), switchData.getSpareCodeZoneId());
            }
        }

        @Override
        public void show(String source, String msg, String msgType) {
            reportEvent("show", source, msg, msgType);
        }

        @Override
        public void click(String source, String msg, String msgType) {
            reportEvent("click", source, msg, msgType);
        }
    };

    public KjSplashAd(Activity activity, String zoneId, ViewGroup container, KjSplashAdListener adListener) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.container = container;
        this.adListener = adListener;
        this.skip = new roundView(activity);
        // The request is sent as soon as the object is built; the answer arrives on the main
        // thread through onReqSuccess or onReqFailed.
        String json = AdRequestBuilder.buildSwitchParams(activity, "switch", zoneId, "splash");
        AdApi.getSwitch(activity, PayloadCodec.encode(json), this);
    }

    @Override
    public void onReqSuccess(int requestCode, Object data) {
        // Only the switch answer (code 1) is handled here; event and exception uploads also answer
        // through this callback, with code 2.
        if (requestCode != 1) {
            return;
        }
        switchData = new Gson().fromJson(PayloadCodec.decode(data.toString()), SwitchData.class);
        // A missing or empty server uuid is replaced by a random UUID without hyphens, which is 32
        // hex characters.
        uuid = switchData.getUuid() == null || "".equals(switchData.getUuid())
                ? UUID.randomUUID().toString().replaceAll("-", "") : switchData.getUuid();
        if ("200".equals(switchData.getCode())) {
            // Recorded before the first load, so errors from the first source can see whether a
            // spare is left.
            spareType = switchData.getSpareType() == null ? "" : switchData.getSpareType();
            loadAdBySource(switchData.getSource(), switchData.getAppID(), switchData.getCodeZoneId());
        } else {
            String msg = switchData.getMsg() != null ? switchData.getMsg() : "未知错误";
            adListener.onFailed(msg);
            // spareType is still empty at this point, so this report uploads the failure without
            // starting a fallback.
            stateListener.error("switch", msg, "", "", switchData.getCode(), retryCount);
        }
    }

    @Override
    public void onReqFailed(int requestCode, String errorMsg) {
        if (requestCode == 1) {
            // A uuid is still created so that the exception report below carries one.
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            adListener.onFailed(errorMsg);
            stateListener.error("switch", errorMsg, "", "", "", retryCount);
        }
    }

    private void loadAdBySource(String source, String appID, String codeZoneId) {
        // A finishing activity gets no ad and no callback.
        if (activity.isFinishing()) {
            return;
        }
        if ("tx".equals(source)) {
            PrefsUtils.putString(activity, "kaijia_tx_appID", appID);
            GDTADManager.getInstance().initWith(activity, appID);
            new TxSplashAd(activity, appID, codeZoneId, spareType, adListener, container, stateListener, skip, overTime, retryCount);
        } else if ("bd".equals(source)) {
            PrefsUtils.putString(activity, "kaijia_baidu_appID", appID);
            new BdSplashAd(activity, codeZoneId, appID, spareType, adListener, container, stateListener, retryCount, skip);
        } else {
            // The host hears of the failure only when no spare is left; otherwise the error call
            // below loads the spare. For example, source "xx" with spare "bd" loads bd, while an
            // unsupported spare ends in onFailed.
            if ("".equals(spareType)) {
                adListener.onFailed("不支持的广告源 " + source);
            }
            stateListener.error(String.valueOf(source), "不支持的广告源", spareType, codeZoneId, "", retryCount);
        }
    }

    private void reportEvent(String event, String source, String msg, String msgType) {
        // Splash events are sent with adId 0 and an empty title and extra.
        String json = AdRequestBuilder.buildEventParams(activity, event, zoneId, 0, uuid, source, "", msg, msgType, "");
        AdApi.uploadEvent(activity, PayloadCodec.encode(json), this);
    }
}
