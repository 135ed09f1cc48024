/*
 * Builds the end card in code as a vertical stack of close button, title, text and action button.
 * Title and text come from the video's ext end fields and fall back to the video's own title and
 * description when those are empty; the button text has no fallback.
 */
package com.vallavan.lib.leto.api.be.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.bean.mgc.VideoExt;

/** The end card after an ad video: the ad's title, text and action button, with a close button. */
public class AdEndDialog {
    public interface Callback {
        void onClick();

        void onClose();
    }

    private Dialog dialog;

    public void show(Context context, MgcAdBean adBean, final Callback callback) {
        VideoExt ext = adBean.video.ext;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(context);
        close.setText("×");
        TextView title = new TextView(context);
        title.setText(TextUtils.isEmpty(ext.endtitle) ? adBean.video.title : ext.endtitle);
        TextView desc = new TextView(context);
        desc.setText(TextUtils.isEmpty(ext.enddesc) ? adBean.video.desc : ext.enddesc);
        Button action = new Button(context);
        action.setText(ext.endbutton);
        root.addView(close);
        root.addView(title);
        root.addView(desc);
        root.addView(action);
        // The action click leaves the card open; only the close button dismisses it.
        action.setOnClickListener(v -> callback.onClick());
        close.setOnClickListener(v -> {
            dismiss();
            callback.onClose();
        });
        dialog = new Dialog(context);
        dialog.setContentView(root);
        // With back-cancelling turned off, the close button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // Only the dialog from the latest show is held, so an earlier one is not reached here.
        if (dialog != null) dialog.dismiss();
    }
}
