// Stand-in for the GDT (Tencent Youlianghui) ad SDK, a closed ad service: not the vendor's code.
package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.BlankAd;

/** Shows a blank splash: loaded, present, exposure, a tick a second, dismissed after 5 s or on the skip view. */
public class SplashAD {
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private Runnable countdown;
    private boolean dismissed;

    public SplashAD(Context context, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.skipView = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        BlankAd.MAIN.post(() -> {
            if (!GDTADManager.getInstance().isInitialized() || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "参数错误"));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            BlankAd.show(container, listener::onADClicked);
            if (skipView != null) skipView.setOnClickListener(v -> dismiss());
            listener.onADPresent();
            listener.onADExposure();
            countdown = BlankAd.countdown(BlankAd.SHOW_MILLIS, listener::onADTick, this::dismiss);
        });
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        if (countdown != null) countdown.run();
        listener.onADDismissed();
    }
}
