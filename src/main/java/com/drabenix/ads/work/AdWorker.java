/*
 * The base for one network's loader within an ad request. Subclasses fill the protected fields,
 * then call start() and use the helpers to record progress. The main-thread handler turns message
 * 1 into loadAd and routes every other message to the subclass's handleMessage. On failure a
 * worker sets FAIL and passes the code to the shared AdManager, which reports only the first
 * outcome of the request. Each report helper stamps the shared ReportBean with an event type and
 * this worker's channel code, then hands it to the report manager.
 */
package com.drabenix.ads.work;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drabenix.ads.constant.AdStatus;
import com.drabenix.ads.constant.Channel;
import com.drabenix.ads.manager.AdManager;
import com.drabenix.ads.manager.WorkerStatus;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.report.ReportBean;
import com.drabenix.ads.report.ReportManager;

/**
 * One ad network's part in an ad request. start() schedules message 1, which loads the ad; other
 * messages (errors) go to handleMessage. Every event is reported through the report manager.
 */
public abstract class AdWorker {
    protected AdSpacesBean.BuyerBean buyerBean;
    protected AdSpacesBean.ForwardBean forwardBean;
    protected AdManager adManager;
    protected String appId;
    protected String spaceId;
    protected Channel channel;
    protected ReportManager reportManager;
    protected ReportBean reportBean;
    protected AdStatus adStatus = AdStatus.ADDEFAULT;
    protected WorkerStatus workerStatus = WorkerStatus.WAIT;
    protected long requestStartTime;
    protected boolean shown;
    protected boolean clicked;
    /**
     * Bound to the main looper, so loadAd and handleMessage run on the UI thread whichever thread
     * sends the message.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadAd();
            } else {
                // AdWorker.this is required: inside the anonymous Handler, a bare handleMessage
                // call would invoke the handler's own method and recurse forever.
                AdWorker.this.handleMessage(msg);
            }
        }
    };

    public abstract void start();

    protected abstract void loadAd();

    protected abstract void handleMessage(Message msg);

    public abstract String getPrice();

    public abstract String getWorkerName();

    public abstract String getChannelCode();

    public abstract void showAd();

    public abstract AdSpacesBean.BuyerBean getBuyerBean();

    public abstract AdStatus getAdStatus();

    /**
     * Resets both statuses so that a reused worker starts a load from a clean state.
     */
    protected void beforeLoad() {
        adStatus = AdStatus.ADDEFAULT;
        workerStatus = WorkerStatus.WAIT;
    }

    protected void markRequestStart() {
        requestStartTime = System.currentTimeMillis();
        report("request");
    }

    protected void onLoadFailed(String message, int code) {
        workerStatus = WorkerStatus.FAIL;
        // The failure is reported before notifyError, so it is recorded even when the request has
        // already ended.
        reportFailure();
        if (adManager != null) {
            adManager.notifyError(code);
        }
    }

    /**
     * Reports the error as message 2 (its code in obj), then fails the request.
     */
    protected void onError(int code) {
        workerStatus = WorkerStatus.FAIL;
        // Passed straight to the subclass rather than queued; the code rides boxed as an Integer
        // in msg.obj under what == 2.
        handleMessage(handler.obtainMessage(2, code));
        // notifyError does nothing once a winner exists or the request is done, so a late error
        // cannot override a load.
        if (adManager != null) {
            adManager.notifyError(code);
        }
    }

    protected boolean isWaitingResult() {
        return adManager != null && adManager.isWaiting();
    }

    /**
     * SUCCESS while no other worker has won, else FAIL.
     */
    protected void updateWorkerStatus() {
        // If another worker has already won, this worker becomes FAIL even though its own load
        // worked; a null adManager also gives FAIL.
        workerStatus = adManager != null && !adManager.hasWinner() ? WorkerStatus.SUCCESS : WorkerStatus.FAIL;
    }

    protected void finishLoad() {
        report("loadFinish");
    }

    protected void markShown() {
        shown = true;
    }

    protected void markClicked() {
        clicked = true;
    }

    protected void reportLoaded() {
        report("loaded");
    }

    protected void reportShow() {
        report("show");
    }

    protected void reportImpression() {
        report("impression");
    }

    protected void reportShowEnd() {
        report("showEnd");
    }

    protected void reportClick() {
        report("click");
    }

    protected void reportClose() {
        report("close");
    }

    protected void reportFailure() {
        report("failure");
    }

    protected void reportWorkerStart() {
        report("workerStart");
    }

    protected void reportSdkNotFound() {
        report("sdkNotFound");
    }

    protected void reportSdkInitStart() {
        report("sdkInitStart");
    }

    protected void reportSdkInitEnd() {
        report("sdkInitEnd");
    }

    private void report(String eventType) {
        // Skipped until a subclass sets both report fields.
        if (reportManager == null || reportBean == null) {
            return;
        }
        // Overwriting the one shared bean is fine, because ReportManager copies its fields into a
        // string before the next call.
        reportBean.setEventType(eventType);
        reportBean.setEventCode(getChannelCode());
        reportManager.report(reportBean);
    }
}
