package com.valtevio.camera;

import android.app.Application;

import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.SharedPreferencesUtil;

/**
 * The application: opens the preference files that the static facades read before any screen starts.
 */
public class App extends Application {
    /** Preference file shared by the facades and the legacy screens that open it by name. */
    private static final String PREFS_NAME = "watermark";

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsHelper.init(this, PREFS_NAME);
        SharedPreferencesUtil.getInstance(this, PREFS_NAME);
        com.valtevio.camera.db.DaoManager.getInstance().init(this);
    }
}
