/*
 * Runs one third-party splash ad as a worker under an AdManager. start reads the app, space and
 * channel ids from the buyer bean, reports startup, and checks for and initialises the SDK. It
 * then queues message 1 on the handler after a sleep delay. loadAd builds the SplashAd in a
 * private container, and the listener updates adStatus and sends reports for each event. If a load
 * arrives while the manager still waits, dispatchResult settles the bid and shows the ad on a win.
 */
package com.drabenix.ads.work.splash;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;

import com.drabenix.ads.constant.AdStatus;
import com.drabenix.ads.constant.Channel;
import com.drabenix.ads.manager.DrabeNixInitializer;
import com.drabenix.ads.manager.AdManager;
import com.drabenix.ads.manager.WorkerStatus;
import com.drabenix.ads.model.AdSpacesBean;
import com.drabenix.ads.report.ReportBean;
import com.drabenix.ads.util.LogUtil;
import com.drabenix.ads.util.ReflectUtil;
import com.drabenix.ads.work.AdWorker;
import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.SplashAd;

public class SplashAdWorker extends AdWorker {
    private Context context;
    private String unitId;
    private long timeoutMillis;
    private SplashAd splashAd;

    private ViewGroup adParent;
    private ViewGroup splashContainer;

    public SplashAdWorker(Context context, String unitId, long timeoutMillis, ViewGroup adContainer, AdSpacesBean.BuyerBean buyerBean, AdSpacesBean.ForwardBean forwardBean, AdManager adManager) {
        this.context = context;
        this.unitId = unitId;
        this.timeoutMillis = timeoutMillis;
        this.adParent = adContainer;
        this.buyerBean = buyerBean;
        this.forwardBean = forwardBean;
        this.adManager = adManager;
        // One splash container is made here and reused: the SDK renders into it on load, and
        // showAdIfLoaded later moves it into adParent.
        this.splashContainer = new SplashContainer(context);
    }

    @Override
    protected void loadAd() {
        beforeLoad();
        markRequestStart();

        (splashAd = new SplashAd(context, splashContainer, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                SplashAdWorker.this.onLoadFailed(String.valueOf(errorCode), errorCode);
            }

            @Override
            public void onAdLoaded() {
                adStatus = AdStatus.ADLOAD;
                reportLoaded();
                // While the manager is still waiting for results, the outcome is settled right
                // away; otherwise finishLoad is called instead.
                if(isWaitingResult()) {
                    dispatchResult();

                    return;
                }

                finishLoad();
            }

            @Override
            public void onAdShown() {
                adStatus = AdStatus.ADSHOW;
                if (adManager != null) {
                    // With render mode 2, manager.onAdShown is skipped, but markShown still runs
                    // whenever a manager exists.
                    if (adManager.getRenderMode() != 2) {
                        adManager.onAdShown(getWorkerName());
                    }
                    markShown();
                }
                reportShow();
                reportImpression();
                reportShowEnd();
            }

            @Override
            public void onAdClicked() {
                if (adManager != null) {
                    adManager.onAdClicked(getWorkerName());
                    markClicked();
                }
                reportClick();
            }

            @Override
            public void onAdClosed() {
                if (adManager != null) {
                    adManager.onAdClosed(getWorkerName());
                }
                reportClose();
            }
        }, spaceId))
        .setCloseButtonPadding(10,20,10,10);
    }

    private void dispatchResult() {
        if (adManager == null) {
            return;
        }

        // updateWorkerStatus decides the bid. Only SUCCESS leads to handleWinner and display; any
        // other status ends here without showing.
        updateWorkerStatus();
        if (workerStatus == WorkerStatus.SUCCESS) {
            adManager.handleWinner(getWorkerName(), null);
            showAdIfLoaded();
        }
    }

    private void showAdIfLoaded() {

        // All three checks must pass. For example, a loaded ad with a null adParent is reported as
        // a show failure with error 10140 and is not shown.
        if (splashAd != null && splashAd.isLoaded() && adParent != null) {
            adParent.removeAllViews();
            adParent.addView(splashContainer);
            splashAd.showAd();
        } else {
            reportShowFailure();
        }
    }

    private void reportShowFailure() {
        reportFailure();
        adManager.notifyError(10140);
    }

    @Override
    public void start() {
        if (adManager == null) {
            return;
        }

        appId = buyerBean.getAppId();
        spaceId = buyerBean.getSpaceId();
        channel = Channel.fromId(buyerBean.getId());
        reportManager = adManager.getReportManager();
        LogUtil.log("AdHubs", "AdWorker chanel = " + channel);

        // The SDK check and init only happen when a report manager and report bean exist; without
        // them, the worker goes straight to the delayed message.
        if(reportManager != null && (reportBean = reportManager.getReportBean()) != null) {
            reportWorkerStart();
            // DrabeNix SDK 不存在时上报错误并结束
            if (!ReflectUtil.classExists("com.hubcloud.adhubsdk.DrabeNix")) {
                reportSdkNotFound();
                // The error is posted with a 10 ms delay rather than raised inline, so onError
                // runs after start has returned.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashAdWorker.this.onError(10151);
                    }
                }, 10L);
                return;
            }
            reportSdkInitStart();
            DrabeNixInitializer.init(context, appId);
            reportSdkInitEnd();
        }

        // For example, a sleep time of 200 and a hot request delay of 500 give 500 on a hot
        // request, while a cold request keeps 200.
        long sleepTime = forwardBean.getSleepTime();
        if (adManager.isHotRequest()) {
            sleepTime = Math.max(sleepTime, forwardBean.getHotRequestDelay());
        }
        handler.sendEmptyMessageDelayed(1, sleepTime);
    }

    @Override
    protected void handleMessage(Message msg) {
        // 用消息内容上报后恢复原埋点数据
        if(reportBean != null) {
            // The snapshot is taken before the event fields are overwritten. If copy throws, the
            // trace is printed and oldBean stays null.
            ReportBean oldBean = null;
            try {
                oldBean = reportBean.copy();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // msg.obj is turned into text for both the code and the type, so a null obj becomes
            // the string "null".
            reportBean.setEventCode(String.valueOf(msg.obj));
            reportBean.setEventType(String.valueOf(msg.obj));
            reportManager.report(reportBean);
            reportFailure();

            reportManager.report(oldBean);
        }
    }

    @Override
    public String getPrice() {
        // The price stays null until loadAd has created the SplashAd.
        if (null == splashAd) {
            return null;
        }
        return splashAd.getPrice();

    }

    @Override
    public String getWorkerName() {
        return "DRABENIX";
    }

    @Override
    public String getChannelCode() {
        return "6666";
    }

    @Override
    public void showAd() {
        // Uses the same checks as after a won bid, so a call before the ad has loaded is reported
        // as a show failure.
        showAdIfLoaded();
    }

    @Override
    public AdSpacesBean.BuyerBean getBuyerBean() {
        return buyerBean;
    }

    @Override
    public AdStatus getAdStatus() {
        return adStatus;
    }
}
