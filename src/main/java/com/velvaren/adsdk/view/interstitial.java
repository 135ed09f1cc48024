/*
 * Shows an image ad in a borderless dialog. The constructor stores the ad response and callbacks,
 * builds a RelativeLayout holding the ad image and a close icon, and starts a Glide load into the
 * image. Glide reports its result through the RequestListener methods this dialog implements:
 * onResourceReady signals load complete, and onLoadFailed reports an error code. Tapping the image
 * reports a click, then either starts a download or opens AppActivity with the ad's URL and title.
 * The close icon dismisses the dialog, which fires onAdDismiss. The two constructors differ only
 * in which listener type they store; the other stays null, which is why most callbacks are
 * null-checked.
 */
package com.velvaren.adsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvaren.adsdk.Interface.AdStateListener;
import com.velvaren.adsdk.Interface.KjInterstitialADListener;
import com.velvaren.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.velvaren.adsdk.Interface.ModelState;
import com.velvaren.adsdk.R;
import com.velvaren.adsdk.Utils.download;
import com.velvaren.adsdk.activity.AppActivity;
import com.velvaren.adsdk.bean.AdResponse;
import com.velvaren.adsdk.bean.FileInfo;
import com.velvaren.adsdk.global.GlobalConstants;

/**
 * 全屏背景的插屏广告
 */
public class interstitial extends Dialog implements RequestListener {
    /**
     * Kept as an Activity so initView can check isDestroyed and the click handler can call
     * startActivity directly.
     */
    private Activity context;
    private adView adView;
    private RelativeLayout layout_AD;
    private ImageView iv_interstitial;
    private ImageView iv_screen_close;
    private KjInterstitialADListener linstener;
    private AdStateListener adStateListener;
    private String spareType, adZoneId, uuID;
    private AdResponse adResponse;
    /**
     * Forwarded unchanged to every adStateListener.error call.
     */
    private int errorTime;
    private KjInterstitialFullScreenVideoADListener kjInterstitialFullScreenVideoADListener;

    private ModelState modelState = new ModelState() {
        @Override
        public void pageFinished() {

        }

        @Override
        public void pageError(String errorCode, String errorMsg) {
            linstener.onFailed(errorCode);
            adStateListener.error("kj", errorCode, spareType, "", errorMsg, errorTime);
        }
    };

    /**
     * Plain interstitial variant. initAd runs here, so the image request starts at construction,
     * before show is called.
     */
    public interstitial(Activity context, KjInterstitialADListener linstener, AdStateListener adStateListener, String spareType, String adZoneId, String uuID, AdResponse adResponse, int errorTime) {
        super(context);
        this.context = context;
        this.linstener = linstener;
        this.adStateListener = adStateListener;
        this.spareType = spareType;
        this.adZoneId = adZoneId;
        this.uuID = uuID;
        this.adResponse = adResponse;
        this.errorTime = errorTime;
        initAd();
    }

