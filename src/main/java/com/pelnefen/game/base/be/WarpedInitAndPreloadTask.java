/*
 * Runs on the main looper after a fetched or same-day restored policy is applied. It initializes
 * platforms unless adInitEnabled is false, then preloads only when preloading is open and
 * preloadAd was called earlier, not on autoPreloadEnabled.
 */
package com.pelnefen.game.base.be;

import com.vallavan.lib.leto.trace.LetoTrace;

class WarpedInitAndPreloadTask implements Runnable {
WarpedInitAndPreloadTask(PolicyLoadCallback callback) {
        this.callback = callback;
    }

    final PolicyLoadCallback callback;

    @Override
    public void run() {
        if (AdManager.adInitEnabled) {
                callback.adManager.initAdPlatforms(callback.context);
            } else {
                LetoTrace.d("AdManager", "skip ad init.....");
            }
        if (callback.adManager.policy.getIs_open_preloading() == 1 && AdManager.preloadRequested) {
                AdManager.preloadAd(callback.context);
            } else {
                LetoTrace.d("AdManager", "skip auto preload.....");
            }
        }
}
