/*
 * Loads template-style native ads for one zone, with one fallback to a spare platform. requestAd
 * first checks a stored no-ad cooldown and then sends the switch request. The switch reply picks
 * the platform, and initAd either requests the server's own ad list or builds a third-party
 * adapter, with sizes taken from the DrawSlot. Failures handled here go to modelListener.error,
 * which adapters also receive. That method reports the exception and calls initAd again with the
 * spare platform, spare app id and spare code zone from the saved switch reply. List failures and
 * non-200 switch replies tell the app only when no spare platform is left.
 */
package com.velvaren.adsdk.Tools;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTADManager;
import com.velvaren.adsdk.BDAd.BdNativeModelAd;
import com.velvaren.adsdk.Interface.ModelListener;
import com.velvaren.adsdk.Interface.NativeModelListener;
import com.velvaren.adsdk.TTAd.TtNativeModelAd;
import com.velvaren.adsdk.TXAd.TxNativeModelAd;
import com.velvaren.adsdk.TXAd.TxNativeModelAd2;
import com.velvaren.adsdk.Utils.AdTimeUtils;
import com.velvaren.adsdk.Utils.ScreenUtil;
import com.velvaren.adsdk.Utils.PayloadCodec;
import com.velvaren.adsdk.Utils.AdRequestBuilder;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.api.Interface.ReqCallBack;
import com.velvaren.adsdk.net.AdApi;
import com.velvaren.adsdk.bean.DrawSlot;
import com.velvaren.adsdk.bean.NativeData;
import com.velvaren.adsdk.bean.NativeElementData;
import com.velvaren.adsdk.bean.NativeModelData;
import com.velvaren.adsdk.bean.SwitchData;
import com.velvaren.adsdk.center.AdCenter;
import com.velvaren.adsdk.global.GlobalConstants;
import com.velvaren.adsdk.view.KaijiaNativeModelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KaijiaNativeModelAd implements ReqCallBack{

    private Context context;
    private String adZoneId;
    private NativeModelListener modelAdListener;
    private ArrayList adList = new ArrayList<NativeModelData>();

    private String uuid;
    /**
     * Spare platform for the current attempt. It is set from the switch reply and cleared at the
     * start of each error report, and an empty value means no fallback is left, so the app must be
     * told of a failure.
     */
    private String spare_Type;
    /**
     * Set only from a 200 switch reply. In the tx branch, "0" picks TxNativeModelAd and any other
     * value picks TxNativeModelAd2.
     */
    private String templateType;

    private SwitchData switchData;

    private long start_time;

    private DrawSlot mDrawSlot;

    private Integer adNum = 0;
    /**
     * Reset from the DrawSlot on every initAd call and then adjusted per platform. The kj branch
     * passes them to each view it builds.
     */
    int adWidth = 0;
    int adHeight = 0;

    /**
     * Attempt counter. requestAd resets it to 1, each error report adds one, and it travels with
     * adapters, views and reports so they know which attempt they belong to.
     */
    private int adReqTime = 1;

    public KaijiaNativeModelAd(Context context, DrawSlot mDrawSlot, NativeModelListener gdtModelAdListener){
        this.context = context;
        this.adZoneId = mDrawSlot.getAdZoneId();
        this.modelAdListener = gdtModelAdListener;
        this.mDrawSlot = mDrawSlot;
        this.adNum = mDrawSlot.getAdNum();
    }
    private ModelListener modelListener = new ModelListener() {
        @Override
        public void click(String s, int i, String s1, String s2, String s3, String s4, String s5) {
            reportEvent("click", s, adZoneId, i, s1, s2, s3, s4, s5);
        }

        @Override
        public void show(String s, int i, String s1, String s2, String s3, String s4, String s5) {
            reportEvent("show", s, adZoneId, i, s1, s2, s3, s4, s5);
        }

        // The first argument names the failing step, message is the spare platform to try next,
        // and num is the attempt number, sent as "num:s1". Example: a non-200 switch reply with
        // spare "tx" arrives as error("switch", msg, "tx", "", code, 1). The report is sent,
        // adReqTime becomes 2, and initAd("tx", "switch", "", spareAppID, spareCodeZoneId, n,
        // scale, 2) runs.
        @Override
        public void error(String s, String s1, String message, String s2, String s3, int num) {
            Map<String,Object> map = AdRequestBuilder.buildRequest(context, "exception",  adZoneId, s, num + ":" + s1, s2, s3, uuid,0);
            String encodeParams = PayloadCodec.encode(map);
            AdApi.reportException(context,encodeParams,KaijiaNativeModelAd.this);

            // Cleared before the retry. A failure in the spare attempt then reaches the app, and
            // its error call passes an empty platform, so initAd matches no branch and the chain
            // ends.
            spare_Type = "";
            // Without a saved switch reply there is no spare data, so only the report is sent.
            if (null!=switchData) {
                adReqTime++;
                String appID = switchData.getSpareAppID();
                String codeZoneId = switchData.getSpareCodeZoneId();
                String s_adNum = switchData.getAdNum();
                // Integer.valueOf throws NumberFormatException when the reply's adNum is missing
                // or not a number. The same holds in the switch handling below.
                int s_adNum2 = Integer.valueOf(s_adNum).intValue();
                String s_codeScale = switchData.getCodeScale();
                initAd(message, s, "", appID, codeZoneId, s_adNum2, s_codeScale, num+1);
            }
        }
    };

    @Override
    public void onReqFailed(int i, String s) {
        // A failed switch request (code 1) always reaches the app after the report. A failed list
        // request (code 0) reaches the app only when no spare is left, and in both cases the error
        // call may then try the spare.
        switch (i){
            case 1:

                String switch_aderror_log = "switch_f:" + s;
                // No switch reply arrived, so a local id replaces uuid before the exception report
                // reads it.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");

                modelListener.error("switch", s, "", "", "", adReqTime);
                modelAdListener.reqError(s);

                break;
            case 0:
                String get_aderror_log = "get_f:" + s;

                if ("".equals(spare_Type)) {
                    modelAdListener.reqError(s);
                }
                modelListener.error("getAD", s, spare_Type, "", "", adReqTime);
                break;

        }
    }

    @Override
    public void onReqSuccess(int i, Object obj) {
        switch (i){
            case 1:
                long end_time = System.currentTimeMillis();
                long greatTime = end_time - start_time;

                String time = "Native_Model_AD_switch：" + greatTime;


                String content = PayloadCodec.decode(obj.toString());
                switchData = new Gson().fromJson(content, SwitchData.class);

                if (switchData != null) {
                    String suuid = switchData.getUuid();
                    if (null == suuid || "".equals(suuid)) {

                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }

                    // Saved before the code check, so the non-200 path and later list failures
                    // know whether a spare exists.
                    spare_Type = switchData.getSpareType();


                    String code = switchData.getCode();

                    if ("200".equals(code)) {
                        String source = switchData.getSource();
                        templateType = switchData.getTemplateType();

                        String appID = switchData.getAppID();
                        String codeZoneId = switchData.getCodeZoneId();
                        String s_adNum = switchData.getAdNum();
                        int s_adNum2 = Integer.valueOf(s_adNum).intValue();
                        String s_codeScale = switchData.getCodeScale();

                        initAd(source, "", switchData.getSpareType(), appID, codeZoneId, s_adNum2, s_codeScale, adReqTime);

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


                        // A non-200 switch code still falls back when a spare type is named. The
                        // app is told only when no spare platform is left.
                        if ("".equals(sure_spare_type)) {
                            modelAdListener.reqError(msg);
                        }
                        modelListener.error("switch", msg, sure_spare_type, "", backCode, adReqTime);
                    }

                }


                break;
            case 0:
                String content_get = PayloadCodec.decode(obj.toString());
                NativeData mNativeData = new Gson().fromJson(content_get, NativeData.class);
                if (mNativeData != null) {
                    String code = mNativeData.getCode();
                    if ("200".equals(code)) {
                        List<NativeElementData> dataBeen = mNativeData.getBeanList();
                        // An empty list counts as a failure. It gets the same spare check and
                        // report as a non-200 reply, and the return skips reqSuccess.
                        if (dataBeen.isEmpty()) {
                            if ("".equals(spare_Type)) {
                                modelAdListener.reqError("ad is null");
                            }
                            modelListener.error("getAD", "ad is null", spare_Type, adZoneId, "", adReqTime);
                            return;
                        }
                        for (NativeElementData nativeElementData : dataBeen) {
                            // Each ad becomes a view built with the spare type, attempt number and
                            // app listener, sized with the values set in initAd, and given
                            // modelListener for its reports. One random id goes on both the view
                            // and its NativeModelData wrapper, which ties the two together.
                            KaijiaNativeModelView mView = new KaijiaNativeModelView(context, nativeElementData, spare_Type,adReqTime, modelAdListener);
                            String sspuuid = UUID.randomUUID().toString().replaceAll("-", "");
                            mView.setNativeUuid(sspuuid);
                            mView.setAdSize(adWidth, adHeight);
                            mView.setLinstener(modelListener);

                            NativeModelData mNativeModelData = new NativeModelData(mView, null);

                            mNativeModelData.setNativeUuid(sspuuid);
                            mNativeModelData.setSwitchAd("kj");
                            mNativeModelData.setNativeResponse(nativeElementData);
                            mNativeModelData.setNativeListener(modelListener);
                            mNativeModelData.setNativeModelListener(modelAdListener);
                            adList.add(mNativeModelData);
                        }
                        long end_time_get2 = System.currentTimeMillis();
                        long greatTime_get2 = end_time_get2 - start_time;
                        String time_get2 = "Native_Model_AD_KJ_get：" + greatTime_get2;

                        // The list is delivered once, after every ad is wrapped.
                        modelAdListener.reqSuccess(adList);
                    } else {
                        String msg = mNativeData.getMsg();
                        if (null == msg) {
                            msg = "未知错误";
                        }
                        String backCode = mNativeData.getCode();

                        if (null == backCode) {
                            backCode = "0";
                        }
                        if ("".equals(spare_Type)) {
                            modelAdListener.reqError(msg);
                        }
                        modelListener.error("getAD", msg, spare_Type, "", backCode, adReqTime);
                    }
                }

                break;
        }
    }
    public void requestAd(){
        // A stored noAdTime of 0 is replaced by 30. If AdTimeUtils says the cooldown since
        // lastVideoShowTime has passed, the attempt counter resets and the switch request goes
        // out. Otherwise the app gets reqError with a message containing adTime, and no request is
        // made.
        long lastTime = PrefsUtils.getLong(context,"lastVideoShowTime");
        long currentTime = System.currentTimeMillis();
        int adTime = 0;
        if (PrefsUtils.getInt(context,"noAdTime") == 0) {
            adTime = 30;
        }else {
            adTime = PrefsUtils.getInt(context,"noAdTime");
        }

        if (AdTimeUtils.isCooldownElapsed(lastTime, currentTime, adTime)) {
            start_time = System.currentTimeMillis();
            adReqTime = 1;
            Map<String,Object> map = AdRequestBuilder.buildRequest(context, "switch",  adZoneId, "xxl");
            String encodeParams = PayloadCodec.encode(map);
            AdApi.requestSwitch(context,encodeParams,this);
        } else {
            modelAdListener.reqError("您已获得" + adTime + "分钟免广告权益");
        }
    }
    private void requestAdList(){
        // A new list so each delivered list holds only this request's ads.
        adList = new ArrayList<NativeModelData>();
        start_time = System.currentTimeMillis();

        Map<String,Object> map = AdRequestBuilder.buildRequest(context, "xxl",  adZoneId);
        String encodeParams = PayloadCodec.encode(map);
        AdApi.requestAdList(context,encodeParams,this);

    }
    private void reportEvent(String event,String platform,String adZoneId,int num,String get_uuid,String errorMsg,String adap_id,String adap_zone_id,String spare_Type){
        Map<String,Object> map = AdRequestBuilder.buildRequest(context, event,  adZoneId,num,uuid,platform,errorMsg,adap_id,adap_zone_id,spare_Type);
        String encodeParams = PayloadCodec.encode(map);
        AdApi.reportEvent(context,encodeParams,this);
    }

    /**
     * Width -1 and height -2 are placeholders that each branch resolves in its own way; other
     * DrawSlot sizes are used as given. qq_spare_Type is the step that failed, which is "" on the
     * first attempt.
     */
    private void initAd(String platform, String qq_spare_Type,String spare_Type,String appID,String code_id,int adNum,String codeScale,int adReplyTime) {
        adWidth = mDrawSlot.getKjadSize().getWidth();
        adHeight = mDrawSlot.getKjadSize().getHeight();
        if ("kj".equals(platform)) {
            // In this branch a -1 width becomes GlobalConstants.Width.
            if (adWidth==-1) {
                if ("tx".equals(platform)){
                    adWidth = (int) ScreenUtil.getScreenWidth(context);
                }else {
                    adWidth = GlobalConstants.Width;
                }
            }
            // The height is derived from codeScale. With "16:9" and GlobalConstants.Width 1080 it
            // is 1080/(16/9) = 607.5, cast to 607. A scale that does not split into exactly two
            // parts leaves -2, and non-numeric parts make Float.valueOf throw.
            if (adHeight==-2) {
                String[] split = codeScale.split(":");
                if ("tx".equals(platform)){
                    adHeight = -2;
                }else {
                    if (split.length==2){
                        adHeight = (int) (GlobalConstants.Width/(Float.valueOf(split[0])/Float.valueOf(split[1])));
                    }
                }
            }
            requestAdList();

        } else if ("bd".equals(platform)) {
            // The bd and tx branches save the app id and code zone to preferences under fixed keys
            // before building the adapter.
            PrefsUtils.putString(context,"kaijia_baidu_appID",appID);
            PrefsUtils.putString(context,"kaijia_baidu_adZoneId_xxl",code_id);
            BdNativeModelAd nativeModelAd = new BdNativeModelAd(context, code_id, appID, modelAdListener, modelListener, spare_Type, adReplyTime);
        } else if ("tx".equals(platform)) {
            // For tx, a -1 width becomes the screen width and a -2 height stays -2.
            if (adWidth==-1) {
                if ("tx".equals(platform)){
                    adWidth = (int) ScreenUtil.getScreenWidth(context);
                }
            }
            if (adHeight==-2) {
                String[] split = codeScale.split(":");
                if ("tx".equals(platform)){
                    adHeight = -2;
                }else {
                    if (split.length==2){
                        adHeight = (int) (GlobalConstants.Width/(Float.valueOf(split[0])/Float.valueOf(split[1])));
                    }
                }
            }
            PrefsUtils.putString(context,"kaijia_tx_appID",appID);
            PrefsUtils.putString(context,"kaijia_tx_adZoneId_xxl",code_id);

            // The SDK manager is initialised unless the failed step was reported as "tx". On the
            // first attempt qq_spare_Type is "", so initialisation runs.
            if (!qq_spare_Type.equals("tx")) {
                GDTADManager.getInstance().initWith(context, appID);
            }
            if ("0".equals(templateType)){
                // The tx, tt and ks adapters receive the DrawSlot's adNum field.
                TxNativeModelAd nativeModelAd = new TxNativeModelAd(context, modelAdListener, modelListener, appID, code_id, adWidth, adHeight, this.adNum,spare_Type,adReplyTime);
            }else {
                TxNativeModelAd2 nativeModelAd2 = new TxNativeModelAd2(context, modelAdListener, modelListener, appID, code_id, adWidth, adHeight, this.adNum,spare_Type,adReplyTime);
            }

        } else if ("tt".equals(platform)) {

            // For tt, a -2 height becomes 0 and a -1 width becomes the screen width. The SDK is
            // then initialised with a config from AdCenter before the adapter is built.
            if (adHeight==-2) {
                adHeight = 0;
            }
            if (adWidth==-1) {
                adWidth = (int) ScreenUtil.getScreenWidth(context);
            }

            TTAdSdk.init(context, AdCenter.getInstance(context).buildConfig(context, appID));

            TtNativeModelAd nativeModelAd = new TtNativeModelAd(context, code_id, modelAdListener, modelListener, adWidth, adHeight, this.adNum, spare_Type,adReplyTime);
        } else if ("ks".equals(platform)) {

            // The ks SDK is initialised through AdCenter with the reply's app id before its
            // adapter is built.
            AdCenter.getInstance(context).initKSSDK(context, appID);

            com.velvaren.adsdk.KSAd.KsNativeModelAd nativeModelAd = new com.velvaren.adsdk.KSAd.KsNativeModelAd(context, code_id, modelAdListener, modelListener,this.adNum,spare_Type,adReplyTime);
        }
    }
}