    /**
     * Builds the content view in code. The ad image is GlobalConstants.Width pixels wide with
     * wrap-content height, and the close icon is aligned to the parent's right.
     */
    private void XmlView() {
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout_AD = new RelativeLayout(context);
        iv_screen_close = new ImageView(context);
        iv_screen_close.setImageDrawable(context.getResources().getDrawable(R.drawable.kaijia_sdk_close));
        iv_screen_close.setLayoutParams(textViewParams);

        iv_interstitial = new ImageView(context);
        iv_interstitial.setAdjustViewBounds(true);
        iv_interstitial.setLayoutParams(new RelativeLayout.LayoutParams(GlobalConstants.Width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ViewGroup parent1 = (ViewGroup) iv_interstitial.getParent();
        if (parent1 != null) {
            parent1.removeAllViews();
        }
        if (iv_screen_close.getParent() != null) {
            ((ViewGroup) iv_screen_close.getParent()).removeAllViews();
        }
        // RelativeLayout draws children in the order they were added, so adding the close icon
        // second keeps it on top of the image.
        layout_AD.addView(iv_interstitial);
        layout_AD.addView(iv_screen_close);
        setContentView(layout_AD);
    }

    private void initAd() {
        // The views must exist before initView, because Glide loads into iv_interstitial, and
        // before the click listeners below are attached.
        XmlView();
        initView();
        iv_screen_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_interstitial.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (linstener != null) {
                    linstener.onAdClick();
                }
                if (kjInterstitialFullScreenVideoADListener != null) {
                    kjInterstitialFullScreenVideoADListener.onAdClick();
                }
                // The click is reported to adStateListener before navigation, so it is recorded
                // even if the download or activity start fails.
                adStateListener.click("kj", "", "inScreen");
                // When isDownApp is "1", the click URL is the download source, with both size
                // fields starting at 0. Otherwise the URL and title go to AppActivity as extras.
                if ("1".equals(adResponse.isDownApp())) {
                    FileInfo fileInfo = new FileInfo(adResponse.getAdId(), adResponse.getClickUrl(), adResponse.getAppName(), 0L, 0L, adResponse.getTargetPack());
                    download.down(context, fileInfo);
                } else {
                    Intent intent = new Intent(context, AppActivity.class);
                    intent.putExtra("kaijia_adUrl", adResponse.getClickUrl());//地址
                    intent.putExtra("kaijia_adTitle", adResponse.getTitle());//标题
                    context.startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        // When the Activity is already destroyed, no request is started, so neither load callback
        // fires and no listener hears anything.
        if (!context.isDestroyed()) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .fitCenter().override(GlobalConstants.Width, GlobalConstants.Height);
            Glide.with(context)
                    .load(adResponse.getPicUrl())
                    .apply(requestOptions)
                    .v1(this)
                    .into(iv_interstitial);
        }
    }

    @Override
    public void dismiss() {
        // The base dismissal runs first; the dismiss callbacks then fire on every call, including
        // the one from the close icon.
        super.dismiss();
        if (linstener != null) {
            linstener.onAdDismiss();
        }
        if (kjInterstitialFullScreenVideoADListener != null) {
            kjInterstitialFullScreenVideoADListener.onAdDismiss();
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Uses the exception message when there is one, and the fixed code "demoads_AD_ERROR"
        // otherwise. linstener is told only when spareType is empty. A null spareType counts as
        // non-empty here, because "".equals(null) is false.
        if (null != e) {
            if ("".equals(spareType)) {
                if (linstener != null) {
                    linstener.onFailed(e.getMessage());
                }
            }
            if (kjInterstitialFullScreenVideoADListener != null) {
                kjInterstitialFullScreenVideoADListener.onFailed(e.getMessage());
            }
            adStateListener.error("kj", e.getMessage(), spareType, "", "", errorTime);
        } else {
            if ("".equals(spareType)) {
                if (linstener != null) {
                    linstener.onFailed("demoads_AD_ERROR");
                }
            }
            if (kjInterstitialFullScreenVideoADListener != null) {
                kjInterstitialFullScreenVideoADListener.onFailed("demoads_AD_ERROR");
            }
            adStateListener.error("kj", "demoads_AD_ERROR", spareType, "", "", errorTime);
        }
        // Returning false tells Glide the failure was not consumed, so the target's own failure
        // handling still runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (linstener != null) {
            linstener.onAdLoadComplete();
        }
        if (kjInterstitialFullScreenVideoADListener != null) {
            kjInterstitialFullScreenVideoADListener.onAdLoadComplete();
        }
        // Returning false lets Glide put the loaded image into iv_interstitial as usual.
        return false;
    }

    @Override
    public void show() {
        // Window attributes are applied after showing: no dimming, no background, MATCH_PARENT
        // (-1) width and WRAP_CONTENT (-2) height. Touches outside the dialog do not cancel it.
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.0F;
        this.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(null);
        layoutParams.width = -1;
        layoutParams.height = -2;
        window.setAttributes(layoutParams);
    }

    /**
     * Full-screen video listener variant. It is otherwise identical, and linstener stays null.
     */
    public interstitial(Activity context, KjInterstitialFullScreenVideoADListener kjInterstitialFullScreenVideoADListener, AdStateListener adStateListener, String spareType, String adZoneId, String uuID, AdResponse adResponse, int errorTime) {
        super(context);
        this.context = context;
        this.kjInterstitialFullScreenVideoADListener = kjInterstitialFullScreenVideoADListener;
        this.adStateListener = adStateListener;
        this.spareType = spareType;
        this.adZoneId = adZoneId;
        this.uuID = uuID;
        this.adResponse = adResponse;
        this.errorTime = errorTime;
        initAd();
    }
}
