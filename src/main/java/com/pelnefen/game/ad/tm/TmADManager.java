/*
 * Wraps an ad and coin-task SDK. The constructor reads numeric product and version ids from the
 * config, records itself as the static instance, and initialises the SDK with its ad and coin
 * modules. Static helpers forward to that instance and do nothing when none exists. Ad loads run
 * blocking SDK requests on worker threads, pick one entity with getAdEntity, convert it with
 * convertVideoAd and report through IAdCallback; the chosen entity stays in mStyleAdEntity so the
 * report methods can send display, click, download and install events for it. Task methods fetch,
 * submit and check coin tasks on worker threads, sharing mRetTasks, and post results to a
 * main-thread handler; submit and check do nothing until a fetch has stored tasks.
 */
package com.pelnefen.game.ad.tm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.be.bean.mgc.VideoBean;
import com.pelnefen.game.base.be.bean.mgc.VideoExt;
import com.pelnefen.game.base.be.net.IAdCallback;
import com.pelnefen.game.base.bean.TmDownloadTask;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MD5;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.ManagerCreator;
import com.tmsdk.TMSDKContext;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;
import com.tmsdk.module.coin.CheckTaskResultItem;
import com.tmsdk.module.coin.Coin;
import com.tmsdk.module.coin.CoinManager;
import com.tmsdk.module.coin.CoinRequestInfo;
import com.tmsdk.module.coin.CoinTask;
import com.tmsdk.module.coin.CoinTaskType;
import com.tmsdk.module.coin.SubmitResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

@Keep
public class TmADManager {
    public static final String TAG = "TmADManager";

    /**
     * Server host handed to the SDK at init; the test host below replaces it when
     * SdkApi.isTestServer is set.
     */
    private static final String TCP_SERVER = "mazu.3g.qq.com";
    private static final String TCP_SERVER_TEST = "mazutest.3g.qq.com";

    /**
     * Ad count requested by loadDownloadAppList; DownloadAdThread passes the same value 8 as a
     * literal.
     */
    private static final int REQUEST_DOWNLOAD_AD_NUMER = 8;

    /**
     * Last instance built, since each constructor overwrites it; every static wrapper below
     * forwards to it and is a no-op while it is null.
     */
    public static TmADManager mTmADManager;

    /**
     * Obtained in onInit; the task methods fetch it again from ManagerCreator if it is null when
     * they run.
     */
    private CoinManager mCoinManager;
    AdManager mAdManager;

    /**
     * Static, so constructing any instance overwrites the value that all instances send in
     * CoinRequestInfo; 8016 remains when app_id is empty or not an integer.
     */
    static int PRODUCT_ID = 8016;

    /**
     * Static like PRODUCT_ID and set from app_token in the same way; stays 1 when the token is
     * empty or not an integer.
     */
    static int VERSION_CODE = 1;

    /**
     * Task types from the last GetTasks call that succeeded with at least one type; submitTask and
     * checkTask flatten it, and a failed or empty fetch keeps the previous list.
     */
    private ArrayList<CoinTaskType> mRetTasks;

    /**
     * Created in onInit on the main looper; task threads post their results to it under codes 100,
     * 101 and 102.
     */
    Handler mUpdateUIHandler = null;

    Context mContext;

    AdConfig mAdConfig;

    boolean mBresult;

    /**
     * Ad currently selected, set by loadVideoAd and DownloadAdThread and read by every report
     * method. A fallback request that finds nothing sets it to null, which turns the reports into
     * no-ops.
     */
    StyleAdEntity mStyleAdEntity;


    /**
     * Every ad from the latest download-ad load. It is volatile so that a list swapped in by one
     * worker thread is seen by other threads, and each load builds a fresh list rather than
     * changing this one.
     */
    volatile List<StyleAdEntity> mAdList;

