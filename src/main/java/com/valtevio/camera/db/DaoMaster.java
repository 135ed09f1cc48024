/*
 * Holds version 1 of the schema, whose static helpers create or drop the seven tables in one fixed
 * order, and registers the same seven DAO classes so sessions can be built over them. The nested
 * OpenHelper is what calls those helpers: onCreate builds every table on a new database, and
 * onUpgrade drops and rebuilds them all.
 */
package com.valtevio.camera.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema: creates and drops every table and starts sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the helper; raising it makes existing installs run onUpgrade,
     * which deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables that do not exist yet. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdConfigDao.createTable(db, ifNotExists);
        FileBeanDao.createTable(db, ifNotExists);
        NewTeamTemplateRecordDao.createTable(db, ifNotExists);
        WatermarkNoticeRecordDao.createTable(db, ifNotExists);
        TeamWatermarkNoticeRecordDao.createTable(db, ifNotExists);
        TeamWatermarkContentRecordDao.createTable(db, ifNotExists);
        WatermarkContentRecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AdConfigDao.dropTable(db, ifExists);
        FileBeanDao.dropTable(db, ifExists);
        NewTeamTemplateRecordDao.dropTable(db, ifExists);
        WatermarkNoticeRecordDao.dropTable(db, ifExists);
        TeamWatermarkNoticeRecordDao.dropTable(db, ifExists);
        TeamWatermarkContentRecordDao.dropTable(db, ifExists);
        WatermarkContentRecordDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which DaoSession clones per DAO; a
        // DAO built by the session but not registered here has no config to clone.
        registerDaoClass(AdConfigDao.class);
        registerDaoClass(FileBeanDao.class);
        registerDaoClass(NewTeamTemplateRecordDao.class);
        registerDaoClass(WatermarkNoticeRecordDao.class);
        registerDaoClass(TeamWatermarkNoticeRecordDao.class);
        registerDaoClass(TeamWatermarkContentRecordDao.class);
        registerDaoClass(WatermarkContentRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default scope caches entities by key for the session's lifetime.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database through android.database.sqlite; a new schema version starts it afresh. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because onCreate runs on an empty database where no table exists yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets each drop succeed even for a table absent from the old version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
