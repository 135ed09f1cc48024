package com.velvaren.adsdk.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvaren.adsdk.Interface.KjSplashAdListener;
import com.velvaren.adsdk.view.roundView;

/**
 * The splash skip box: counts down once a second ("跳过 N"). With a listener, the ad ends once at
 * zero or on a tap, and the listener hears onAdDismiss; without one, the source's SDK ends it. A
 * click on the ad also ends it.
 */
public class AdInteractionUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean finished;
    private static Runnable tick;

    public static void startCountdown(int seconds, KjSplashAdListener listener, Context context, roundView skip) {
        finished = false;
        if (tick != null) handler.removeCallbacks(tick);
        final int[] left = {seconds};
        tick = new Runnable() {
            @Override
            public void run() {
                if (finished) return;
                if (left[0] <= 0) {
                    finish(listener);
                    return;
                }
                skip.setText("跳过 " + left[0]);
                left[0]--;
                handler.postDelayed(this, 1000);
            }
        };
        skip.setOnClickListener(v -> finish(listener));
        handler.post(tick);
    }

    private static void finish(KjSplashAdListener listener) {
        if (finished) return;
        if (listener == null) {
            // The source's own SDK ends the ad and tells the host.
            handler.removeCallbacks(tick);
            return;
        }
        markFinished();
        listener.onAdDismiss();
    }

    public static boolean isFinished() {
        return finished;
    }

    public static void markFinished() {
        finished = true;
        if (tick != null) handler.removeCallbacks(tick);
    }

    /**
     * A click ends the ad: the countdown stops.
     */
    public static void reportClick() {
        markFinished();
    }
}
