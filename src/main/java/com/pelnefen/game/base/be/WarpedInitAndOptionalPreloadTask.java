/*
 * Runs on the main looper after fetchPolicySuccess falls back to the cached copy. It initializes
 * platforms unless adInitEnabled is false, then preloads only when preloading is open and
 * autoPreloadEnabled is true.
 */
package com.pelnefen.game.base.be;

import com.vallavan.lib.leto.trace.LetoTrace;

class WarpedInitAndOptionalPreloadTask implements Runnable {
WarpedInitAndOptionalPreloadTask(PolicyLoadCallback callback) {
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
        if (callback.adManager.policy.getIs_open_preloading() == 1 && AdManager.autoPreloadEnabled) {
                AdManager.preloadAd(callback.context);
            } else {
                LetoTrace.d("AdManager", "skip auto preload.....");
            }
        }
}
