/*
 * Fetches native ads for one ad zone in two steps: requestAd asks the server which platform should
 * serve the zone, and the switch reply then picks either the server's own ad list or a third-party
 * adapter. Both replies come back to this object through ReqCallBack, told apart by their code (1
 * for the switch reply, 0 for the ad list), and are decoded with PayloadCodec before Gson parses
 * them. Results and failures go to the app's NativeAdListener2. Each failed request and each
 * non-200 reply is also reported to the server through the internal nativeListener, which carries
 * the uuid taken from the switch reply. Nothing here retries on another platform after a failure.
 */
package com.velvaren.adsdk.Tools;

import android.app.Activity;

import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTADManager;
import com.velvaren.adsdk.Interface.NativeAdListener2;
import com.velvaren.adsdk.Interface.NativeListener;
import com.velvaren.adsdk.KJAdApi.KjApiNativeAd;
import com.velvaren.adsdk.PTAd.PengTaiNativeAd;
import com.velvaren.adsdk.TXAd.TxNativeAd;
import com.velvaren.adsdk.Utils.PayloadCodec;
import com.velvaren.adsdk.Utils.AdRequestBuilder;
import com.velvaren.adsdk.api.Interface.ReqCallBack;
import com.velvaren.adsdk.net.AdApi;
import com.velvaren.adsdk.bean.DrawSlot;
import com.velvaren.adsdk.bean.NativeData;
import com.velvaren.adsdk.bean.NativeElementData;
import com.velvaren.adsdk.bean.NativeElementData2;
import com.velvaren.adsdk.bean.SwitchData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KaijiaNativeAd implements ReqCallBack {
    private Activity activity;
    private String adZoneId;
    private NativeAdListener2 nativelistener2;
    /**
     * One list is kept for the object's whole life. reqKJList clears it and the same object is
     * handed to reqSuccess, so a list the app kept from an earlier request is emptied and refilled
     * by the next one.
     */
    private ArrayList adlist = new ArrayList<NativeElementData2>();

    /**
     * Id sent with every event and exception report. It comes from the switch reply, or is
     * generated locally when the reply has none or the switch request fails.
     */
    private String uuid;

    private SwitchData switchData;

    /**
     * Set when a switch or list request starts. Each reply subtracts it from the current time to
     * get that step's duration.
     */
    private long start_time;
    /**
     * Comes from the DrawSlot and is passed only to the tx, pt and API adapters. The server's own
     * list request does not send it.
     */
    private Integer adNum = 0;
    public KaijiaNativeAd(Activity activity2, DrawSlot mDrawSlot, NativeAdListener2 listener2){
        this.activity = activity2;
        this.adZoneId = mDrawSlot.getAdZoneId();
        this.nativelistener2 = listener2;
        adNum = mDrawSlot.getAdNum();
    }

    @Override
    public void onReqFailed(int i, String s) {
        // Code 1 is the failed switch request and code 0 the failed list request. Both tell the
        // app first and then send an exception report; any other code is ignored.
        switch (i){
            case 1:
                nativelistener2.reqError(s);

                String switch_aderror_log = "switch_f:" + s;
                // No switch reply arrived, so a local id replaces uuid before the exception report
                // reads it.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");

                nativeListener.error("switch", s, "", "");

                break;
            case 0:
                nativelistener2.reqError(s);
                String get_aderror_log = "get_f:" + s;

                nativeListener.error("getAD", s, "", "");

                break;

        }
    }

    @Override
    public void onReqSuccess(int i, Object obj) {
        // A body that Gson parses to null is dropped with no callback to the app and no report.
        switch (i){
            case 1: {
                long end_time = System.currentTimeMillis();
                long greatTime = end_time - start_time;
                String time = "Native_AD_switch：" + greatTime;


                String content = PayloadCodec.decode(obj.toString());
                switchData = new Gson().fromJson(content, SwitchData.class);
                if (switchData != null) {

                    String suuid = switchData.getUuid();
                    // A missing or empty uuid triggers a local id. Any other value is used as
                    // given.
                    if (null == suuid || "".equals(suuid)) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }


                    String code = switchData.getCode();

                    // Only code "200" goes on. The source value picks the branch in initAd, and
                    // qq_spare is always empty here.
                    if ("200".equals(code)) {
                        String source = switchData.getSource();
                        String qq_spare = "";
                        String spareType = switchData.getSpareType();
                        String appID = switchData.getAppID();
                        String codeZoneId = switchData.getCodeZoneId();

                        initAd(source, qq_spare, spareType, appID, codeZoneId);

                    } else {

                        // A missing msg or code is replaced by fixed values, so the app callback
                        // and the exception report always get non-null text.
                        String msg = switchData.getMsg();
                        if (null == msg) {
                            msg = "未知错误";
                        }
                        String backCode = switchData.getCode();
                        if (null == backCode) {
                            backCode = "0";
                        }


                        nativelistener2.reqError(msg);
                        nativeListener.error("switch", msg, "", backCode);
                    }

                }

                break;
            }
            case 0:
                String content = PayloadCodec.decode(obj.toString());
                NativeData mNativeData = new Gson().fromJson(content, NativeData.class);
                if (mNativeData != null) {
                    String code = mNativeData.getCode();
                    if ("200".equals(code)) {
                        List<NativeElementData> dataBeen = mNativeData.getBeanList();
                        // Each element gets both listeners, so it can send its own show and click
                        // reports, plus a random id. It is then wrapped with the activity and the
                        // "kj" tag, and the wrapper gets a second, separate random id.
                        for (NativeElementData nativeElementData : dataBeen) {
                            nativeElementData.setNativeListener(nativeListener);
                            nativeElementData.setNativeAdListener2(nativelistener2);

                            String sspuuid = UUID.randomUUID().toString().replaceAll("-", "");
                            nativeElementData.setNativeUuid(sspuuid);
                            nativeElementData.setSwitch_xxl("kj");
                            NativeElementData2 mNativeElementData2 = new NativeElementData2(activity, nativeElementData, "kj");

                            String appuuid = UUID.randomUUID().toString().replaceAll("-", "");
                            mNativeElementData2.setNative_uuid(appuuid);
                            adlist.add(mNativeElementData2);
                        }
                        long end_time1 = System.currentTimeMillis();
                        long greatTime1 = end_time1 - start_time;
                        String time1 = "Native_AD_KJ_get：" + greatTime1;

                        // The shared list is delivered once after the loop, even when the server
                        // sent no ads.
                        nativelistener2.reqSuccess(adlist);
                    } else {
                        String msg = mNativeData.getMsg();
                        if (null == msg) {
                            msg = "未知错误";
                        }
                        String backCode = mNativeData.getCode();

                        if (null == backCode) {
                            backCode = "0";
                        }
                        nativelistener2.reqError(msg);
                        nativeListener.error("getAD", msg, "", backCode);
                    }
                }
                break;

        }
    }
    /**
     * Only the switch request is sent here. The list request or adapter follows from onReqSuccess
     * once the reply names a source.
     */
    public void requestAd(){
        start_time = System.currentTimeMillis();
        Map<String,Object> map = AdRequestBuilder.buildRequest(activity, "switch",  adZoneId, "xxl");
        String encodeParams = PayloadCodec.encode(map);
        AdApi.requestSwitch(activity,encodeParams,this);
    }
    private void reqKJList(){
        start_time = System.currentTimeMillis();
        // Cleared before the request goes out, so the reply's ads are not appended to those of an
        // earlier request.
        adlist.clear();
        Map<String, Object> map2 = AdRequestBuilder.buildRequest(activity, "xxl", adZoneId);
        String encodeParams2 = PayloadCodec.encode(map2);
        AdApi.requestAdList(activity,encodeParams2,this);

    }
    /**
     * The report uses the uuid field from the latest switch reply.
     */
    private void reportEvent(String event,String platform,String adZoneId,int num,String get_uuid,String errorMsg,String adap_id,String adap_zone_id,String spare_Type){
        Map<String,Object> map = AdRequestBuilder.buildRequest(activity, event,  adZoneId,num,uuid,platform,errorMsg,adap_id,adap_zone_id,spare_Type);
        String encodeParams = PayloadCodec.encode(map);
        AdApi.reportEvent(activity,encodeParams,this);
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists before any
     * request can call back. Adapters and list elements use it to send show, click and exception
     * reports for this zone.
     */
    private NativeListener nativeListener = new NativeListener() {

        @Override
        public void show(String s, int i, String s1, String s2, String s3, String s4, String s5) {
            // Show forwards the count and id it is given. Click sends a count of 0 and "0"
            // instead.
            reportEvent("show",s,adZoneId,i,s1,"",s3,s4,s5);
        }

        @Override
        public void error(String s, String s1, String s2, String s3) {
            // The four arguments go into the exception request in order, followed by the current
            // uuid and 0.
            Map<String,Object> map = AdRequestBuilder.buildRequest(activity, "exception",  adZoneId,s,s1,s2,s3,uuid,0);
            String encodeParams = PayloadCodec.encode(map);
            AdApi.reportException(activity,encodeParams,KaijiaNativeAd.this);
        }

        @Override
        public void click(String s, int i, String s1, String s2, String s3, String s4, String s5) {
            reportEvent("click",s,adZoneId,0,"0","",s3,s4,s5);
        }
    };

    /**
     * The adZoneId parameter is the platform code zone from the switch reply and shadows the
     * field. this.adZoneId is the SDK's own zone, which the pt and API adapters also receive. A
     * source that matches no branch produces no callback to the app.
     */
    private void initAd(String source, String failedPlatform, String spareType, String appID, String adZoneId) {
        if ("kj".equals(source)) {
            reqKJList();
        } else if ("tx".equals(source)) {
            // The SDK manager is initialised with the reply's app id before the adapter is built.
            // The adapter is not stored; it reaches the app and server only through the two
            // listeners it is given.
            GDTADManager.getInstance().initWith(activity, appID);
            new TxNativeAd(activity, nativelistener2, nativeListener, appID, adZoneId, adNum);
        } else if ("pt".equals(source)) {
            PengTaiNativeAd mPengTaiNativeAd = new PengTaiNativeAd(activity, nativelistener2, nativeListener,this.adZoneId, appID, adZoneId, adNum);
        } else if (AdRequestBuilder.isKjApiPlatform(source)) {
            KjApiNativeAd mKjApiNativeAd = new KjApiNativeAd(activity, nativelistener2, nativeListener, this.adZoneId, adZoneId, source, adNum);
        }



    }
}
