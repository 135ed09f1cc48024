package com.pelnefen.game.base.be;

import android.content.Context;

/** The one preloader of the game SDK's ads; AdManager.preloadAd starts it. */
public class AdPreloader {
    private static AdPreloader instance;
    final Context context;

    private AdPreloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdPreloader getInstance(Context context) {
        if (instance == null) instance = new AdPreloader(context);
        return instance;
    }
}
