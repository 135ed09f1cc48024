/*
 * Maps WatermarkContentRecord beans to the WATERMARK_CONTENT_RECORD table for greenDAO.
 * createTable and dropTable manage the schema, and bindValues writes an entity's five fields into
 * an insert or update statement. readEntity, readKey and the key methods rebuild beans from cursor
 * rows and track the row id. The Properties ordinals, the CREATE TABLE column order, the 1-based
 * bind indexes and the cursor offsets all describe the same five columns in the same order, so a
 * column change must touch every one of them.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.WatermarkContentRecord;

/**
 * DAO for table "WATERMARK_CONTENT_RECORD".
*/
public class WatermarkContentRecordDao extends AbstractDao<WatermarkContentRecord, Long> {

    public static final String TABLENAME = "WATERMARK_CONTENT_RECORD";

    /**
     * Column metadata used to build queries. Each ordinal is the column's position in the table
     * and in the cursor, and only Id is marked as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeMillis = new Property(1, long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property WatermarkTitle = new Property(2, String.class, "watermarkTitle", false, "WATERMARK_TITLE");
        public final static Property WatermarkContent = new Property(3, String.class, "watermarkContent", false, "WATERMARK_CONTENT");
        public final static Property WatermarkType = new Property(4, int.class, "watermarkType", false, "WATERMARK_TYPE");
    }

    public WatermarkContentRecordDao(DaoConfig config) {
        super(config);
    }

    public WatermarkContentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table already exists; with false
     * it fails in that case. _id is INTEGER PRIMARY KEY, so SQLite assigns it when it is left
     * NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WATERMARK_CONTENT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME_MILLIS\" INTEGER NOT NULL ," + // 1: timeMillis
                "\"WATERMARK_TITLE\" TEXT," + // 2: watermarkTitle
                "\"WATERMARK_CONTENT\" TEXT," + // 3: watermarkContent
                "\"WATERMARK_TYPE\" INTEGER NOT NULL );"); // 4: watermarkType
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATERMARK_CONTENT_RECORD\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatermarkContentRecord entity) {
        // Clearing first matters because null fields are skipped below. An unbound parameter is
        // NULL, but without the clear a reused statement would keep the previous entity's value.
        // Example: id null, title "A" and content null binds only 2, 3 and 5, so _id and
        // WATERMARK_CONTENT go in as NULL and SQLite picks the row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMillis());
        String watermarkTitle = entity.getWatermarkTitle();
        if (watermarkTitle != null) {
            stmt.bindString(3, watermarkTitle);
        }
        String watermarkContent = entity.getWatermarkContent();
        if (watermarkContent != null) {
            stmt.bindString(4, watermarkContent);
        }
        stmt.bindLong(5, entity.getWatermarkType());
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's statement wrapper; the two must
     * stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WatermarkContentRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMillis());
        String watermarkTitle = entity.getWatermarkTitle();
        if (watermarkTitle != null) {
            stmt.bindString(3, watermarkTitle);
        }
        String watermarkContent = entity.getWatermarkContent();
        if (watermarkContent != null) {
            stmt.bindString(4, watermarkContent);
        }
        stmt.bindLong(5, entity.getWatermarkType());
    }

    @Override
    public Long getKey(WatermarkContentRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public WatermarkContentRecord readEntity(Cursor cursor, int offset) {
        return new WatermarkContentRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeMillis
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // watermarkTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // watermarkContent
            cursor.getInt(offset + 4) // watermarkType
        );
    }

    @Override
    public void readEntity(Cursor cursor, WatermarkContentRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMillis(cursor.getLong(offset + 1));
        entity.setWatermarkTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWatermarkContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWatermarkType(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatermarkContentRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public boolean hasKey(WatermarkContentRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
