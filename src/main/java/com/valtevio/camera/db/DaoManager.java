/*
 * Lazily creates one DaoManager using double-checked locking on a volatile field; init opens the
 * database and stores the session that getDaoSession returns, which is null until init has run.
 */
package com.valtevio.camera.db;

import android.content.Context;

/**
 * Opens the app's greenDAO database once (from App) and hands out its session.
 */
public class DaoManager {
    private static final String DB_NAME = "camera.db";
    private static volatile DaoManager instance;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // Uses the application context, so the helper does not hold the caller's context.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
