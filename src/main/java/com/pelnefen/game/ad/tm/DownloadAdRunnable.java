/*
 * Posted to the main looper by TmADManager.loadDownloadAd, it starts a new DownloadAdThread
 * carrying the manager and callback, so the blocking ad request runs off that thread.
 */
package com.pelnefen.game.ad.tm;

import com.pelnefen.game.base.be.net.IAdCallback;

class DownloadAdRunnable implements Runnable{
    final TmADManager manager;
    final IAdCallback callback;

    DownloadAdRunnable(TmADManager adManager, IAdCallback callback) {
        manager = adManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        new DownloadAdThread(this).start();
    }
}
