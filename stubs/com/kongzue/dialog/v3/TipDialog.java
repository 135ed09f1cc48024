// Stand-in for Kongzue DialogV3 (not served): the one tip/wait dialog on screen, closed by dismiss().
package com.kongzue.dialog.v3;

import android.app.Dialog;

public class TipDialog {
    protected static Dialog showing;

    public static void dismiss() {
        if (showing != null && showing.isShowing()) showing.dismiss();
        showing = null;
    }
}
