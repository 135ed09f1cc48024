package com.drabenix.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drabenix.ads.manager.AdManager;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.work.splash.SplashAdWorker;

/**
 * One splash ad: a worker for the space loads it into the container. If nothing has won by the
 * timeout the host hears onAdFailedToLoad. While it shows, the host gets a tick a second and the
 * skip view closes it.
 */
public class SplashAd {
    /** Error code when no ad was ready within the timeout. */
    public static final int ERROR_TIMEOUT = 10004;
    private static final long SHOW_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdManager adManager;
    private final AdListener listener;
    private long left;

    public SplashAd(Activity activity, ViewGroup container, View skipView, String spaceId, AdListener listener, int timeoutMillis) {
        this.listener = listener;
        adManager = new AdManager(new AdListener() {
            @Override
            public void onAdClosed() {
                handler.removeCallbacksAndMessages(null);
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                handler.removeCallbacksAndMessages(null);
                listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                handler.removeCallbacksAndMessages(null);
                listener.onAdLoaded();
            }

            @Override
            public void onAdShown() {
                listener.onAdShown();
                left = SHOW_MILLIS;
                handler.post(SplashAd.this::tick);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                listener.onAdTick(millisUntilFinished);
            }
        });
        if (skipView != null) {
            skipView.setOnClickListener(v -> adManager.onAdClosed("skip"));
        }
        AdSpacesBean.BuyerBean buyer = new AdSpacesBean.BuyerBean(AdHubs.appId, spaceId, "6666");
        SplashAdWorker worker = new SplashAdWorker(activity, spaceId, timeoutMillis, container, buyer,
                new AdSpacesBean.ForwardBean(0, 0), adManager);
        adManager.getWorkers().add(worker);
        handler.postDelayed(() -> adManager.notifyError(ERROR_TIMEOUT), timeoutMillis);
        worker.start();
    }

    private void tick() {
        if (left <= 0 || adManager.isDone()) {
            return;
        }
        adManager.getListener().onAdTick(left);
        left -= 1000;
        handler.postDelayed(this::tick, 1000);
    }

    /**
     * Stops the timeout, the ticks and every later callback.
     */
    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
        adManager.cancel();
    }
}
