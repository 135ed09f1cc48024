package com.valtevio.camera.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Status bar colour of the legacy screens. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Paints the status bar with this colour, the content staying below it. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(color);
    }
}
