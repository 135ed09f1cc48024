package com.valtevio.camera;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.litesuits.orm.LiteOrm;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.db.DaoManager;
import com.valtevio.camera.location.LocationFacade;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.UserStore;

/**
 * The application: opens the preference files that the static facades read before any screen starts,
 * and holds the signed-in user (restored from UserStore at start).
 */
public class App extends Application {
    /** Preference file shared by the facades and the legacy screens that open it by name. */
    private static final String PREFS_NAME = "watermark";
    /** The login scene the web page asks for (setAppLoginScene) when it opens login in the test environment. */
    private static final int SCENE_TEST = 1001;

    public static App instance;

    /** The signed-in user; null when signed out. */
    public static UserBean currentUser;
    /** Server host selector read by ServerUrls ("TEST", a dev host number, anything else = production). */
    public static String platformName = "";
    /** Default coordinate system channel: "1" wgs, "2" gcj, "3" bd. */
    public static String channelId = "1";
    /** Ad-free rights, set from the decrypted `<account>_if_show_ad` at splash. */
    public static boolean isVipEnabled;
    public static boolean isTestEnv;
    /** True while no activity of the app is started. */
    public static boolean isInBackground = true;
    private static int startedActivities;
    /** The legacy camera's photo notes (table PhotoInfo), read by DownloadService's upload. */
    public static LiteOrm liteOrm;

    public static App getInstance() {
        return instance;
    }

    /** The process ends (emulators and test runs call this): the location providers and the network clock stop. */
    @Override
    public void onTerminate() {
        LocationFacade.release();
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode's own manifest provider does this in a merged build
        Utils.init(this);
        PrefsHelper.init(this, PREFS_NAME);
        SharedPreferencesUtil.getInstance(this, PREFS_NAME);
        // the legacy watermark screens show their pictures through UIL
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        currentUser = UserStore.getUser(this);
        DaoManager.getInstance().init(this);
        liteOrm = LiteOrm.newSingleInstance(this, "liteorm.db");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                isInBackground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                isInBackground = --startedActivities == 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Signs the user in (or updates it) and stores it for the next start. */
    public static void setUser(UserBean user) {
        currentUser = user;
        UserStore.saveUser(user, instance);
    }

    public static void logout() {
        currentUser = null;
        UserStore.clearUser(instance);
    }

    public static boolean isLogin() {
        return currentUser != null;
    }

    /** The user's account (phone number), "" when signed out; per-account preference keys start with it. */
    public static String getAccount() {
        return currentUser == null || currentUser.account == null ? "" : currentUser.account;
    }

    public static String getToken() {
        return currentUser == null ? null : currentUser.token;
    }

    public static String getNickName() {
        return currentUser == null ? null : currentUser.nickName;
    }

    public static String getHeadPath() {
        return currentUser == null ? null : currentUser.headPath;
    }

    /** The login/register scene sent to the server. */
    public static int getEnvCode() {
        return isTestEnv ? SCENE_TEST : 0;
    }
}
