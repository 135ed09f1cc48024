package com.vallavan.lib.leto.api.adext.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

/** Recolours a button background. */
public class DrawableUtil {
    /** Tints every state of the background with one colour. */
    public static void setStateColor(StateListDrawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
