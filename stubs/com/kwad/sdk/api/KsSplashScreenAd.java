// Stand-in for the Kuaishou (KS) ad SDK, a closed ad service: not the vendor's code.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstandin.BlankAd;

/** A blank splash view with a skip text: shows when attached, ends after 5 s. */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context);
        view.addView(BlankAd.view(context, listener::onAdClicked));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        view.addView(skip);
        Runnable[] countdown = new Runnable[1];
        skip.setOnClickListener(v -> {
            if (countdown[0] != null) countdown[0].run();
            listener.onSkippedAd();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (countdown[0] != null) return;
                listener.onAdShowStart();
                countdown[0] = BlankAd.countdown(BlankAd.SHOW_MILLIS, null, listener::onAdShowEnd);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