    /**
     * Wraps the single converted ad in a one-element list for IAdCallback.onSuccess; ads must be
     * non-null because convertVideoAd reads its fields.
     */
    public static List<MgcAdBean> convertVideoAdList(StyleAdEntity ads) {
        new Gson().toJson(ads);
        List<MgcAdBean> result = new ArrayList<>();

        result.add(convertVideoAd(ads));
        return result;
    }

    /**
     * Keeps only APP-type ads, copying title, download URL, icon, package and subtitle. For
     * example, five ads of which two are APP give two tasks, and an empty list gives an empty
     * result.
     */
    public static List<TmDownloadTask> convertDownloadTask(List<StyleAdEntity> ads) {
        new Gson().toJson(ads);
        List<TmDownloadTask> result = new ArrayList<>();
        for (StyleAdEntity ad : ads) {
            if (ad.mAdType == StyleAdEntity.AD_TYPE.APP) {
                TmDownloadTask task = new TmDownloadTask();
                task.appName = ad.mMainTitle;
                task.apkUrl = ad.mDownloadUrl;
                task.appIcon = ad.mIconUrl;
                task.packageName = ad.mPkgName;
                task.desc = ad.mSubTitle;
                result.add(task);
            }
        }
        return result;
    }

    /**
     * Maps an SDK ad onto the MgcAdBean video shape consumed through IAdCallback; the numeric
     * codes such as adType and xmltype are fixed, and video size and duration stay zero.
     */
    public static MgcAdBean convertVideoAd(StyleAdEntity ads) {
        new Gson().toJson(ads);
        MgcAdBean adBean = new MgcAdBean();
        adBean.adIcon = adBean.adIconUrl = ads.mIconUrl;
        adBean.adId = ads.mUniqueKey;
        adBean.adTitle = ads.mMainTitle;
        adBean.adSubtitle = ads.mSubTitle;
        adBean.adType = 5;
        // APP ads carry the download URL in alternateClickUrl, the package in dappPkgName and the
        // subtitle as app name; other ads use the jump URL for both click fields.
        if (ads.mAdType == StyleAdEntity.AD_TYPE.APP) {
            adBean.adActionType = 2;
            adBean.dappPkgName = ads.mPkgName;
            adBean.clickUrl = "";
            adBean.alternateClickUrl = ads.mDownloadUrl;
            adBean.dappName = adBean.adSubtitle;
        } else {
            adBean.clickUrl = ads.mJumpUrl;
            adBean.alternateClickUrl = adBean.clickUrl;
        }
        adBean.video = new VideoBean();
        adBean.video.xmltype = 2;
        adBean.video.vastxml = "";
        adBean.video.videourl = ads.mVideoUrl;
        adBean.video.iconurl = ads.mIconUrl;
        adBean.video.title = "";
        adBean.video.desc = "";
        adBean.video.duration = 0;
        adBean.video.width = 0;
        adBean.video.height = 0;
        adBean.video.ext = new VideoExt();
        adBean.video.ext.preimgurl = "";
        adBean.video.ext.endhtml = "";
        adBean.video.ext.endimgurl = "";
        adBean.video.ext.endiconurl = ads.mIconUrl;
        adBean.video.ext.endtitle = ads.mMainTitle;
        adBean.video.ext.enddesc = ads.mSubTitle;

        // The end-card button follows alternateClickUrl, so it points at the download URL for APP
        // ads and at the jump URL otherwise.
        adBean.video.ext.endbuttonurl = adBean.alternateClickUrl;
        adBean.video.ext.endbutton = ads.mBtnText;
        // Random comment count in [5000, 15000): a Math.random() of 0.25 gives 0.25 * 10000 + 5000
        // = 7500.
        adBean.video.ext.endcomments = (long) (Math.random() * 10000 + 5000);
        adBean.video.ext.endrating = 5;
        return adBean;
    }

