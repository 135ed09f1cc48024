package com.valtevio.camera.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds on the main thread: the callback gets 1, 2, ... count, one each second.
 */
public class CountDownTimer2 {
    public interface Callback {
        void onTick(long number);
    }

    public static void start(int count, Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= count; i++) {
            long number = i;
            handler.postDelayed(() -> callback.onTick(number), i * 1000L);
        }
    }
}
