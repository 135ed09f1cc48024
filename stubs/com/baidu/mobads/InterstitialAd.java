// Stand-in for the Baidu Mobads ad SDK, a closed ad service: not the vendor's code.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstandin.BlankAd;

/** A blank interstitial over the activity's content: ready after loading, shown on request, dismissed after 5 s. */
public class InterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;
    private FrameLayout view;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        BlankAd.MAIN.post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(AdView.appSid) || TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("appsid or adPlaceId missing");
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!ready || listener == null) return;
        ready = false;
        view = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
        BlankAd.show(view, () -> listener.onAdClick(this));
        listener.onAdPresent();
        BlankAd.countdown(BlankAd.SHOW_MILLIS, null, () -> {
            content.removeView(view);
            if (listener != null) listener.onAdDismissed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
