/*
 * Shows a splash ad inside the caller's container. It adds a full-width RelativeLayout to the
 * ViewGroup, waits for that layout's first global layout pass, then fetches and shows the ad in it
 * with a timeout of overTime seconds. The SplashADListener field forwards presentation, exposure,
 * click, dismiss and no-fill events to the KjSplashAdListener and AdStateListener. When the ad
 * presents, the SDK's skip TextView and the caller's roundView are moved into the layout and a
 * five-second countdown starts on the roundView.
 */
package com.velvaren.adsdk.TXAd;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.KjSplashAdListener;
import com.velvaren.adsdk.Utils.AdInteractionUtils;
import com.velvaren.adsdk.global.GlobalConstants;
import com.velvaren.adsdk.view.roundView;

/**
 * 腾讯开屏广告
 */
public class TxSplashAd {

    // 上下文
    private Context context;

    // 倒计时TextView
    private TextView splash_skip;

    // AppId
    private String txAppId;

    // 广告ID
    private String adZoneId;

    // 开屏广告容器
    private ViewGroup viewGroup;

    // 广告监听
    private KjSplashAdListener splashAdListener;

    private SplashAD txSplashAD;

    private long start_time;

    private roundView skip;

    /**
     * requestTime makes the request happen only once; overTime is in seconds and is multiplied by
     * 1000 for the SDK.
     */
    private int overTime, errorTime, requestTime = 0;

    // 展示点击监听
    private AdStateListener stateListener;

    // 备用平台类型
    private String spareType;

    private boolean click = false;

    private RelativeLayout layout;

    /**
     * 开屏广告
     *
     * @param txAppId
     * @param adZoneId
     * @param viewGroup
     */
    public TxSplashAd(Context context, String txAppId, String adZoneId, String spareType, KjSplashAdListener splashAdListener, ViewGroup viewGroup, AdStateListener stateListener, roundView skip, int overTime, int errorTime) {
        this.context = context;
        this.txAppId = txAppId;
        this.adZoneId = adZoneId;
        this.spareType = spareType;
        this.splashAdListener = splashAdListener;
        this.viewGroup = viewGroup;
        this.stateListener = stateListener;
        this.skip = skip;
        this.overTime = overTime;
        this.errorTime = errorTime;
        loadAd();
    }

    /**
     * 加载开屏广告
     */
    private void loadAd() {
        // Without a container no request is made; the caller is told only when there is no spare
        // platform.
        if (null == viewGroup) {
            if ("".equals(spareType)) {
                splashAdListener.onFailed("开屏广告容器viewGroup为空");
            }
            stateListener.error("tx", "开屏广告容器viewGroup为空", spareType, adZoneId, "", errorTime);
        } else {
            layout = new RelativeLayout(context);
            // Width comes from GlobalConstants.Width; height is the container's measured height,
            // which Android reports as 0 before the container has been measured.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GlobalConstants.Width, viewGroup.getMeasuredHeight());
            layout.setLayoutParams(layoutParams);

            TextView logoPlaceHolder = new TextView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
            logoPlaceHolder.setLayoutParams(lp);

            // The skip label is 60x20 dp converted with the display density; at density 3.0 that
            // is 180x60 px.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()));
            splash_skip = new TextView(context);
            splash_skip.setLayoutParams(layoutParams1);

            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeAllViews();
            }
            viewGroup.addView(layout);
            // Recorded when the layout is attached, before the request is sent.
            start_time = System.currentTimeMillis();
            // 布局完成后只请求一次广告
            layout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Global layout fires on every layout pass; the counter lets only the
                            // first pass create and show the SplashAD.
                            if (0 == requestTime) {
                                // splash_skip is handed to the SDK as its skip view; overTime*1000
                                // turns seconds into milliseconds, e.g. 5 becomes 5000.
                                txSplashAD = new SplashAD(context, splash_skip, adZoneId, bdSplashADListener,overTime*1000);
                                txSplashAD.fetchAndShowIn(layout);
                                requestTime++;
                            }
                        }
                    });
        }
    }

    // 广告监听
    SplashADListener bdSplashADListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            // Forwards the dismiss only while AdInteractionUtils.isFinished() is false, then marks
            // it finished.
            if (!AdInteractionUtils.isFinished()) {
                splashAdListener.onAdDismiss();
                AdInteractionUtils.markFinished();
            }
        }

        @Override
        public void onADPresent() {
            splashAdListener.onAdShow();
            // "tx_Present" separates presentation from exposure, which is reported as "tx".
            stateListener.show("tx_Present", adZoneId, "splash");
            // Each view is detached from any earlier parent first, because Android's addView
            // throws if the child already has a parent.
            if (skip.getParent() != null) {
                ((ViewGroup) skip.getParent()).removeView(skip);
            }

            if (splash_skip.getParent() != null) {
                ((ViewGroup) splash_skip.getParent()).removeView(splash_skip);
            }

            layout.addView(splash_skip);
            // The roundView is added last, so it is drawn above splash_skip; its countdown runs
            // for 5.
            layout.addView(skip);
            // 开始跳过按钮倒计时
            AdInteractionUtils.startCountdown(5, null, context, skip);
        }

        @Override
        public void onADExposure() {
            splashAdListener.onADExposure();
            stateListener.show("tx", adZoneId, "splash");
        }

        @Override
        public void onADClicked() {
            splashAdListener.onAdClick();
            // A click ends the splash for the caller: onAdDismiss follows onAdClick at once, and
            // markFinished is set before the click report.
            splashAdListener.onAdDismiss();
            AdInteractionUtils.markFinished();
            stateListener.click("tx", adZoneId, "splash");
        }

        /**
         * 倒计时回调，返回广告还将被展示的剩余时间。
         */
        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onNoAD(AdError error) {
            // Removes the empty ad layout from the container before reporting the failure.
            if (null != viewGroup && null != layout) {
                viewGroup.removeView(layout);
            }
            if ("".equals(spareType)) {
                splashAdListener.onFailed(error.getErrorMsg());
            }
            // The error report is sent with spareType even when the caller was not told.
            stateListener.error("tx", error.getErrorMsg(), spareType, adZoneId, error.getErrorCode() + "", errorTime);
        }

        @Override
        public void onADLoaded(long l) {
        }
    };
}
