/*
 * Maps TeamWatermarkContentRecord objects to a nine-column SQLite table keyed by a nullable _id.
 * One column order ties every method together: Properties ordinals and cursor offsets run 0 to 8,
 * and statement bind positions are those ordinals plus one. Writes go through bindValues and reads
 * through readEntity. After an insert, updateKeyAfterInsert copies the new row id into the entity
 * so the key methods can find it later.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.TeamWatermarkContentRecord;

/**
 * DAO for table "TEAM_WATERMARK_CONTENT_RECORD".
*/
public class TeamWatermarkContentRecordDao extends AbstractDao<TeamWatermarkContentRecord, Long> {

    public static final String TABLENAME = "TEAM_WATERMARK_CONTENT_RECORD";

    /**
     * Ordinals here are the column indexes readEntity adds to offset; reordering one means
     * changing createTable, both bindValues and readEntity together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WatermarkType = new Property(1, int.class, "watermarkType", false, "WATERMARK_TYPE");
        public final static Property TemplateId = new Property(2, int.class, "templateId", false, "TEMPLATE_ID");
        public final static Property LabelId = new Property(3, int.class, "labelId", false, "LABEL_ID");
        public final static Property SourceTitle = new Property(4, String.class, "sourceTitle", false, "SOURCE_TITLE");
        public final static Property FieldTitle = new Property(5, String.class, "fieldTitle", false, "FIELD_TITLE");
        public final static Property FieldValue = new Property(6, String.class, "fieldValue", false, "FIELD_VALUE");
        public final static Property AlreadyEdit = new Property(7, boolean.class, "alreadyEdit", false, "ALREADY_EDIT");
        public final static Property Account = new Property(8, String.class, "account", false, "ACCOUNT");
    }

    public TeamWatermarkContentRecordDao(DaoConfig config) {
        super(config);
    }

    public TeamWatermarkContentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, in which case creating an already existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's alias for the rowid, so an insert with it NULL
        // gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_WATERMARK_CONTENT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WATERMARK_TYPE\" INTEGER NOT NULL ," + // 1: watermarkType
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 2: templateId
                "\"LABEL_ID\" INTEGER NOT NULL ," + // 3: labelId
                "\"SOURCE_TITLE\" TEXT," + // 4: sourceTitle
                "\"FIELD_TITLE\" TEXT," + // 5: fieldTitle
                "\"FIELD_VALUE\" TEXT," + // 6: fieldValue
                "\"ALREADY_EDIT\" INTEGER NOT NULL ," + // 7: alreadyEdit
                "\"ACCOUNT\" TEXT);"); // 8: account
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_WATERMARK_CONTENT_RECORD\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamWatermarkContentRecord entity) {
        // Clearing first matters because the statement is reused: a value skipped below must stay
        // NULL rather than keep the previous entity's.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWatermarkType());
        stmt.bindLong(3, entity.getTemplateId());
        stmt.bindLong(4, entity.getLabelId());
        // Example: sourceTitle at i = 0 binds to position 5, fieldTitle to 6 and fieldValue to 7;
        // a null one is skipped and stored as NULL.
        String[] texts = {entity.getSourceTitle(), entity.getFieldTitle(), entity.getFieldValue()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(5 + i, texts[i]);
            }
        }
        // The NOT NULL column stores true as 1 and false as 0.
        stmt.bindLong(8, entity.getAlreadyEdit() ? 1L : 0L);
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(9, account);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamWatermarkContentRecord entity) {
        // Same layout as the overload above, for greenDAO's DatabaseStatement wrapper; keep both
        // in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWatermarkType());
        stmt.bindLong(3, entity.getTemplateId());
        stmt.bindLong(4, entity.getLabelId());
        String[] texts = {entity.getSourceTitle(), entity.getFieldTitle(), entity.getFieldValue()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(5 + i, texts[i]);
            }
        }
        stmt.bindLong(8, entity.getAlreadyEdit() ? 1L : 0L);
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(9, account);
        }
    }

    @Override
    public Long getKey(TeamWatermarkContentRecord entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public TeamWatermarkContentRecord readEntity(Cursor cursor, int offset) {
        TeamWatermarkContentRecord entity = new TeamWatermarkContentRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeamWatermarkContentRecord entity, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain query on
        // this table.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWatermarkType(cursor.getInt(offset + 1));
        entity.setTemplateId(cursor.getInt(offset + 2));
        entity.setLabelId(cursor.getInt(offset + 3));
        entity.setSourceTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFieldTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFieldValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Reads back the 1 or 0 written by bindValues; any nonzero value counts as true.
        entity.setAlreadyEdit(cursor.getShort(offset + 7) != 0);
        entity.setAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(TeamWatermarkContentRecord entity, long rowId) {
        // Stores the new rowid as id, so later updates and deletes by key target the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the same nullable column 0 as readEntity, returning null for a row without an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public boolean hasKey(TeamWatermarkContentRecord entity) {
        // An entity whose id is still null counts as having no key, as it does before its first
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which lets readEntity fill an existing instance.
        return true;
    }
}
