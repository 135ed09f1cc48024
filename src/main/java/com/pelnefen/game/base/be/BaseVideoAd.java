/*
 * An abstract rewarded-video base: besides the BaseAd fields it keeps the video listener that
 * subclasses report presentation, caching, clicks, dismissal and failures to.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.be.bean.AdConfig;

/** A rewarded video ad of a plug-in. */
public abstract class BaseVideoAd extends BaseAd {
    protected final IVideoAdListener listener;

    protected BaseVideoAd(Context context, ViewGroup container, AdConfig adConfig, int scene, IVideoAdListener listener) {
        super(context, container, adConfig, scene);
        this.listener = listener;
    }
}
