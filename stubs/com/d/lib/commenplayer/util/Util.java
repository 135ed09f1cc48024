// Stand-in for CommenPlayer's Util (com.d.lib.commenplayer, not served): dp to pixels.
package com.d.lib.commenplayer.util;

import android.content.Context;

public class Util {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
