package com.drabenix.ads.work.splash;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a splash worker renders its ad into.
 */
public class SplashContainer extends FrameLayout {
    public SplashContainer(Context context) {
        super(context);
    }
}
