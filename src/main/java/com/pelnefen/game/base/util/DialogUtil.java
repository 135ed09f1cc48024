package com.pelnefen.game.base.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** The one loading dialog the game SDK shows while it waits for its server. */
public class DialogUtil {
    private static Dialog loading;

    public static void showDialog(Context context, String message) {
        dismissDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        loading = dialog;
    }

    public static void dismissDialog() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }
}
