/*
 * Posts a runnable to a view after a delay of about one frame at 60 fps.
 */
package com.valtevio.camera.photo;

import android.view.View;

public class Compat {

    /**
     * Integer division makes this 16 ms.
     */
    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
    }
}
