/*
 * Runs the app's start screen: it decides whether to show a full-screen splash ad from one of
 * several ad networks, then sends the user to the guide, a push or link target, or MainActivity.
 * onCreate checks connectivity and a per-account flag read by checkAdPermission. When ads are to
 * be shown, loadSplashAd picks a stored AdConfig by weighted random or by rotation, calls the load
 * method that matches its type, and arms an 8-second fallback on the shared handler. Close, skip,
 * failure and error callbacks lead to jumpToNext, either directly or through the two-call gate
 * jumpWhenCanClick, and several load or show callbacks clear the fallback. onPause and onResume
 * use the canJumpImmediately, adHubsStarted and leftDuringAd flags so that leaving the screen
 * during an ad ends the splash on return.
 */
package com.valtevio.camera.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.jpush.android.api.JPushInterface;

import com.drabenix.ads.AdHubs;
import com.drabenix.ads.AdListener;
import com.drabenix.ads.SplashAd;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.AdConfig;
import com.valtevio.camera.bean.AdData;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.db.AdConfigDb;
import com.valtevio.camera.network.AppConfig;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.NavigationBarUtils;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.RandomUtils;
import com.valtevio.camera.utils.TTAdHelper;
import com.valtevio.camera.utils.UserStore;
import com.valtevio.camera.utils.jpush.PushNotificationHelper;
import com.velvaren.adsdk.Interface.KjSplashAdListener;
import com.velvaren.adsdk.Tools.KjSplashAd;
import com.velvaren.adsdk.center.AdCenter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivitynew extends AppCompatActivity {
    /**
     * Load timeout handed to ttAdNative.loadSplashAd in loadTouTiaoSplash; its onTimeout callback
     * then ends the splash through jumpToNext.
     */
    private static final int loadTimeoutMillis = 3000;
    private TTAdNative ttAdNative;
    private boolean expressMode = false;
    public static String adHubsAppId = "YOUR_ADHUBS_APP_ID";
    private static final String adHubsPlacementId = "103185";
    public static String ksSceneId = "5623000001";
    public static String ksAltSceneId = "562300001";
    public static final String ksAppId = "YOUR_KS_APP_ID";
    public static final String gdtAppId = "YOUR_GDT_APP_ID";
    public static final String gdtPlacementId = "7091650740279584";
    /**
     * Serves two purposes: it is the delay of the fallback that loadSplashAd posts to end the
     * splash whatever the ad state, and it is the timeout passed to the AdHubs SplashAd.
     */
    private static final int adTimeoutMillis = 8000;
    private static final String skipLabelFormat = "跳过 %d";
    /**
     * Bound to the looper of the thread that constructs the activity. loadSplashAd posts the
     * fallback jump here, and jumpToNext, onDestroy and several ad-loaded callbacks clear it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private FrameLayout splashContainer;
    private TextView skipView;
    private RelativeLayout splashMainLayout;
    /**
     * Default placement for loadTouTiaoSplash; readSplashIntent replaces it when the launch intent
     * carries a non-empty "splash_rit" extra.
     */
    private String codeId = "887324310";
    /**
     * Starts at -1; onAdClick of the KjSplashAd sets it to 0, which makes onAdDismiss wait 500 ms
     * before jumping instead of jumping at once.
     */
    int kjClickState = -1;
    /**
     * Half of a two-step gate: jumpWhenCanClick jumps only if this is already true, and otherwise
     * sets it so that the next call jumps. onPause and onResume also flip it while the AdHubs ad
     * runs.
     */
    public boolean canJumpImmediately = false;
    /**
     * Set by loadAdHubsSplash; it switches onPause and onResume from the leftDuringAd rule to the
     * canJumpImmediately gate.
     */
    public boolean adHubsStarted = false;
    /**
     * Set in onPause when no AdHubs ad is running; the next onResume then ends the splash through
     * jumpToNext.
     */
    private boolean leftDuringAd;
    private SplashAd splashAd;
    private final boolean initialized = true;
    /**
     * Set in loadSplashAd just before dispatch; the networks' show and load callbacks log the
     * elapsed time against it.
     */
    private long adRequestStartTime;
    private SplashAD gdtSplashAd;
    /**
     * Minimum time, in ms from the GDT request, before onNoAD lets the splash end.
     */
    private final int minDisplayMillis = 2000;
    /**
     * Set when the GDT request starts; onNoAD uses it to work out how much of minDisplayMillis is
     * left.
     */
    private long gdtRequestStartTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The value passed to checkAdPermission's callback decides the path: true skips the ad
        // screen entirely, false shows an ad unless MainActivity or CommonWebActivity is already
        // in the stack.
        super.onCreate(savedInstanceState);
        // When NetworkUtils.isConnected() is false, no ad is tried and the launch intent is handled at once.
        if(NetworkUtils.isConnected()) {
            // checkAdPermission calls back synchronously, so loadSplashAd (and with it
            // adHubsStarted) has already run by the time onResume first fires.
            checkAdPermission(hasAdPermission -> {
                if(hasAdPermission){
                    handleLaunchIntent();
                }else{
                    // The open of a push notification is reported only on the path that can show
                    // an ad; the other paths leave it to handleLaunchIntent.
                    PushNotificationHelper.NotificationIntentHelper.reportOpenedNotification(this, getIntent());
                    boolean isMainActivityRunning = ActivityUtils.isActivityExistsInStack(MainActivity.class);
                    boolean isCommonWebActivityRunning = ActivityUtils.isActivityExistsInStack(CommonWebActivity.class);
                    if(isMainActivityRunning || isCommonWebActivityRunning){//主页面已在栈中时直接跳转
                        handleLaunchIntent();
                        return;
                    }
                    // The full-screen flag is set before setContentView so the splash layout is
                    // drawn without the status bar.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setContentView(R.layout.activity_splash);
                    splashContainer = findViewById(R.id.splash_container);
                    splashMainLayout = findViewById(R.id.splash_main);
                    skipView = findViewById(R.id.skip_view);
                    // This start uses the configs already stored; refreshAdConfigs runs
                    // afterwards, so what it fetches only takes effect at the next launch.
                    loadSplashAd();
                    refreshAdConfigs();
                }
            });
        }else{
            handleLaunchIntent();
        }
    }

    /**
     * 快手开屏广告
     */
    private void showKsSplashAd(KsSplashScreenAd ad){
        // The view's listener sends end, show error and skip to jumpToNext; a click only sets
        // canJumpImmediately.
        View splashView = ad.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                canJumpImmediately = true;
            }

            @Override
            public void onAdShowEnd() {
                jumpToNext();
            }

            @Override
            public void onAdShowError(int i, String s) {
                jumpToNext();
            }

            @Override
            public void onAdShowStart() {
                Logger.info("onAdShow 开屏\u2f34告显示开始");
                Logger.error("app 开屏广告请求 time " + (System.currentTimeMillis() - adRequestStartTime));
            }

            @Override
            public void onSkippedAd() {
                jumpToNext();
            }
        });
        // The view is attached only while the activity is not finishing, because a jump may
        // already have been triggered by the fallback or by another callback.
        if (!isFinishing()) {
            splashContainer.removeAllViews();
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 生成View放在容器里
            splashView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            splashContainer.addView(splashView);
        }
    }
    /**
     * Carries the flag read by checkAdPermission; a true value makes onCreate skip the ads.
     */
    private interface SplashResultCallback{
        void onResult(boolean isHasSplashAd);
    }
    @SuppressLint("CheckResult")
    private void checkAdPermission(SplashResultCallback callback) {
        boolean hasAdPermission = false;
        if(callback==null){
            return;
        }
        // Without a current user, or without an account on the stored user, the result is false,
        // which means the ad path is taken.
        if(App.currentUser==null){
            if(callback!=null) {
                callback.onResult(false);
            }
            return;
        }
        Logger.logCallerTrace();
        UserBean user = UserStore.getUser(this);
        if(user==null || TextUtils.isEmpty(user.getAccount())){
            if(callback!=null){
                callback.onResult(false);
            }
            return;
        }
        try {
            byte[] decode;
            // The pref key is the account name plus "_if_show_ad". Its value is decrypted with the
            // embedded public key through hutool RSA and then parsed as JSON.
            String jsonStr = PrefsHelper.getString(user.getAccount() + "_if_show_ad");
            RSA rsa = new RSA(null
                    ,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr4q+4sd4Ci0DDx0b7dMqf/ZxkRusDocbOHGH8S/jRNYhkYl0lP3l0QJtBy9aClsIbNY/mMwQGeFIJWCC6O+h5aWSKvou/S+ARSbEO2zX5r/EerNTwhJJUixEtKE1jyFffkghwLNjSfIg4w+FAv1ynKWVGf7SvU/EhhmiW7aq4xmYwO86TsCvfmly4Ec2aUFT1f0+pX0AOVnBFVaJohOPdv1aV14/HHR8RaRJLkn9lpSsQGZM7uGGn+Wv5HhHPJ6RhZCtBtzHr2VyruCWrtDCtRLwFPk1U42rmGn32hHGZp2MbG8Jg5+gMkDDclCYaFoGkH3gWGv5DTMljo9PJLb7lwIDAQAB");
            decode = rsa.decrypt(jsonStr, KeyType.PublicKey);

            JSONObject json = new JSONObject(new String(decode));
            // The same "adPermission" value is also stored in App.isVipEnabled; a missing key
            // gives false.
            hasAdPermission = App.isVipEnabled = json.optBoolean("adPermission");
        }catch (Exception e){
        }
        if(callback!=null) {
            callback.onResult(hasAdPermission);
        }
    }

    /**
     * Clearing the handler first stops the pending fallback from firing a second jump after this
     * one.
     */
    private void jumpToNext() {
        handler.removeCallbacksAndMessages(null);
        // "first_install" defaults to true, so the guide screen is shown unless some other code
        // has stored false. handleLaunchIntent finishes the activity on its own path as well.
        if(PrefsHelper.getBoolean("first_install", true)){
            GuideActivity.Companion.start(this);
        }else{
            handleLaunchIntent();
        }
        finish();
    }
    private void onAdLoadFailed() {
        jumpToNext();
    }
    /**
     * Example: Sigmob's onSplashClosed sets canJumpImmediately to true before calling here, so the
     * jump happens on the first call. The AdHubs onAdClosed jumps at once only if onResume has
     * already set the flag; otherwise it only arms the flag for the next onResume.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            jumpToNext();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * Only loadTouTiaoSplash reads this. A "splash_rit" extra overrides codeId, and "is_express"
     * (default false) selects the express-size AdSlot.
     */
    private void readSplashIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String ritFromIntent = intent.getStringExtra("splash_rit");
            if (!TextUtils.isEmpty(ritFromIntent)) {
                codeId = ritFromIntent;
            }
            expressMode = intent.getBooleanExtra("is_express", false);
        }
    }

    private void adjustContainer(ViewGroup splashContainer) {

    }
    private void loadSigmobSplash(){
        WindAds sAds = WindAds.sharedAds();
        sAds.setDebugEnable(false);
        WindAdOptions option = new WindAdOptions("YOUR_SIGMOB_APP_ID", "YOUR_SIGMOB_APP_KEY", false);
        // The SDK is started here with its options before the request below is built.
        sAds.startWithOptions(this, option);

        WindSplashAdRequest splashRequest = new WindSplashAdRequest("eb815633d51", "", null);
        // Auto-hide is turned off, so ending the splash depends on onSplashClosed or
        // onSplashAdFailToLoad calling jumpWhenCanClick.
        splashRequest.setDisableAutoHideAd(true);
        splashRequest.setFetchDelay(5);

        WindSplashAD splashAD = new WindSplashAD(this, splashRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError error, String placementId) {
                String msg = "windAdError:" + error.toString() + ",placementId:" + placementId;
                // Setting the flag right before jumpWhenCanClick makes that call jump at once
                // rather than only arm the gate.
                canJumpImmediately = true;
                jumpWhenCanClick();
            }

            @Override
            public void onSplashAdSuccessLoad() {
                // A successful load cancels the fallback jump posted by loadSplashAd.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSplashAdClicked() {
            }

            @Override
            public void onSplashClosed() {
                canJumpImmediately = true;
                jumpWhenCanClick();
            }
        });

        splashAD.loadAdAndShow(splashContainer);
    }
    private void loadTouTiaoSplash() {
        TTAdHelper.init(this);
        this.ttAdNative = TTAdHelper.getAdManager().createAdNative(this);
        // Must run before the AdSlot is built, because it may replace codeId and expressMode.
        readSplashIntent();
        int imageWidth = NavigationBarUtils.getScreenWidth(this);
        float imageHeight = NavigationBarUtils.getScreenHeight(this);
        AdSlot adSlot;
        // Express mode passes the screen size as the accepted express view size in float height;
        // image mode truncates the height to int for the accepted image size.
        if (expressMode) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(imageWidth, imageHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(imageWidth, (int) imageHeight)
                    .build();
        }
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            @MainThread
            public void onError(int code, String message) {
                jumpToNext();
            }

            @Override
            @MainThread
            public void onTimeout() {
                jumpToNext();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // The fallback is cleared as soon as a load result arrives, whether or not it
                // yields a view.
                handler.removeCallbacksAndMessages(null);
                Logger.error("app 开屏广告请求 time " + (System.currentTimeMillis() - adRequestStartTime));
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The splash view is shown only if it exists and the container is still usable;
                // otherwise the splash ends at once.
                if (view != null && splashContainer != null && !isFinishing()) {
                    showSplashView(view);
                } else {
                    jumpToNext();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.info("onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        jumpToNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        jumpToNext();
                    }
                });
                // Interaction type 4 gets a download listener, which only records the first
                // onDownloadActive in downloadActive.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, loadTimeoutMillis);
    }

    private void loadKjSplash() {
        AdCenter adCenter = AdCenter.getInstance(this);
        adCenter.onCreate();
        adCenter.setAppID(getApplicationContext(), "YOUR_KJ_APP_ID");
        KjSplashAd kswSplashAd = new KjSplashAd(SplashActivitynew.this, "39f57b2e", splashContainer, new KjSplashAdListener() {
            @Override
            public void onAdShow() {
                Logger.info("onAdShow");
                Logger.error("app onAdShow time " + (System.currentTimeMillis() - adRequestStartTime));
                // The fallback is cleared only once the ad is shown, not when it loads.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onAdReWard(int i) {

            }

            @Override
            public void onAdClick() {
                kjClickState = 0;
            }

            @Override
            public void onAdDismiss() {
                // Without a click the splash ends at once; after a click the jump is delayed 500
                // ms. The delay is posted through the container's view handler, not through the
                // handler field.
                if (kjClickState == -1) {
                    jumpToNext();
                } else {
                    splashContainer.getHandler().postDelayed(() -> {
                        jumpToNext();
                    }, 500);
                }
            }

            @Override
            public void onFailed(String s) {
                Logger.error(s);
                jumpToNext();
            }
        });
    }

    /**
     * Replaces the stored pick mode and placements with those of adConfig/list, for the next
     * start. On a failed request the stored ones stay.
     */
    @SuppressLint("CheckResult")
    private void refreshAdConfigs() {
        RetrofitClient.getInstance().getFileService().getAdConfigList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AdData data = response.data;
                    // The stored data is replaced only on code 200 with a non-null data. In that
                    // case every stored AdConfig is deleted before the new list is saved, so a
                    // null list leaves no configs and the next start goes straight to jumpToNext.
                    if (response.code == 200 && data != null) {
                        PrefsHelper.putInt("ad_show_mode", data.getMode());
                        AdConfigDb.deleteAdConfigs(AdConfigDb.loadAdConfigs());
                        if (data.getAdConfigList() != null) {
                            for (AdConfig adConfig : data.getAdConfigList()) {
                                AdConfigDb.saveAdConfig(adConfig);
                            }
                        }
                    }
                }, throwable -> {
                });
    }

    private void loadSplashAd() {
        Logger.logCallerTrace();
        // Mode defaults to 0 (weighted random) until refreshAdConfigs has stored a value.
        int adShowMode = PrefsHelper.getInt("ad_show_mode", 0);
        List<AdConfig> adConfigList = AdConfigDb.loadSortedAdConfigs(adShowMode);
        // With no stored configs the splash ends at once, and no fallback is posted.
        if (adConfigList == null || adConfigList.size() == 0) {
            jumpToNext();
        }else {
            AdConfig selectAdConfig = null;
            if (adShowMode == 0) {//随机权重模式
                int count = adConfigList.size();
                int[] indexList = new int[count];
                int sum = 0;
                int i = 0;
                for (AdConfig adConfig : adConfigList) {
                    indexList[i] = adConfig.getScale().intValue();
                    sum += adConfig.getScale();
                    i++;
                }
                // Worked example with scales 3, 5 and 2 and random 4: the first config gives start
                // 3, and 4 <= 3 fails; the second gives start 8, and 4 <= 8 holds, so the second
                // config is picked. If random is above every running sum, the last config stays
                // selected, because selectAdConfig is reassigned on each pass.
                int random = RandomUtils.nextInt(sum);
                int start = 0;
                for (AdConfig adConfig : adConfigList) {
                    if (selectAdConfig != null) {
                        start += adConfig.getScale();
                    } else {
                        start = adConfig.getScale().intValue();
                    }
                    selectAdConfig = adConfig;
                    if (random <= start) {
                        break;
                    }
                }
                String chooseItem = "";
                if (selectAdConfig != null) {
                    chooseItem = "random = " + random + "," + selectAdConfig.getScale() + "," + selectAdConfig.getTypeName();
                }

            } else if (adShowMode == 1) {//顺序轮换模式
                // The stored value is the index shown last time; each start steps one back and
                // wraps to the end. Example with 3 configs: -1 (no value yet) becomes 2, then 1,
                // then 0, then -1, which wraps to 2 again.
                int showIndex = PrefsHelper.getInt("next_show_ad_index", -1);
                int count = adConfigList.size();
                showIndex -= 1;
                if (showIndex < 0 || showIndex >= count) {
                    showIndex = count - 1;
                }
                selectAdConfig = adConfigList.get(showIndex);
                PrefsHelper.putInt("next_show_ad_index", showIndex);
                String chooseItem = "";
                if (selectAdConfig != null) {
                    chooseItem = "showIndex = " + showIndex + "," + selectAdConfig.getSort() + "," + selectAdConfig.getTypeName();
                }
            }
            if (selectAdConfig != null) {
                Logger.info(selectAdConfig.getType());
                adRequestStartTime = System.currentTimeMillis();
                // The type picks the network. Types 6 and above, or any other value, end the
                // splash without an ad.
                if (selectAdConfig.getType() == 0) {
                    loadTouTiaoSplash();
                } else if (selectAdConfig.getType() == 1) {
                    loadKjSplash();
                } else if (selectAdConfig.getType() == 2) {
                    loadAdHubsSplash();
                } else if (selectAdConfig.getType() == 3) {
                    loadKsSplash();
                } else if (selectAdConfig.getType() == 4) {
                    loadGdtSplash();
                }else if (selectAdConfig.getType() == 5) {
                    loadAdSuyiSplash();
                }else if (selectAdConfig.getType() == 6) {
                    jumpToNext();
                }else {
                    jumpToNext();
                }

                // Each pick is reported with the push registration ID, or "UNKNOWN" when it is
                // empty; the response and any error are ignored.
                String registrationID = JPushInterface.getRegistrationID(this);
                if(TextUtils.isEmpty(registrationID)) registrationID = "UNKNOWN";
                RetrofitClient.getInstance().getFileService().addAdRecord(registrationID, String.valueOf(selectAdConfig.getType()), selectAdConfig.getTypeName())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                        }, throwable -> {
                        });
            }
            // Safety net: if no callback clears the handler within adTimeoutMillis, the splash
            // ends anyway. This also covers a network whose load method never calls back.
            handler.postDelayed(() -> {
                jumpToNext();
            }, adTimeoutMillis);
        }
        Logger.logCallerTrace();
    }

    private void showSplashView(View view) {
        splashContainer.removeAllViews();
        //把图片视图添加到布局容器中
        splashContainer.addView(view,0 );
        splashContainer.setForegroundGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        adjustContainer(splashContainer);
    }

    @SuppressLint("MissingPermission")
    private void loadAdHubsSplash() {
        AdHubs.init(this, adHubsAppId);
        // Must be set before the first onResume so that the pause and resume handling uses the
        // canJumpImmediately gate for this ad.
        adHubsStarted = true;
        splashContainer.removeAllViews();
        splashContainer.setForegroundGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);//放到底部
        splashAd = new SplashAd(this, splashContainer, skipView, adHubsPlacementId, new AdListener() {
            @Override
            public void onAdClosed() {
                // Goes through the gate: the splash ends now if onResume has already armed it;
                // otherwise it ends on the next onResume.
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onAdLoadFailed();
            }

            @Override
            public void onAdLoaded() {
                splashContainer.getHandler().removeCallbacksAndMessages(null);
                if (skipView != null) {
                    skipView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdShown() {
                Logger.info("onAdShow");
                Logger.error("app 开屏广告请求 time " + (System.currentTimeMillis() - adRequestStartTime));
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                if(skipView!=null) {
                    // The remaining time is rounded to whole seconds, so 2600 ms shows as 3.
                    skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000.00f)));
                }
            }
        }, adTimeoutMillis);
    }

    private void loadKsSplash() {
        AdCenter.getInstance(this).initKSSDK(this, ksAppId);
        // The scene ID is parsed from a string, so a non-numeric ksSceneId throws
        // NumberFormatException here.
        KsScene scene = new KsScene.Builder(Long.valueOf(ksSceneId)).build();
        // When the load manager is null, nothing is requested, and the fallback from loadSplashAd
        // ends the splash after adTimeoutMillis.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.error(msg);
                    // Clearing the handler before jumpToNext is repeated inside jumpToNext; either
                    // way the fallback cannot fire afterwards.
                    handler.removeCallbacksAndMessages(null);
                    jumpToNext();
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                    handler.removeCallbacksAndMessages(null);
                    showKsSplashAd(ad);
                }
            });
        }
    }

    /**
     * 广点通广告
     */
    private void loadGdtSplash() {
        GDTADManager.getInstance().initWith(this, gdtAppId);
        gdtRequestStartTime = System.currentTimeMillis();
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                //跳转到你的主页面
                canJumpImmediately = true;
                jumpWhenCanClick();
            }
            @Override
            public void onNoAD(AdError adError) {
                String loadError = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                        adError.getErrorCode(), adError.getErrorMsg());
                long duration = System.currentTimeMillis() - gdtRequestStartTime;
                // This keeps the splash up for at least minDisplayMillis. For example, a failure
                // after 500 ms waits 1500 ms more, and a failure after 2500 ms jumps at once.
                long remains = (duration > minDisplayMillis) ? 0 : (minDisplayMillis - duration);
                handler.postDelayed(() -> {
                    jumpToNext();
                    finish();
                }, remains);
            }
            @Override
            public void onADPresent() {
            }
            @Override
            public void onADClicked() {
            }
            @Override
            public void onADTick(long millisUntilFinished) {
                if(skipView!=null) {
                    skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000.0f)));
                }
            }
            @Override
            public void onADExposure() {
            }
            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger.info("onADLoaded 广告展示");
                Logger.error("app 开屏广告请求 time " + (System.currentTimeMillis() - adRequestStartTime));
                // The fallback is cleared when the ad loads, so from here on only onADDismissed or
                // onNoAD can end the splash.
                handler.removeCallbacksAndMessages(null);
            }
        };
        // The skip view is made visible before it is handed to the SplashAD as its skip control;
        // the final 0 argument is passed as the SDK's fetch delay.
        skipView.setVisibility(View.VISIBLE);
        gdtSplashAd = new SplashAD(this, skipView, gdtPlacementId, listener, 0);
        gdtSplashAd.fetchAndShowIn(splashContainer);
    }

    private void handleLaunchIntent() {
        boolean launched = false;
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // Order of precedence: the "JMessageExtra" JSON, then the data string, then the WX
            // extras, then the data URI. Only the first non-empty source is used.
            if(bundle!=null || intent.getData()!=null){
                String js = bundle != null ? bundle.getString("JMessageExtra") : null;
                Uri uri = intent.getData();
                String scheme = intent.getDataString();
                String wxExtras = intent.getStringExtra(AppConfig.ExtraKeys.WX_EXTRAS);

                JSONObject json = null;
                if (!TextUtils.isEmpty(js)) {
                    json = new JSONObject(js);
                } else if (!TextUtils.isEmpty(scheme)) {
                    if(scheme.contains("invitationCode")) {
                        PushNotificationHelper.NotificationIntentHelper.openMainWithUri(this, uri);
                        launched = true;
                    }else {
                        intent.getDataString();
                        json = new JSONObject(scheme);
                    }
                } else if (!TextUtils.isEmpty(wxExtras)) {
                    PushNotificationHelper.NotificationIntentHelper.openMainWithExtras(this, wxExtras);
                    launched = true;
                } else if (uri != null) {
                    PushNotificationHelper.NotificationIntentHelper.openMainWithUri(this, uri);
                    launched = true;
                }
                // A push payload opens its target only when it holds an "n_extras" object;
                // otherwise the user lands on MainActivity.
                if (json != null) {
                    JSONObject nExtrasObj = json.optJSONObject("n_extras");
                    if (nExtrasObj != null) {
                        PushNotificationHelper.NotificationIntentHelper.openNotificationTarget(this, nExtrasObj.toString());
                        launched = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!launched) {
            MainActivity.launch(this);
        }
        finish();
    }
    @Override
    protected void onDestroy() {
        // Stops the fallback from calling jumpToNext on a destroyed activity, and cancels the
        // AdHubs ad if one was created.
        handler.removeCallbacksAndMessages(null);
        if(null!=splashAd) {
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so the splash cannot be left that way while an ad
        // shows.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With AdHubs, leaving the screen (for example through an ad click) disarms the gate so
        // that a close arriving meanwhile does not jump. For other networks the pause is
        // remembered in leftDuringAd.
        if (adHubsStarted) {
            canJumpImmediately = false;
        } else {
            leftDuringAd = true;
        }
    }
    @Override
    protected void onResume() {
        // Trace for AdHubs: first resume arms the gate, and a later close jumps. If the ad closed
        // while paused, the close armed the gate, so this resume jumps. For other networks, any
        // return after a pause ends the splash.
        if (adHubsStarted) {
            if (canJumpImmediately) {
                jumpWhenCanClick();
            }
            canJumpImmediately = true;
        } else if (leftDuringAd) {
            jumpToNext();
        }
        super.onResume();
    }

    private void loadAdSuyiSplash() {
        ADSuyiSdk.getInstance().init(this, new ADSuyiInitConfig.Builder()
                .appId("YOUR_ADSUYI_APP_ID")
                .debug(false)
                .filterThirdQuestion(true)
                .floatingAdBlockList(false, "com.valtevio.camera.activity.SplashActivitynew")
                .build());

        ADSuyiSplashAd splashAd = new ADSuyiSplashAd(SplashActivitynew.this, splashContainer);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The requested ad height leaves 136 px free at the bottom; for example, a 2340 px screen
        // asks for 2204 px.
        splashAd.setLocalExtraParams(new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(screenWidth, screenHeight - 136)).build());
        splashAd.setImmersive(false);
        splashAd.setOnlySupportPlatform(null);
        // The skip view is handed to the SDK with a 5000 ms countdown; onADTick shows the value it
        // receives without rounding.
        splashAd.setSkipView(skipView, 5 * 1000);
        splashAd.setListener(new ADSuyiSplashAdListener() {

            /**
             * 广告获取成功回调
             */
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                String tips = "广告获取成功回调... " + adInfo.getPlatform();
                Logger.info("广告获取成功回调... ");
                Logger.error("app 开屏广告请求 time " + (System.currentTimeMillis() - adRequestStartTime));
                if (skipView!=null) {
                    skipView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                // For this network the fallback is cleared on exposure, not when the ad is
                // received.
                handler.removeCallbacksAndMessages(null);
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
            }

            /**
             * 广告跳过回调
             */
            @Override
            public void onAdSkip(ADSuyiAdInfo adInfo) {
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                jumpToNext();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null) {
                    String tips = "onAdFailed----->" + error.toString();
                }
                jumpToNext();
            }

            @Override
            public void onADTick(long l) {
                if(skipView!=null) {
                    skipView.setText(String.format("跳过 %d", l));
                }
            }
        });
        // The load starts only after the listener is set, so that every callback reaches it.
        splashAd.loadAd("0d68bbb73a9e838193");
    }
}
