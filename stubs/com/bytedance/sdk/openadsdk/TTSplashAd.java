// Stand-in for the Pangle (ByteDance) ad SDK, a closed ad service: not the vendor's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adstandin.BlankAd;

/** A blank splash view with its own skip text; shown when attached, over after 5 s. */
public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;
    private Runnable countdown;
    private boolean ended;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.addView(BlankAd.view(context, () -> {
            if (listener != null) listener.onAdClicked(view, getInteractionType());
        }));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> end(true));
        view.addView(skip);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (countdown != null) return;
                if (listener != null) listener.onAdShow(view, getInteractionType());
                countdown = BlankAd.countdown(BlankAd.SHOW_MILLIS, null, () -> end(false));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void end(boolean skipped) {
        if (ended) return;
        ended = true;
        if (countdown != null) countdown.run();
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** 3: opens a landing page (4 would be an app download). */
    public int getInteractionType() {
        return 3;
    }

    /**
     * The body is empty here, so no download events arrive, unlike Pangle, which reports
     * app-download progress to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
