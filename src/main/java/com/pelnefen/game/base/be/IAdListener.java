package com.pelnefen.game.base.be;

/** Listener handed to a plug-in's banner, feed, splash or interstitial ad. */
public interface IAdListener {
}
