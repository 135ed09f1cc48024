/*
 * Shows a Baidu splash ad inside a container supplied by the caller. The constructor stores its
 * inputs and calls loadAd, which registers the app id, clears the container, adds a new full-size
 * RelativeLayout and creates a SplashAd that renders into that layout through the inner listener.
 * When the SDK presents the ad, the listener moves the optional skip view on top, starts the
 * countdown and reports show events. Clicks and failures go to the caller's KjSplashAdListener and
 * to an AdStateListener, with reports tagged with platform "bd" and type "splash".
 */
package com.velvaren.adsdk.BDAd;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.KjSplashAdListener;
import com.velvaren.adsdk.Utils.AdInteractionUtils;
import com.velvaren.adsdk.view.roundView;

public class BdSplashAd {

    private ViewGroup viewGroup;
    private RelativeLayout layout;
    private Context context;
    private String adZoneId;
    private String bdAppId;
    private String spareType;
    private KjSplashAdListener splashAdListener;
    private AdStateListener stateListener;
    private int errorTime;
    private roundView skip;
    private long start_time;

    public BdSplashAd(Context context,
                      String zoneId,
                      String bdAppid,
                      String spare,
                      KjSplashAdListener splashAdListener,
                      ViewGroup viewGroup,
                      AdStateListener stateListener,
                      int errTime,
                      roundView skipView) {
        this.context = context;
        this.adZoneId = zoneId;
        this.bdAppId = bdAppid;
        this.spareType = spare;
        this.splashAdListener = splashAdListener;
        this.viewGroup = viewGroup;
        this.stateListener = stateListener;
        this.errorTime = errTime;
        this.skip = skipView;
        loadAd();
    }

    private void loadAd() {
        start_time = System.currentTimeMillis();
        AdView.setAppSid(context, bdAppId);
        layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeAllViews();
        }
        // Everything already in the container is removed, so the splash layout becomes its only
        // child.
        viewGroup.removeAllViews();
        viewGroup.addView(layout);


        // The SplashAd instance is not kept, and its results arrive only through listener. That
        // field is already set here, because field initializers run before the constructor body.
        new SplashAd(context, layout, listener, adZoneId, true);
    }

    SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdPresent() {
            // A view that already has a parent cannot be added again, so skip is detached
            // from its old parent first.
            if (null != skip) {
                if (null != skip.getParent()) {
                    ((ViewGroup) skip.getParent()).removeView(skip);
                }
                // The skip view is added last, so it is drawn above the ad content in the
                // RelativeLayout.
                layout.addView(skip);
            }
            //开屏跳过视图控制
            AdInteractionUtils.startCountdown(5, splashAdListener, context, skip);
            splashAdListener.onAdShow();
            // The no-argument Handler uses the calling thread's Looper, so this callback must run
            // on a thread that has one. The state listener receives two show reports: "bd_Present"
            // at once, then "bd" 400 ms later, along with onADExposure.
            new Handler() {
            }.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashAdListener.onADExposure();
                    stateListener.show("bd", adZoneId, "splash");
                }
            }, 400);
            stateListener.show("bd_Present", adZoneId, "splash");
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onAdFailed(String reason) {
            if ("".equals(spareType)) {
                splashAdListener.onFailed(reason);
            }
            stateListener.error("bd", reason, spareType, adZoneId, "", errorTime);
        }

        @Override
        public void onAdClick() {
            splashAdListener.onAdClick();
            splashAdListener.onAdDismiss();
            AdInteractionUtils.reportClick();
            stateListener.click("bd", adZoneId, "splash");
        }

        @Override
        public void onADLoaded() {
        }
    };

}
