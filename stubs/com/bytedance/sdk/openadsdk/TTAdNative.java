// Stand-in for the Pangle (ByteDance) ad SDK, a closed ad service: not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import adstandin.BlankAd;

public class TTAdNative {
    private final Context context;
    private final TTAdConfig config;

    TTAdNative(Context context, TTAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** Answers on the main looper: an error without an app id or code id, else one blank splash ad. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        BlankAd.MAIN.post(() -> {
            if (config == null || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(40006, "code id or app id missing");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }
}
