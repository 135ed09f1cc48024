/*
 * An ad built straight on BaseAd that keeps a plain IAdListener rather than a video listener; the
 * field is package-private.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.be.bean.AdConfig;

/** DirectVideoAd for callers holding a plain IAdListener. */
public class DirectVideoBaseAd extends BaseAd {
    final IAdListener listener;

    public DirectVideoBaseAd(Context context, ViewGroup container, AdConfig adConfig, int scene, IAdListener listener) {
        super(context, container, adConfig, scene);
        this.listener = listener;
    }
}
