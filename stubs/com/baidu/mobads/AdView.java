// Stand-in for the Baidu Mobads ad SDK, a closed ad service: not the vendor's code.
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;

import adstandin.BlankAd;

/** A blank banner: once attached it is ready and shown (or fails without an app sid or ad place); a tap is a click. */
public class AdView extends FrameLayout {
    static String appSid;
    private AdViewListener listener;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }

    public AdView(Context context, String adPlaceId) {
        super(context);
        addView(BlankAd.view(context, () -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        }));
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                removeOnAttachStateChangeListener(this);
                if (listener == null) return;
                if (TextUtils.isEmpty(appSid) || TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("appsid or adPlaceId missing");
                    return;
                }
                listener.onAdReady(AdView.this);
                listener.onAdShow(new JSONObject());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
