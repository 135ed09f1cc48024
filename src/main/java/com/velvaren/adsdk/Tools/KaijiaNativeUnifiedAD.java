/*
 * Loads unified native ads for one zone through the tx SDK, after a switch request names the
 * platform and code zone. loadAD stores the count and sends the switch request. A 200 reply with
 * source "tx" saves the ids and builds a NativeUnifiedAD, configured with the optional settings
 * the setters stored, which loads the ads and wraps each one in NativeUnifiedData for the app.
 * Failures go through unifiedListener.error, which reports them and retries once on the spare
 * platform from the switch reply. Only "tx" can be tried, because initTxAd ignores every other
 * source.
 */
package com.velvaren.adsdk.Tools;

import android.app.Activity;

import com.google.gson.Gson;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.velvaren.adsdk.Interface.NativeUnifiedAdData;
import com.velvaren.adsdk.Interface.NativeUnifiedLinstener;
import com.velvaren.adsdk.Interface.NativeUnifiedListener;
import com.velvaren.adsdk.TXAd.NativeUnifiedData;
import com.velvaren.adsdk.Utils.PayloadCodec;
import com.velvaren.adsdk.Utils.AdRequestBuilder;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.api.Interface.ReqCallBack;
import com.velvaren.adsdk.net.AdApi;
import com.velvaren.adsdk.bean.SwitchData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KaijiaNativeUnifiedAD implements ReqCallBack {
    private Activity activity;
    private String adZoneId;

    private String uuid;
    private SwitchData switchData;
    private String source;
    private String spare_Type;
    private NativeUnifiedAD nativeUnifiedAd;
    /**
     * Number of ads passed to loadData; set by loadAD.
     */
    private int adCount = 0;

    /**
     * A value of 0 or null means unset, and applyAdConfig then skips it, leaving the SDK's own
     * default. The values are read when the SDK object is built after the switch reply, so the
     * setters must be called before then to take effect.
     */
    private int videoPlayPolicy = 0;
    private int videoContainerRender = 0;
    private DownAPPConfirmPolicy downAppConfirmPolicy = null;

    private NativeUnifiedLinstener unifiedAdListener;

    /**
     * Attempt counter. loadAD resets it to 1 and each error report adds one.
     */
    private int adReqTime = 1;
    private int minVideoDuration = 0;
    private int maxVideoDuration = 0;

    public KaijiaNativeUnifiedAD(Activity activity, String adZoneId, NativeUnifiedLinstener unifiedAdListener) {
        this.activity = activity;
        this.adZoneId = adZoneId;
        this.unifiedAdListener = unifiedAdListener;
    }

    public void loadAD(int count) {
        adCount = count;
        long start_time = System.currentTimeMillis();
        adReqTime = 1;

        Map<String,Object> map = AdRequestBuilder.buildRequest(activity, "switch",  adZoneId,"xxl");
        String encodeParams = PayloadCodec.encode(map);
        AdApi.requestSwitch(activity,encodeParams,this);
    }

    @Override
    public void onReqFailed(int i, String s) {
        // Only a failed switch request (code 1) is handled; other codes are ignored. The exception
        // report goes out before the app's onNoAD, which gets error code 0.
        switch (i) {
            case 1:
                uuid = UUID.randomUUID().toString().replaceAll("-", "");

                unifiedListener.error("switch", s, "", "", "", adReqTime);
                unifiedAdListener.onNoAD(0, s);
                break;
        }
    }

    @Override
    public void onReqSuccess(int i, Object obj) {
        switch (i){
            case 1:

                String content = PayloadCodec.decode(obj.toString());
                switchData = new Gson().fromJson(content, SwitchData.class);
                if (null != switchData) {
                    String suuid = switchData.getUuid();
                    if (null == suuid || "".equals(suuid)) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }

                    String spareType = switchData.getSpareType();
                    String code = switchData.getCode();
                    // A 200 reply whose source is not "tx" makes initTxAd do nothing, so the app
                    // gets neither ads nor onNoAD.
                    if ("200".equals(code)) {
                        source = switchData.getSource();

                        String appID = switchData.getAppID();
                        String codeZoneId = switchData.getCodeZoneId();

                        initTxAd(source, "", switchData.getSpareType(), appID, codeZoneId, adReqTime);
                    } else {
                        String msg = switchData.getMsg();
                        if (null == msg) {
                            msg = "未知错误";
                        }
                        String backCode = switchData.getCode();
                        if (null == backCode) {
                            backCode = "0";
                        }

                        String sure_spare_type = switchData.getSpareType();
                        if (null == sure_spare_type) {
                            sure_spare_type = "";
                        }

                        // The app hears of a failed switch only when the spare is not "tx". With a
                        // "tx" spare, the error call below starts that attempt: error("switch",
                        // msg, "tx", "", code, 1) raises adReqTime to 2 and runs initTxAd("tx",
                        // "switch", "", spareAppID, spareCodeZoneId, 2).
                        if (!"tx".equals(sure_spare_type)) {
                            unifiedAdListener.onNoAD(0, msg);
                        }
                        unifiedListener.error("switch", msg, sure_spare_type, "", backCode, adReqTime);
                    }

                }
                break;
        }
    }


    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.downAppConfirmPolicy = policy;
    }

    public void setMaxVideoDuration(int duration) {
        this.maxVideoDuration = duration;
    }

    public void setMinVideoDuration(int duration) {
        this.minVideoDuration = duration;
    }

    public void setVideoADContainerRender(int render) {
        this.videoContainerRender = render;
    }

    public void setVideoPlayPolicy(int policy) {
        this.videoPlayPolicy = policy;
    }

    /**
     * spareType goes on to loadTxAd, where it decides whether onNoAD is passed to the app. The app
     * id and code zone are kept in preferences under fixed keys.
     */
    private void initTxAd(String source, String failedType, String spareType, String appID, String adZoneId, int adReplyTime) {
        if ("tx".equals(source)) {
            PrefsUtils.putString(activity,"kaijia_tx_appID",appID);
            PrefsUtils.putString(activity,"kaijia_tx_adZoneId_native_unified",adZoneId);
            loadTxAd(appID, adZoneId, spareType, adReplyTime);
        }
    }

    private void loadTxAd(String appID, String adZoneId, String spareType, int adReplyTime) {
        // A fresh SDK object is built for each attempt, so the fallback uses its own app id and
        // code zone.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd = null;
        }

        // Inside this listener, adZoneId is the method's parameter, the platform code zone, not
        // the field.
        nativeUnifiedAd = new NativeUnifiedAD(activity, appID, adZoneId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                List<NativeUnifiedAdData> nativeUnifiedAdDateList2 = new ArrayList<>();
                // Each SDK ad is wrapped with the code zone and attempt number, gets
                // unifiedListener for its reports, and gets a random id. The wrapped list goes to
                // the app even when it is empty.
                for (int i = 0; i < adList.size(); i++) {
                    NativeUnifiedData nativeUnifiedData = new NativeUnifiedData(adList.get(i), adZoneId, adReplyTime);
                    nativeUnifiedData.setListener(unifiedListener);

                    String appuuid = UUID.randomUUID().toString().replaceAll("-", "");
                    nativeUnifiedData.setNative_uuid(appuuid);

                    nativeUnifiedAdDateList2.add(nativeUnifiedData);
                }

                unifiedAdListener.onADLoaded(nativeUnifiedAdDateList2);

            }

            @Override
            public void onNoAD(AdError adError) {
                // With a "tx" spare type set, the app is not told. The error report below starts the
                // fallback instead.
                if (!"tx".equals(spareType)) {
                    unifiedAdListener.onNoAD(adError.getErrorCode(), adError.getErrorMsg());
                }

                // Sends "tx" as the failing step and the spare type as the next platform. The
                // attempt number comes from the field, not from adReplyTime.
                unifiedListener.error("tx", adError.getErrorMsg(), spareType, adZoneId, adError.getErrorCode() + "", adReqTime);
            }

        });

        // Must run after construction and before loadData, because applyAdConfig writes to the
        // object just built.
        applyAdConfig();

        nativeUnifiedAd.loadData(adCount);
    }
    private void reportEvent(String event,String platform,String adZoneId,int num,String get_uuid,String errorMsg,String adap_id,String adap_zone_id){
        // The request carries the uuid field, with an empty string between platform and errorMsg.
        Map<String,Object> map = AdRequestBuilder.buildRequest(activity, event,  adZoneId,num,uuid,platform,"",errorMsg,adap_id,adap_zone_id);
        String encodeParams = PayloadCodec.encode(map);
        AdApi.reportEvent(activity,encodeParams,this);
    }

    private void applyAdConfig() {
        if (downAppConfirmPolicy != null) {
            nativeUnifiedAd.setDownAPPConfirmPolicy(downAppConfirmPolicy);
        }
        if (videoPlayPolicy != 0) {
            nativeUnifiedAd.setVideoPlayPolicy(videoPlayPolicy);
        }
        if (videoContainerRender != 0) {
            nativeUnifiedAd.setVideoADContainerRender(videoContainerRender);
        }
        if (minVideoDuration != 0) {
            nativeUnifiedAd.setMinVideoDuration(minVideoDuration);
        }
        if (maxVideoDuration != 0) {
            nativeUnifiedAd.setMaxVideoDuration(maxVideoDuration);
        }
    }

    private NativeUnifiedListener unifiedListener = new NativeUnifiedListener() {

        @Override
        public void error(String s, String platform, String last_spare_type, String sspAppId, String codezoneId, int num) {
            // The zone, step, message, app id, code zone, uuid and attempt number go into the
            // exception request in that order.
            Map<String,Object> map = AdRequestBuilder.buildRequest(activity, "exception",  adZoneId,s,platform,sspAppId,codezoneId,uuid,num);
            String encodeParams = PayloadCodec.encode(map);
            AdApi.reportException(activity,encodeParams,KaijiaNativeUnifiedAD.this);




            // With a saved switch reply, the counter rises and initTxAd runs on last_spare_type
            // with the spare ids and an empty spare type. A failure there reaches the app, and its
            // error call, carrying "", matches nothing in initTxAd, so the chain ends.
            if (null != switchData) {
                adReqTime++;
                String appID = switchData.getSpareAppID();
                String codeZoneId = switchData.getSpareCodeZoneId();
                initTxAd(last_spare_type, s, "", appID, codeZoneId, num + 1);
            }
            spare_Type = "";
        }

        @Override
        public void click(String s, String appId, String last_spare_type, String retry) {
            // Click and show send a count of 0 and "0". appId, last_spare_type and retry fill
            // reportEvent's errorMsg, adap_id and adap_zone_id slots, in that order.
            reportEvent("click",s,adZoneId,0,"0",appId,last_spare_type,retry);
        }

        @Override
        public void show(String s, String appId, String last_spare_type, String retry) {
            reportEvent("show",s,adZoneId,0,"0",appId,last_spare_type,retry);
        }
    };
}