    /**
     * Parses the config ids into the static fields before onInit runs, so later coin requests see
     * them; a null config leaves the current values in place.
     */
    public TmADManager(Context context, AdConfig config) {
        this.mContext = context;
        // Makes this instance the target of all static wrappers; a later instance replaces it.
        mTmADManager = this;
        this.mAdConfig = config;

        if (config != null) {
            String appId = config.app_id;
            String appToken = config.app_token;
            if (!TextUtils.isEmpty(appId)) {
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException, which is
                    // swallowed so the previous value stays; "8020" sets 8020.
                    PRODUCT_ID = Integer.parseInt(appId);
                } catch (Exception ignored) {
                }
            }

            if (!TextUtils.isEmpty(appToken)) {
                try {
                    VERSION_CODE = Integer.parseInt(appToken);
                } catch (Exception ignored) {
                }
            }
        }

        onInit();
    }


    /**
     * Picks the ad to show. It takes, in list order, the first APP ad whose non-empty package is
     * not installed on the device, or the first other ad whose jump URL starts with "http",
     * whichever comes first. If none qualifies, a one-element list yields its only ad and a longer
     * list a uniformly random ad. It returns null only for a null or empty list.
     */
    public StyleAdEntity getAdEntity(Context context, List<StyleAdEntity> ads) {
        if (ads == null || ads.size() == 0) {
            return null;
        }

        StyleAdEntity entity = null;
        //优先判断本地是否已安装
        for (StyleAdEntity ad : ads) {
            // For the list [installed APP ad, non-APP ad with an http jump URL, uninstalled APP
            // ad], the loop stops at the second ad.
            if (ad.mAdType == StyleAdEntity.AD_TYPE.APP) {
                String packageName = ad.mPkgName;
                if (!TextUtils.isEmpty(packageName)) {
                    if (!BaseAppUtil.isInstallApp(context, packageName)) {
                        entity = ad;
                        break;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(ad.mJumpUrl) && ad.mJumpUrl.startsWith("http")) {
                    entity = ad;
                    break;
                }
            }
        }

        // For example, three APP ads that are all installed fall through to nextInt(3), which
        // picks index 0, 1 or 2.
        if (entity == null) {
            if (ads.size() == 1) {
                entity = ads.get(0);
            } else {
                Random random = new Random();
                entity = ads.get(random.nextInt(ads.size()));
            }
        }
        return entity;
    }


    /**
     * Initialises the SDK with a server chosen inside getServerAddress, turns off its automatic
     * connection, then obtains and initialises the ad module and obtains the coin module. The load
     * and task methods rely on the mAdManager, mCoinManager and mUpdateUIHandler set here; the
     * constructor calls this method.
     */
    public void onInit() {
        TMSDKContext.setTMSDKLogEnable(true);
        System.currentTimeMillis();
        // The init result is kept in mBresult; the ad and coin modules are obtained afterwards
        // whatever it returned.
        mBresult = TMSDKContext.init(mContext, new AbsTMSConfig() {
            @Override
            public String getServerAddress() {
                // Picks the test host when SdkApi.isTestServer is set and logs whichever host is
                // returned.
                if (SdkApi.isTestServer) {
                    LetoTrace.d(TAG, "tm server: " + TCP_SERVER_TEST);
                    return TCP_SERVER_TEST;
                }

                LetoTrace.d(TAG, "tm server: " + TCP_SERVER);
                return TCP_SERVER;
            }
        });

        TMSDKContext.setTMSDKLogEnable(true);

        TMSDKContext.setAutoConnectionSwitch(mContext, false);

        //初始化广告模块
        mAdManager = ManagerCreator.getManager(AdManager.class);
        // Initialised here once; every later ad request goes through this module instance.
        mAdManager.init();

        //获取任务模块
        mCoinManager = ManagerCreator.getManager(CoinManager.class);


        // Receives task results on the main thread. Code 100 carries the List<CoinTaskType> from
        // getTaskList, 101 the SubmitResultItem list from submitTask and 102 the
        // CheckTaskResultItem list from checkTask. Each case builds a text summary of its list, so
        // msg.obj must hold the list type its code expects.
        mUpdateUIHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100: {
                        List<CoinTaskType> ret = (List<CoinTaskType>) msg.obj;
                        StringBuilder tips = new StringBuilder();
                        tips.append("get task....\n\n");
                        // One block per task type, listing each of its tasks.
                        for (CoinTaskType coinTaskType : ret) {
                            tips.append("TaskType:" + coinTaskType.task_type + "\n");
                            for (CoinTask coinTask : coinTaskType.coinTasks) {
                                tips.append(coinTask.toString());
                            }
                            tips.append("..........\n\n");
                        }

                    }
                    break;

                    case 101: {
                        ArrayList<SubmitResultItem> ret = (ArrayList<SubmitResultItem>) msg.obj;
                        StringBuilder tips = new StringBuilder();
                        tips.append("submit task....\n\n");
                        for (SubmitResultItem submitResultItem : ret) {
                            tips.append("errorCode:" + submitResultItem.errorCode + "\n");
                            tips.append("orderId:" + submitResultItem.orderId + "\n");
                            tips.append("coinNum:" + submitResultItem.coinNum + "\n");
                            tips.append("..........\n\n");

                        }
                    }
                    break;

                    case 102: {
                        ArrayList<CheckTaskResultItem> ret = (ArrayList<CheckTaskResultItem>) msg.obj;
                        StringBuilder tips = new StringBuilder();
                        tips.append("check task....\n\n");
                        for (CheckTaskResultItem submitResultItem : ret) {
                            tips.append("errorCode:" + submitResultItem.errorCode + "\n");
                            tips.append("orderId:" + submitResultItem.orderId + "\n");
                            tips.append("coinNum:" + submitResultItem.coinNum + "\n");
                            tips.append("..........\n\n");

                        }
                    }
                    break;
                }
            }
        };
    }

    /**
     * Each static wrapper forwards to mTmADManager and does nothing when no instance has been
     * built; the load wrappers then never call their callback.
     */
    public static void getTmTaskList(Context context) {
        if (null != mTmADManager) {
            mTmADManager.getTaskList();
        }
    }

    public static void submitTmTaskList(Context context) {
        if (null != mTmADManager) {
            mTmADManager.submitTask();
        }
    }

    public static void checkTmTaskList(Context context) {
        if (null != mTmADManager) {
            mTmADManager.checkTask();
        }
    }

    /**
     * Returns 0 when no instance exists.
     */
    public static int getTmRecentTaskNumber(Context context) {
        if (null != mTmADManager) {
            return mTmADManager.getRecentTaskNumber();
        }

        return 0;
    }

    public static void loadTmVideoAd(Context context, IAdCallback callback) {
        if (null != mTmADManager) {
            mTmADManager.loadVideoAd(context, callback);
        }
    }

    public static void loadTmDownloadAppList(Context context, IAdCallback callback) {
        if (null != mTmADManager) {
            mTmADManager.loadDownloadAppList(context, callback);
        }
    }


    public static void loadTmDownloadAd(Context context, IAdCallback callback) {
        if (null != mTmADManager) {
            mTmADManager.loadDownloadAd(context, callback);
        }
    }

    public static void reportTmVideoAdShow(Context context) {
        if (null != mTmADManager) {
            mTmADManager.reportShow();
        }
    }

    public static void reportTmVideoAdClick(Context context) {
        if (null != mTmADManager) {
            mTmADManager.reportClick();
        }
    }

    public static void reportTmAdAppActive(Context context) {
        if (null != mTmADManager) {
            mTmADManager.reportAppActive();
        }
    }

    public static void reportTmAdAppDownloadStart(Context context) {
        if (null != mTmADManager) {
            mTmADManager.reportAdAppDownloadStart();
        }
    }

    public static void reportTmAdAppInstallSucceed(Context context) {
        if (null != mTmADManager) {
            mTmADManager.reportAppInstallSucceed();
        }
    }


    /**
     * result is forwarded as the path of the downloaded file.
     */
    public static void reportTmAdAppDownloadSucceed(Context context, String result) {
        if (null != mTmADManager) {
            mTmADManager.reportDownloadSucceed(result);
        }
    }

    /**
     * Each report sends one event for mStyleAdEntity and does nothing until a video or download-ad
     * load has selected an entity. All of them refer to the most recent selection, so a report
     * made after a newer load applies to the newer ad.
     */
    public void reportClick() {
        if (mAdManager == null || mStyleAdEntity == null) return;
        mAdManager.onAdClick(mStyleAdEntity);
    }

    public void reportAppActive() {
        if (mAdManager == null || mStyleAdEntity == null) return;
        mAdManager.onAdAppActive(mStyleAdEntity);
    }

    public void reportDownloadSucceed(String path) {
        if (mAdManager == null || mStyleAdEntity == null) return;
        mAdManager.onAdAppDownloadSucceed(mStyleAdEntity, path);
    }


    public void reportAdAppDownloadStart() {
        if (mAdManager == null || mStyleAdEntity == null) return;
        mAdManager.onAdAppDownloadStart(mStyleAdEntity);
    }

    public void reportAppInstallSucceed() {
        if (mAdManager == null || mStyleAdEntity == null) return;
        mAdManager.onAdAppInstall(mStyleAdEntity);
    }

    public void reportShow() {
        if (mAdManager == null || mStyleAdEntity == null) return;
        mAdManager.onAdDisplay(mStyleAdEntity);
    }

    /**
     * Counts task types from the last successful fetch, not the tasks inside them: two types
     * holding three tasks each give 2.
     */
    public int getRecentTaskNumber() {
        if (mRetTasks == null || mRetTasks.size() == 0) {
            return 0;
        } else {
            return mRetTasks.size();
        }
    }

    /**
     * Fetches the coin task list on a new thread so the blocking GetTasks call stays off the
     * caller's thread. Any Throwable is printed and dropped, so a failure leaves mRetTasks as it
     * was.
     */
    public void getTaskList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String accountId = LoginManager.getMemId(mContext);
                    String loginKey = LoginManager.getUserToken(mContext);

                    // Falls back to the MD5 of the user id when there is no member id, and below
                    // to the device IMEI when there is no user token.
                    if (TextUtils.isEmpty(accountId)) {
                        accountId = MD5.md5(LoginManager.getUserId(mContext));
                    }

                    if (TextUtils.isEmpty(loginKey)) {
                        loginKey = DeviceInfo.getBaseIMEI(mContext);
                    }

                    CoinRequestInfo info = new CoinRequestInfo();
                    info.accountId = accountId;
                    info.loginKey = loginKey;
                    info.versionCode = VERSION_CODE;
                    info.productId = PRODUCT_ID;

                    ArrayList<CoinTaskType> ret = new ArrayList<CoinTaskType>();
                    Coin coin = new Coin();
                    //调用Coin:GetTasks获取任务列表
                    if (mCoinManager == null) {
                        mCoinManager = ManagerCreator.getManager(CoinManager.class);
                    }
                    // GetTasks fills ret; a non-zero code or an empty result leaves mRetTasks
                    // unchanged and posts nothing.
                    int errorCode0 = mCoinManager.GetTasks(info, null, coin, ret);
                    if (errorCode0 == 0 && ret.size() > 0) {
                        mRetTasks = ret;
                        // Hands the new task list to the main-thread handler under code 100.
                        Message msg = mUpdateUIHandler.obtainMessage(100, 2, 0, ret);
                        mUpdateUIHandler.sendMessage(msg);
                    }

                    if (mRetTasks != null) {
                        new Gson().toJson(mRetTasks);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Submits every task from the last fetch as one batch on a worker thread, using the same
     * credential fallbacks as getTaskList. Example: task types holding three and one tasks submit
     * four tasks.
     */
    public void submitTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String accountId = LoginManager.getMemId(mContext);
                    String loginKey = LoginManager.getUserToken(mContext);

                    if (TextUtils.isEmpty(accountId)) {
                        accountId = MD5.md5(LoginManager.getUserId(mContext));
                    }

                    if (TextUtils.isEmpty(loginKey)) {
                        loginKey = DeviceInfo.getBaseIMEI(mContext);
                    }


                    CoinRequestInfo info = new CoinRequestInfo();
                    info.accountId = accountId;
                    info.loginKey = loginKey;
                    info.versionCode = VERSION_CODE;
                    info.productId = PRODUCT_ID;

                    ArrayList<CoinTask> tasks = new ArrayList<CoinTask>();
                    // A missing or empty task list skips the request entirely, so getTaskList has
                    // to succeed first.
                    if (mRetTasks != null && mRetTasks.size() > 0) {
                        for (CoinTaskType coinTaskType : mRetTasks) {
                            for (CoinTask coinTask : coinTaskType.coinTasks) {
                                tasks.add(coinTask);
                            }
                        }

                        ArrayList<SubmitResultItem> ret1 = new ArrayList<SubmitResultItem>();
                        Coin coin = new Coin();
                        if (mCoinManager == null) {
                            mCoinManager = ManagerCreator.getManager(CoinManager.class);
                        }

                        new Gson().toJson(info);
                        // Results arrive in ret1; only a non-empty list is posted to the handler,
                        // as code 101.
                        mCoinManager.SubmitBatchTask(info, tasks, coin, ret1);

                        if (ret1.size() > 0) {
                            Message msg = mUpdateUIHandler.obtainMessage(101, 2, 0, ret1);
                            mUpdateUIHandler.sendMessage(msg);
                        }

                        new Gson().toJson(ret1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Checks the same flattened tasks as submitTask on a worker thread, but the account and login
     * fields are not filled from LoginManager. Nothing is sent until getTaskList has stored tasks.
     */
    public void checkTask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CoinRequestInfo info = new CoinRequestInfo();
                    info.accountId = "";
                    info.loginKey = "";
                    info.versionCode = VERSION_CODE;
                    info.productId = PRODUCT_ID;

                    ArrayList<CoinTask> tasks = new ArrayList<CoinTask>();
                    if (mRetTasks != null && mRetTasks.size() > 0) {
                        for (CoinTaskType coinTaskType : mRetTasks) {
                            for (CoinTask coinTask : coinTaskType.coinTasks) {
                                tasks.add(coinTask);
                            }
                        }

                        ArrayList<CheckTaskResultItem> ret1 = new ArrayList<CheckTaskResultItem>();
                        if (mCoinManager == null) {
                            mCoinManager = ManagerCreator.getManager(CoinManager.class);
                        }
                        // Results arrive in ret1; only a non-empty list is posted, as code 102.
                        mCoinManager.CheckBatchTask(info, tasks, ret1);

                        if (ret1.size() > 0) {
                            Message msg = mUpdateUIHandler.obtainMessage(102, 2, 0, ret1);
                            mUpdateUIHandler.sendMessage(msg);
                        }
                        new Gson().toJson(ret1);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts to the main looper, which starts a worker thread for the blocking request of
     * REQUEST_DOWNLOAD_AD_NUMER download-app ads. All returned ads replace mAdList, but only the
     * APP-type ones are converted and passed to onSuccess, which runs on the worker thread even
     * when the list is empty. It selects nothing, so mStyleAdEntity keeps its value. When the ad
     * module is null the callback is never called.
     */
    public void loadDownloadAppList(Context context, IAdCallback adCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    @Override
                    public void run() {
                        if (null != mAdManager) {
                            List<com.tmsdk.module.ad.AdConfig> adConfigs = new ArrayList<>();
                            com.tmsdk.module.ad.AdConfig.BUSINESS bussiness = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD;
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), REQUEST_DOWNLOAD_AD_NUMER);
                            adConfigs.add(new com.tmsdk.module.ad.AdConfig(bussiness, mBundle));
                            final HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> mapfinalHashMap =
                                    mAdManager.getMultPositionAdByList(adConfigs, 5000);
                            // mAdList is shared with DownloadAdThread; each load fills a new
                            // list and then replaces it.
                            List<StyleAdEntity> adList = new ArrayList<>();
                            // A null map yields an empty list; otherwise the lists of all configs
                            // are merged.
                            if (mapfinalHashMap != null) {
                                for (com.tmsdk.module.ad.AdConfig adKey : mapfinalHashMap.keySet()) {
                                    adList.addAll(mapfinalHashMap.get(adKey));
                                }
                            }

                            List<MgcAdBean> downloadAds = new ArrayList<>();
                            for (StyleAdEntity entity : adList) {
                                if (entity.mAdType == StyleAdEntity.AD_TYPE.APP) {
                                    downloadAds.add(convertVideoAd(entity));
                                }
                            }
                            mAdList = adList;
                            if (adCallback != null) {
                                adCallback.onSuccess(downloadAds);
                            }
                        }
                    }
                }.start();
            }
        });

    }

    /**
     * Hands off to DownloadAdRunnable, which starts a DownloadAdThread from the main looper; that
     * thread requests and selects an ad and calls the callback on the worker thread.
     */
    public void loadDownloadAd(Context context, IAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new DownloadAdRunnable(this, callback));
    }

    /**
     * Requests up to four exit-video ads on a worker thread started from the main looper, and
     * posts every callback back to the main thread. A null or empty result from the multi-position
     * request falls back to the single-position request; otherwise all lists are merged and
     * getAdEntity picks one.
     */
    public void loadVideoAd(Context context, IAdCallback adCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    @Override
                    public void run() {
                        if (null != mAdManager) {
                            List<com.tmsdk.module.ad.AdConfig> adConfigs = new ArrayList<>();
                            com.tmsdk.module.ad.AdConfig.BUSINESS bussiness = com.tmsdk.module.ad.AdConfig.BUSINESS.COIN_VIDEO_EXIT;
                            Bundle mBundle = new Bundle();
                            mBundle.putInt(com.tmsdk.module.ad.AdConfig.AD_KEY.AD_NUM.name(), 4);
                            com.tmsdk.module.ad.AdConfig adConfig = new com.tmsdk.module.ad.AdConfig(bussiness, mBundle);
                            adConfigs.add(adConfig);
                            //调用聚合接口1
                            final HashMap<com.tmsdk.module.ad.AdConfig, List<StyleAdEntity>> mapfinalHashMap =
                                    mAdManager.getMultPositionAdByList(adConfigs, 5000);

                            if (mapfinalHashMap == null || mapfinalHashMap.size() == 0) {
                                //调用单广告位接口2
                                mStyleAdEntity = mAdManager.getSimplePositionAd(adConfig, 5000);
                                // The fallback result replaces mStyleAdEntity even when it is
                                // null, so the report methods stop until a later load selects an
                                // ad.
                                if (null != mStyleAdEntity) {
                                    final List<MgcAdBean> videoAds = convertVideoAdList(mStyleAdEntity);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (adCallback != null) {
                                                adCallback.onSuccess(videoAds);
                                            }
                                        }
                                    });
                                } else {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (adCallback != null) {
                                                adCallback.onFail(-1, "no ad");
                                            }
                                        }
                                    });
                                }
                            } else {
                                final List<StyleAdEntity> entities = new ArrayList<StyleAdEntity>();
                                for (com.tmsdk.module.ad.AdConfig adKey : mapfinalHashMap.keySet()) {
                                    entities.addAll(mapfinalHashMap.get(adKey));
                                }

                                // Selection happens on the main thread inside the posted runnable,
                                // so mStyleAdEntity changes only when a callback is present; a map
                                // holding only empty lists is reported as no ad.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adCallback != null) {
                                            if (entities == null || entities.size() == 0) {
                                                adCallback.onFail(-1, "no ad");
                                            } else {
                                                //选择要展示的广告
                                                mStyleAdEntity = getAdEntity(mContext, entities);
                                                final List<MgcAdBean> videoAds = convertVideoAdList(mStyleAdEntity);
                                                adCallback.onSuccess(videoAds);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }.start();
            }
        });
    }
}
