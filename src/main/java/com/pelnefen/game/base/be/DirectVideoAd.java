package com.pelnefen.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.be.bean.AdConfig;

/** The rewarded video the SDK serves itself, whatever platform the config names. */
public class DirectVideoAd extends BaseVideoAd {
    public DirectVideoAd(Context context, ViewGroup container, AdConfig adConfig, int scene, IVideoAdListener listener) {
        super(context, container, adConfig, scene, listener);
    }
}
