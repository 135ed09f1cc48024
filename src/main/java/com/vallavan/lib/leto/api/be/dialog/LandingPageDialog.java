/*
 * Shows an ad's landing content in a full-screen dialog under a close button: an image loaded
 * through GlideUtil when the type is yk_type_image, inline HTML when it is yk_type_html, and any
 * other type loaded as a URL in a WebView. Taps on the page call onClick while clicks are enabled,
 * and the close button dismisses the dialog and calls onClose; the callback may be null.
 */
package com.vallavan.lib.leto.api.be.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnefen.game.base.util.GlideUtil;
import com.vallavan.lib.leto.api.constant.Constant;

/** An ad's landing page: an HTML text, a web page or an image, with a close button. */
public class LandingPageDialog {
    public interface Callback {
        void onClick();

        void onClose();
    }

    private Dialog dialog;
    /**
     * Read at tap time, so turning it off after show still stops later onClick calls.
     */
    private boolean clickEnabled = true;

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void show(Context context, String content, int type, final Callback callback) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(context);
        close.setText("×");
        root.addView(close);
        View page;
        if (type == Constant.yk_type_image) {
            ImageView image = new ImageView(context);
            GlideUtil.load(context, content, image);
            page = image;
        } else {
            WebView web = new WebView(context);
            if (type == Constant.yk_type_html) web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            else web.loadUrl(content);
            // A WebView handles its own touches, so single taps are caught by a gesture detector
            // fed from the touch listener.
            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (clickEnabled && callback != null) callback.onClick();
                    return false;
                }
            });
            web.setOnTouchListener((v, e) -> {
                detector.onTouchEvent(e);
                // Returning false leaves every event to the WebView, so scrolling still works; the
                // detector only watches.
                return false;
            });
            page = web;
        }
        // Height 0 with weight 1 lets the page fill all the space below the close button.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        page.setOnClickListener(v -> {
            if (clickEnabled && callback != null) callback.onClick();
        });
        close.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onClose();
        });
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
