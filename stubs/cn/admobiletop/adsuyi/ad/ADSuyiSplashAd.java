// Stand-in for the ADSuyi ad SDK, a closed ad service: not the vendor's code.
package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

import adstandin.BlankAd;

/** A blank splash: received, exposed, ticks in whole seconds on the skip view's listener, closed at the end or on skip. */
public class ADSuyiSplashAd {
    private final ViewGroup container;
    private View skipView;
    private long skipMillis = BlankAd.SHOW_MILLIS;
    private ADSuyiSplashAdListener listener;
    private Runnable countdown;
    private boolean closed;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        this.container = container;
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
    }

    public void setImmersive(boolean immersive) {
    }

    public void setOnlySupportPlatform(String platform) {
    }

    public void setSkipView(View skipView, long millis) {
        this.skipView = skipView;
        this.skipMillis = millis;
    }

    public void setListener(ADSuyiSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        BlankAd.MAIN.post(() -> {
            if (!ADSuyiSdk.getInstance().isInit() || TextUtils.isEmpty(posId)) {
                listener.onAdFailed(new ADSuyiError(-1, "sdk not initialized or no posId"));
                return;
            }
            ADSuyiAdInfo info = new ADSuyiAdInfo("standin");
            listener.onAdReceive(info);
            BlankAd.show(container, () -> listener.onAdClick(info));
            listener.onAdExpose(info);
            if (skipView != null) skipView.setOnClickListener(v -> {
                listener.onAdSkip(info);
                close(info);
            });
            countdown = BlankAd.countdown(skipMillis, left -> listener.onADTick(left / 1000), () -> close(info));
        });
    }

    private void close(ADSuyiAdInfo info) {
        if (closed) return;
        closed = true;
        if (countdown != null) countdown.run();
        listener.onAdClose(info);
    }
}
