/*
 * Loads one banner for a host activity in two steps: a switch request picks an ad source and its
 * IDs, then loadAdBySource either builds an in-house BannerAd view or hands off to a third-party
 * banner class. Server replies come back through the ReqCallBack methods, keyed by request code,
 * and the shared stateListener reports clicks, shows and errors upstream. On an error the listener
 * retries once with the spare source named in the switch data, then clears spareType so a later
 * failure reaches the host. The in-house path fetches its creative only when the activity has
 * focus and the banner passes isAdVisible, and polls through the handler otherwise.
 */
package com.velvaren.adsdk.Tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.qq.e.comm.managers.GDTADManager;
import com.velvaren.adsdk.BDAd.BdBannerAd;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.BannerAdListener;
import com.velvaren.adsdk.TTAd.TtBannerAd;
import com.velvaren.adsdk.TXAd.TxBannerAd;
import com.velvaren.adsdk.Utils.AdTimeUtils;
import com.velvaren.adsdk.Utils.download;
import com.velvaren.adsdk.Utils.PayloadCodec;
import com.velvaren.adsdk.Utils.AdRequestBuilder;
import com.velvaren.adsdk.Utils.PrefsUtils;
import com.velvaren.adsdk.activity.AppActivity;
import com.velvaren.adsdk.api.Interface.ReqCallBack;
import com.velvaren.adsdk.http.AdApi;
import com.velvaren.adsdk.bean.AdData;
import com.velvaren.adsdk.bean.AdJhBaseDataBean;
import com.velvaren.adsdk.bean.AdJhDataBean;
import com.velvaren.adsdk.bean.AdJhErrorBean;
import com.velvaren.adsdk.bean.AdResponse;
import com.velvaren.adsdk.bean.FileInfo;
import com.velvaren.adsdk.bean.SwitchData;
import com.velvaren.adsdk.center.AdCenter;
import com.velvaren.adsdk.global.GlobalConstants;

import java.util.UUID;

public class Banner implements ReqCallBack {
    private Activity activity;
    private String zoneId;
    /**
     * Starts at 1 and is reset to 1 by each switch request; the error listener adds one when it
     * falls back to the spare source.
     */
    private int retryCount = 1;
    private AdResponse adResponse;
    private String uuid;
    private BannerAdListener adListener;
    /**
     * Source to try if the current one fails; empty means none remains, and the error listener
     * empties it after one fallback.
     */
    private String spareType;
    private BannerAd bannerAd;
    private TxBannerAd txBannerAd;
    private TtBannerAd ttBannerAd;
    private BdBannerAd bdBannerAd;
    private SwitchData switchData;
    /**
     * Message 0 polls every 2000 ms until the activity has window focus and the in-house banner
     * passes isAdVisible, then requests the creative; polling stops once the activity is
     * destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!activity.isDestroyed()) {
                    String visibleInfo = "show3" + isAdVisible(bannerAd);
                    if (activity.hasWindowFocus() && isAdVisible(bannerAd)) {
                        requestBanner();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                }

            }
        }
    };
    /**
     * Shared by every ad path in this class, so clicks, shows and errors from any source are
     * reported with the same zone and session uuid.
     */
    private AdStateListener stateListener = new AdStateListener() {
        @Override
        public void click(String source, String msg, String msgType) {
            if (source != null) {
                if ("kj".equals(source)) {
                    reportEvent("click", "kj", zoneId, adResponse.getAdId(), adResponse.getUuid(), msg, msgType);
                    // Download ads hand a FileInfo to the downloader; any other value opens the
                    // click URL in AppActivity.
                    if ("1".equals(adResponse.isDownApp())) {
                        FileInfo fileInfo = new FileInfo(adResponse.getAdId(), adResponse.getClickUrl(), adResponse.getAppName(), 0, 0, adResponse.getTargetPack());
                        download.down(activity, fileInfo);
                    } else {
                        Intent intent = new Intent(activity, AppActivity.class);
                        intent.putExtra("kaijia_adUrl", adResponse.getClickUrl());
                        intent.putExtra("kaijia_adTitle", adResponse.getTitle());
                        activity.startActivity(intent);
                    }
                } else {
                    // Third-party sources carry no in-house ad record, so the event goes out with
                    // ad id 0.
                    reportEvent("click", source, zoneId, 0, "", msg, msgType);
                }
            }
        }

        @Override
        public void error(String errorType, String msgInfo, String bZoneId, String adId, String code, int retryCount) {
            String content = AdRequestBuilder.buildExceptionParams(activity, "exception", zoneId, errorType, msgInfo, adId, code, uuid, retryCount);
            content = PayloadCodec.encode(content);
            AdApi.uploadException(activity, content, Banner.this);
            // A fallback happens only when switch data exists and a spare source is named;
            // errorType is passed as lastSource, so a spare of the same kind as the failed source
            // skips SDK re-initialisation. The count sent is the reported retryCount plus one, so
            // 1 becomes 2.
            if (switchData != null && !"".equals(spareType)) {
                // The side spacing global is zeroed unless the spare is the "tt" source.
                if (!"tt".equals(spareType)) {
                    setTtLeftAndRightSpaceW(0);
                }
                Banner.this.retryCount++;
                // The spare is loaded with an empty spareType of its own, so it has no further
                // fallback.
                loadAdBySource(bZoneId, errorType, "", switchData.getSpareAppID(), switchData.getSpareCodeZoneId(), retryCount + 1);
            } else {
                setTtLeftAndRightSpaceW(0);
            }
            // Cleared in every case, so a second failure finds no spare and the host's onFailed is
            // called.
            spareType = "";
        }

        @Override
        public void show(String source, String msg, String msgType) {
            if (source != null) {
                if ("kj".equals(source)) {
                    String visibleInfo = "show1" + isAdVisible(bannerAd);
                    reportEvent("show", "kj", zoneId, adResponse.getAdId(), adResponse.getUuid(), msg, msgType);
                } else {
                    reportEvent("show", source, zoneId, 0, "", msg, msgType);
                }
            }

        }
    };

