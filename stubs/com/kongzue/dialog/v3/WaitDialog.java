// Stand-in for Kongzue DialogV3 (not served): a modal message dialog that stays until dismissed.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.kongzue.dialog.interfaces.OnBackClickListener;

public class WaitDialog extends TipDialog {
    private OnBackClickListener onBackClickListener;

    public static WaitDialog show(Context context, String message) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog();
        showing = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                    if (waitDialog.onBackClickListener == null || !waitDialog.onBackClickListener.onBackClick()) dismiss();
                    return true;
                }).show();
        return waitDialog;
    }

    public WaitDialog setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
        return this;
    }
}
