/*
 * Thin AlertDialog builders for the coin screens; each builds and shows its dialog at once, so it
 * needs a context that can show windows, such as an activity.
 */
package com.vallavan.lib.leto.mgc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The coin screens' message dialogs. */
public class MGCDialogUtil {
    /** Retry (positive, -1) or give up (negative). */
    public static void showRetryDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back presses and outside taps do nothing; one listener receives both
        // buttons and tells them apart by the which argument.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton("重试", listener).setNegativeButton("取消", listener).show();
    }

    public static void showErrorDialog(Context context, String message) {
        // With a null listener, the button only dismisses the dialog.
        showErrorDialog(context, message, null);
    }

    public static void showErrorDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", listener).show();
    }

    public static void showConfirmDialog(Context context, String message, String positive, String negative, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, listener).setNegativeButton(negative, listener).show();
    }

    /** Today's coin limit is reached; the listener hears the close. */
    public static void showCoinLimit(Context context, final View.OnClickListener listener) {
        // Adapts the dialog click to a View.OnClickListener by passing a null view; the listener
        // must not be null.
        new AlertDialog.Builder(context).setMessage("今日可获得金币已达到上限").setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> listener.onClick(null)).show();
    }
}
