package com.drabenix.ads.manager;

import com.drabenix.ads.AdListener;
import com.drabenix.ads.report.ReportManager;
import com.drabenix.ads.work.AdWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the workers of one ad request: the first worker that loads while the request waits wins
 * and is shown; the host hears one result (loaded or failed) and then the shown ad's events, each
 * at most once, until the ad closes or the request is cancelled.
 */
public class AdManager {
    private final AdListener listener;
    private final List<AdWorker> workers = new ArrayList<>();
    private final ReportManager reportManager = new ReportManager();
    private String winner;
    private boolean done;

    public AdManager(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getListener() {
        return listener;
    }

    /** 1: the worker renders into the host's container. */
    public int getRenderMode() {
        return 1;
    }

    public List<AdWorker> getWorkers() {
        return workers;
    }

    public ReportManager getReportManager() {
        return reportManager;
    }

    public boolean isHotRequest() {
        return false;
    }

    public boolean isWaiting() {
        return winner == null && !done;
    }

    public boolean hasWinner() {
        return winner != null;
    }

    public boolean isDone() {
        return done;
    }

    public void handleWinner(String workerName, Object price) {
        if (!isWaiting()) {
            return;
        }
        winner = workerName;
        listener.onAdLoaded();
    }

    public void notifyError(int code) {
        if (!isWaiting()) {
            return;
        }
        done = true;
        listener.onAdFailedToLoad(code);
    }

    public void onAdShown(String workerName) {
        if (!done) listener.onAdShown();
    }

    public void onAdClicked(String workerName) {
        if (!done) listener.onAdClicked();
    }

    public void onAdClosed(String workerName) {
        if (done) {
            return;
        }
        done = true;
        listener.onAdClosed();
    }

    public void cancel() {
        done = true;
    }
}
