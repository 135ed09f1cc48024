/*
 * An abstract feed ad that adds nothing to BaseAd; its constructor passes context, container,
 * config and scene straight through.
 */
package com.pelnefen.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.be.bean.AdConfig;

/** A feed (native) ad of a plug-in. */
public abstract class BaseFeedAd extends BaseAd {
    protected BaseFeedAd(Context context, ViewGroup container, AdConfig adConfig, int scene) {
        super(context, container, adConfig, scene);
    }
}
