/*
 * Maps TeamWatermarkNoticeRecord objects to a three-column table with no key column. Properties
 * ordinals 0 to 2 are the cursor offsets read back, and bind positions are those ordinals plus
 * one. Every key hook returns null or false, so rows are reached through queries on watermark
 * type, template id and account rather than by key.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.TeamWatermarkNoticeRecord;

/**
 * DAO for table "TEAM_WATERMARK_NOTICE_RECORD". Like NEW_TEAM_TEMPLATE_RECORD it has no primary
 * key, so the key type is Void.
*/
public class TeamWatermarkNoticeRecordDao extends AbstractDao<TeamWatermarkNoticeRecord, Void> {

    public static final String TABLENAME = "TEAM_WATERMARK_NOTICE_RECORD";

    public static class Properties {
        public final static Property WatermarkType = new Property(0, int.class, "watermarkType", false, "WATERMARK_TYPE");
        public final static Property TemplateId = new Property(1, int.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
    }

    public TeamWatermarkNoticeRecordDao(DaoConfig config) {
        super(config);
    }

    public TeamWatermarkNoticeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without an _id column SQLite still keeps a hidden rowid, but this DAO never reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_WATERMARK_NOTICE_RECORD\" (" +
                "\"WATERMARK_TYPE\" INTEGER NOT NULL ," + // 0: watermarkType
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 1: templateId
                "\"ACCOUNT\" TEXT);"); // 2: account
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_WATERMARK_NOTICE_RECORD\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamWatermarkNoticeRecord entity) {
        stmt.clearBindings();
        // Both ints are bound every time; only account may be left unbound, and clearBindings
        // above keeps it NULL then.
        stmt.bindLong(1, entity.getWatermarkType());
        stmt.bindLong(2, entity.getTemplateId());
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamWatermarkNoticeRecord entity) {
        stmt.clearBindings();
        // Same positions as the SQLiteStatement overload; keep the two in step.
        stmt.bindLong(1, entity.getWatermarkType());
        stmt.bindLong(2, entity.getTemplateId());
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    @Override
    public Void getKey(TeamWatermarkNoticeRecord entity) {
        // No key column exists, so every entity has a null key.
        return null;
    }

    @Override
    public TeamWatermarkNoticeRecord readEntity(Cursor cursor, int offset) {
        // Builds through the three-argument constructor, whose argument order must match columns 0
        // to 2.
        return new TeamWatermarkNoticeRecord(
            cursor.getInt(offset + 0), // watermarkType
            cursor.getInt(offset + 1), // templateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // account
        );
    }

    @Override
    public void readEntity(Cursor cursor, TeamWatermarkNoticeRecord entity, int offset) {
        // Refills an existing entity from the same offsets as the constructor-based read.
        entity.setWatermarkType(cursor.getInt(offset + 0));
        entity.setTemplateId(cursor.getInt(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(TeamWatermarkNoticeRecord entity, long rowId) {
        // The rowId from the insert is discarded, since the entity has no field to hold it.
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public boolean hasKey(TeamWatermarkNoticeRecord entity) {
        // false for every entity, matching the null getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
