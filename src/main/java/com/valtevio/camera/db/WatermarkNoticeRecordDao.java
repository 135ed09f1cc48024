/*
 * Stores which watermark types have a notice record, one row per type, through greenDAO. The table
 * has a single column that is both the data and the key. bindValues and readEntity move that int
 * between the bean and a statement or cursor, and the key methods widen it to the Long key type
 * greenDAO expects.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.WatermarkNoticeRecord;

/**
 * DAO for table "WATERMARK_NOTICE_RECORD": one row per watermark type, keyed by the type itself.
*/
public class WatermarkNoticeRecordDao extends AbstractDao<WatermarkNoticeRecord, Long> {

    public static final String TABLENAME = "WATERMARK_NOTICE_RECORD";

    public static class Properties {
        public final static Property WatermarkType = new Property(0, int.class, "watermarkType", true, "WATERMARK_TYPE");
    }

    public WatermarkNoticeRecordDao(DaoConfig config) {
        super(config);
    }

    public WatermarkNoticeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WATERMARK_TYPE as INTEGER PRIMARY KEY is the SQLite row id itself, so a second plain
        // insert of the same type violates the key instead of adding a row.
        db.execSQL("CREATE TABLE " + constraint + "\"WATERMARK_NOTICE_RECORD\" (" +
                "\"WATERMARK_TYPE\" INTEGER PRIMARY KEY NOT NULL );"); // 0: watermarkType
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATERMARK_NOTICE_RECORD\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatermarkNoticeRecord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWatermarkType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatermarkNoticeRecord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWatermarkType());
    }

    @Override
    public Long getKey(WatermarkNoticeRecord entity) {
        // The int type widened to long is the key; for type 3 the key is 3L.
        return entity != null ? (long) entity.getWatermarkType() : null;
    }

    @Override
    public WatermarkNoticeRecord readEntity(Cursor cursor, int offset) {
        return new WatermarkNoticeRecord(cursor.getInt(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, WatermarkNoticeRecord entity, int offset) {
        entity.setWatermarkType(cursor.getInt(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatermarkNoticeRecord entity, long rowId) {
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public boolean hasKey(WatermarkNoticeRecord entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
