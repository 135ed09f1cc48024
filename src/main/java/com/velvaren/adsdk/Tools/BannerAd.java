/*
 * A RelativeLayout holding one image that shows an in-house banner: setAdResponse stores the ad
 * and starts a Glide load, and the RequestListener callbacks report show or failure to both the
 * host listener and the shared state listener. Clicks are reported only after a response has been
 * set.
 */
package com.velvaren.adsdk.Tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
import com.velvaren.adsdk.Interface.BannerAdListener;
import com.velvaren.adsdk.bean.AdResponse;
import com.velvaren.adsdk.global.GlobalConstants;

public class BannerAd extends RelativeLayout implements RequestListener {
    private Activity activity;
    private ImageView imageView;
    private String zoneId;
    private BannerAdListener adListener;
    private AdStateListener stateListener;
    private AdResponse adResponse;
    private int retryCount;

    /**
     * bZoneId is not stored; the zoneId field takes the third argument, which Banner passes as its
     * spare type, so an empty value means no fallback remains.
     */
    public BannerAd(Activity activity, String bZoneId, String zoneId, BannerAdListener adListener, int retryCount) {
        super(activity);
        this.activity = activity;
        this.zoneId = zoneId;
        this.adListener = adListener;
        this.retryCount = retryCount;
        // A destroyed activity leaves imageView null; loadPic checks the same condition before
        // using it.
        if (!activity.isDestroyed()) {
            initView();
        }
    }

    public void loadPic() {
        // Skips quietly when no ad is set or the activity is gone.
        if (!activity.isDestroyed() && adResponse != null) {
            //图片缓存策略
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.d);
            Glide.with(activity)
                    .load(adResponse.getPicUrl())
                    .v1(this)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        if (!activity.isFinishing()) {
            if (e != null) {
                // The host hears of the failure only when no spare source remains; the state
                // listener is told either way and may load the spare.
                if ("".equals(zoneId)) {
                    adListener.onFailed(e.getMessage());
                }
                stateListener.error("kj", e.getMessage(), zoneId, "", "", retryCount);
            } else {
                if ("".equals(zoneId)) {
                    adListener.onFailed("kaijia_AD_ERROR");
                }
                stateListener.error("kj", "kaijia_AD_ERROR", zoneId, "", "", retryCount);
            }

        }
        // Returning false lets Glide go on with its default error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (!activity.isFinishing()) {
            adListener.onAdShow();
            stateListener.show("kj", "", "banner");
        }
        // Returning false lets Glide set the image on imageView as usual.
        return false;
    }

    public void setAdResponse(AdResponse adResponse) {
        // loadPic starts at once, so the state listener must be set before this is first called.
        this.adResponse = null;
        this.adResponse = adResponse;
        loadPic();
    }

    public void setBannerListener(AdStateListener stateListener) {
        this.stateListener = stateListener;
    }

    private void initView() {
        imageView = new ImageView(activity);
        // Width is the global width and height one third of the global height, so 1080 by 1920
        // gives 1080 by 640.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(GlobalConstants.Width, GlobalConstants.Height / 3);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a response arrives are ignored.
                if (adResponse != null) {
                    adListener.onAdClick();
                    stateListener.click("kj", "", "banner");
                }
            }
        });
    }

}