    public Banner(Activity activity, String zoneId, BannerAdListener adListener) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.adListener = adListener;
    }

    //销毁
    public void destroy() {
        // Each third-party banner is null until its source has been loaded, hence the checks.
        if (txBannerAd != null) {
            txBannerAd.destroy();
        }
        if (ttBannerAd != null) {
            ttBannerAd.destroy();
        }
        if (bdBannerAd != null) {
            bdBannerAd.destroy();
        }
    }


    //发起广告请求
    public void loadAd() {
        // Nothing is fetched directly here; requestSwitch may instead report the ad-free period to
        // the host.
        requestSwitch();
    }

    @Override
    public void onReqFailed(int requestCode, String e) {
        // Code 1 is handled as the switch request and code 0 as the in-house ad request.
        switch (requestCode) {
            case 1:
                String failMsg = "switch_f:" + e;
                // No switch data arrived, so a random 32-character session uuid is made for the
                // exception report.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                stateListener.error("switch", e, "", "", "", retryCount);
                adListener.onFailed(e);
                break;
            case 0:
                // While a spare source remains, the host is not told of failure, because the
                // error listener will try the spare first. Without switch data there is nothing
                // to report against.
                if ("".equals(spareType)) {
                    adListener.onFailed(e);
                }
                if (switchData != null) {
                    stateListener.error("getAD", e, spareType, "", switchData.getCode(), retryCount);
                }
                break;
        }
    }

    @Override
    public void onReqSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 1:
                Gson gson = new Gson();
                // The payload is decoded before parsing; a null result leaves state unchanged and
                // tells no one.
                switchData = gson.fromJson(PayloadCodec.decode(data.toString()), SwitchData.class);
                if (switchData != null) {
                    // A missing or empty server uuid is replaced by a random one. For example, a
                    // 36-character UUID minus its four hyphens gives 32 characters.
                    if (null == switchData.getUuid() || "".equals(switchData.getUuid())) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }
                    spareType = switchData.getSpareType();
                    // Only code "200" proceeds to load; on this first attempt lastSource is empty,
                    // so tx and tt always initialise their SDKs.
                    if ("200".equals(switchData.getCode())) {
                        loadAdBySource(switchData.getSource(), "", spareType, switchData.getAppID(), switchData.getCodeZoneId(), retryCount);
                    } else {
                        // Missing msg and code fall back to defaults so the report and the host
                        // callback get a value.
                        String msg = switchData.getMsg() != null ? switchData.getMsg() : "未知错误";
                        String code = switchData.getCode() != null ? switchData.getCode() : "0";
                        String source = switchData.getSpareType() != null ? switchData.getSpareType() : "";
                        // While a spare source remains, the error listener tries it first.
                        if ("".equals(source)) {
                            adListener.onFailed(msg);
                        }
                        stateListener.error("switch", msg, source, "", code, retryCount);
                    }
                }
                break;
            case 0:
                Gson gsonAD = new Gson();
                AdData adData = gsonAD.fromJson(PayloadCodec.decode(data.toString()), AdData.class);
                if (adData != null) {
                    if ("200".equals(adData.getCode())) {
                        // Takes the first bean only and relies on the kj path having created
                        // bannerAd, which then loads the picture.
                        adResponse = adData.getBeanList().get(0);
                        bannerAd.setAdResponse(adResponse);
                    } else {
                        String msg = adData.getMsg() != null ? adData.getMsg() : "未知错误";
                        String code = adData.getCode() != null ? adData.getCode() : "0";
                        if ("".equals(spareType)) {
                            adListener.onFailed(msg);
                        }
                        stateListener.error("getAD", msg, spareType, "", code, retryCount);
                    }
                }
                break;
            // Code 7 carries plain JSON that is not passed through PayloadCodec; an empty body is
            // ignored.
            case 7:
                if (TextUtils.isEmpty(data.toString())) {
                    return;
                }
                Gson gsonTot = new Gson();
                AdJhBaseDataBean adJhData = gsonTot.fromJson(data.toString(), AdJhBaseDataBean.class);
                if (adJhData != null) {
                    // full holds the ad; its fields are copied into a fresh AdResponse so the same
                    // in-house view can render it.
                    AdJhDataBean full = adJhData.getFull();
                    if (full != null) {
                        adResponse = new AdResponse();
                        adResponse.setPicUrl(full.getImgSrc());
                        adResponse.setDownApp(full.getInteraction() + "");
                        adResponse.setAdIdJh(full.getAdid());
                        adResponse.setClickUrl(full.getClcUrl());
                        adResponse.setKjAdLogo(full.getAdLogo());
                        adResponse.setAdJump("0");
                        // Interaction 2 is the only case that also records a target package.
                        if (full.getInteraction() == 2) {
                            adResponse.setTargetPack(full.getPkgname());
                        }
                        bannerAd.setAdResponse(adResponse);
                    } else {
                        // Without full, the same body is read as an error bean and its message
                        // goes to the host.
                        AdJhErrorBean adJhErrorBean = gsonTot.fromJson(data.toString(), AdJhErrorBean.class);
                        if (adJhErrorBean != null) {
                            adListener.onFailed(adJhErrorBean.getErrorMsg());
                            return;
                        }
                    }

                }
                break;
        }
    }

    /**
     * Writes a global constant, so the value applies to every banner in the process, not just this
     * one.
     */
    public void setTtLeftAndRightSpaceW(int ldp) {
        GlobalConstants.LEFT_AND_RIGHT_SPASE_DP = ldp;
    }

    private void requestBanner() {
        // Built, encoded and sent like the switch request; the reply returns through onReqSuccess
        // or onReqFailed.
        String json = AdRequestBuilder.buildAdParams(activity, "banner", zoneId);
        json = PayloadCodec.encode(json);
        AdApi.getBannerAd(activity, json, this);
    }

    private void requestSwitch() {
        long currentTime = PrefsUtils.getLong(activity, "lastVideoShowTime");
        // A stored 0 means no setting, so the default is 30 minutes; a stored 15 gives 15.
        int time = PrefsUtils.getInt(activity, "noAdTime") == 0 ? 30 : PrefsUtils.getInt(activity, "noAdTime");
        // When AdTimeUtils reports the interval since the last video show has passed, the count is
        // reset and the switch is fetched; otherwise the host is told of the ad-free period.
        if (AdTimeUtils.isIntervalElapsed(currentTime, System.currentTimeMillis(), time)) {
            retryCount = 1;
            String json = AdRequestBuilder.buildSwitchParams(activity, "switch", zoneId, "banner");
            json = PayloadCodec.encode(json);
            AdApi.getSwitch(activity, json, this);
        } else {
            adListener.onFailed("您已获得" + time + "分钟免广告权益");
        }

    }


    private void reportEvent(String eventType, String adType, String zoneId, int adId, String head, String imgUrl, String tagUrl) {
        // Events carry the session uuid set from the switch reply.
        String json = AdRequestBuilder.buildEventParams(activity, eventType, zoneId, adId, uuid, adType, "", imgUrl, tagUrl, "");
        json = PayloadCodec.encode(json);
        AdApi.uploadEvent(activity, json, Banner.this);
    }

    private void loadAdBySource(String source, String lastSource, String spareType, String appID, String codeZoneId, int retryCount) {
        //检测上次加载广告的不同，如果不一样重新初始化SDK
        if ("kj".equals(source)) {
            // The view is built only while the activity is not finishing, and is handed to the
            // host through AdView before any creative is fetched.
            if (!activity.isFinishing()) {
                bannerAd = new BannerAd(activity, zoneId, spareType, adListener, retryCount);
                bannerAd.setBannerListener(stateListener);
                adListener.AdView(bannerAd);
                // Fetch now if the banner is on screen, else let the handler poll.
                if (activity.hasWindowFocus() && isAdVisible(bannerAd)) {
                    requestBanner();
                } else {
                    handler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        } else if ("bd".equals(source)) {
            // For bd and tx the IDs are saved to preferences under per-source keys before the
            // banner object is created.
            PrefsUtils.putString(activity, "kaijia_baidu_appID", appID);
            PrefsUtils.putString(activity, "kaijia_baidu_adZoneId_banner", codeZoneId);
            bdBannerAd = new BdBannerAd(activity, codeZoneId, appID, spareType, adListener, stateListener, retryCount);
        } else if ("tx".equals(source)) {
            PrefsUtils.putString(activity, "kaijia_tx_appID", appID);
            PrefsUtils.putString(activity, "kaijia_tx_adZoneId_banner", codeZoneId);
            // SDK initialisation is skipped only when the previous source was the same one, such
            // as a tx spare after a tx failure.
            if (!lastSource.equals("tx")) {
                GDTADManager.getInstance().initWith(activity, appID);
            }
            txBannerAd = new TxBannerAd(activity, appID, codeZoneId, spareType, adListener, stateListener, retryCount);
        } else if ("tt".equals(source)) {
            if (!lastSource.equals("tt")) {
                TTAdSdk.init(activity, AdCenter.getInstance(activity).buildConfig(activity, appID));
            }
            ttBannerAd = new TtBannerAd(activity, codeZoneId, spareType, adListener, stateListener, retryCount);
        }
    }

    /**
     * Walks up from the view; at each level where a sibling follows the current child, it returns
     * true if the view's visible height is at least its measured height, such as 150 of 150
     * pixels. It returns false when no ancestor level has a later sibling or the height test never
     * passes; the test compares only the banner's own rectangles.
     */
    private boolean isAdVisible(View view) {
        new Rect();
        View child = view;
        // 逐级向上检查排在当前控件之后的兄弟控件
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child.getParent();
            // indexOfChild returns the child count when the child is absent, so the loop then runs
            // zero times.
            for (int index = indexOfChild(child, parent) + 1; index < parent.getChildCount(); index++) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                Rect rectChild = new Rect();
                parent.getChildAt(index).getGlobalVisibleRect(rectChild);
                if (rect.height() >= view.getMeasuredHeight()) {
                    return true;
                }
            }
            child = parent;
        }
        return false;
    }

    /**
     * Linear scan by identity; returns getChildCount() when the child is not found.
     */
    private int indexOfChild(View child, ViewGroup parent) {
        int index = 0;
        for (; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == child) {
                return index;
            }

        }
        return index;
    }
}
