package com.pelnefen.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.be.bean.AdConfig;

/** An ad placed in a container, as a plug-in builds it from its config. */
public abstract class BaseAd {
    protected final Context context;
    protected final ViewGroup container;
    protected final AdConfig adConfig;
    protected final int scene;

    protected BaseAd(Context context, ViewGroup container, AdConfig adConfig, int scene) {
        this.context = context;
        this.container = container;
        this.adConfig = adConfig;
        this.scene = scene;
    }
}
