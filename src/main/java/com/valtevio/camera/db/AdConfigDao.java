/*
 * Maps AdConfig objects to rows of the AD_CONFIG SQLite table through greenDAO's AbstractDao,
 * keyed by a primitive long id. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's eight fields into statement slots 1 to 8, and the two readEntity
 * overloads either build a new entity from a cursor row or refill an existing one. Properties, the
 * CREATE statement, binding and reading all share one column order, so a new or moved column has
 * to be changed in each of them.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.AdConfig;

/**
 * DAO for table "AD_CONFIG".
*/
public class AdConfigDao extends AbstractDao<AdConfig, Long> {

    public static final String TABLENAME = "AD_CONFIG";

    /**
     * Properties of entity AdConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, the entity field and the column name. Ordinal N is bind
         * slot N+1 and cursor column offset+N in the methods below. Id is the only property
         * flagged as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Mode = new Property(1, int.class, "mode", false, "MODE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property TypeName = new Property(4, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Scale = new Property(5, Float.class, "scale", false, "SCALE");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
    }


    public AdConfigDao(DaoConfig config) {
        super(config);
    }
    
    public AdConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table leaves that table untouched instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL, so SQLite uses it as the row id. Because bindValues
        // binds the entity's id on every insert, each row takes the entity's own id, and inserting
        // two entities with the same id conflicts on the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"MODE\" INTEGER NOT NULL ," + // 1: mode
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"TYPE_NAME\" TEXT," + // 4: typeName
                "\"SCALE\" REAL," + // 5: scale
                "\"REMARK\" TEXT," + // 6: remark
                "\"CREATE_TIME\" INTEGER);"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdConfig entity) {
        // clearBindings resets every slot to NULL first. A nullable field skipped below is
        // therefore stored as NULL, rather than keeping a value bound for the previous entity when
        // the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getMode());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getSort());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            // The Float is unboxed and widened to double for the REAL column; for example, 1.5f is
            // stored as 1.5 and readEntity reads it back with getFloat as 1.5f.
            stmt.bindDouble(6, scale);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, AdConfig entity) {
        // Same positions and null-skipping as the SQLiteStatement bindValues; change both together.
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, entity.getId());
        databaseStatement.bindLong(2, entity.getMode());
        databaseStatement.bindLong(3, entity.getType());
        databaseStatement.bindLong(4, entity.getSort());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            databaseStatement.bindString(5, typeName);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            databaseStatement.bindDouble(6, scale);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            databaseStatement.bindString(7, remark);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            databaseStatement.bindLong(8, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AdConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public AdConfig readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in Properties order. Only the nullable columns are
        // checked with isNull, so a NULL comes back as null rather than as a number or string; the
        // four NOT NULL integer columns are read directly.
        AdConfig entity = new AdConfig(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // mode
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeName
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // scale
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdConfig entity, int offset) {
        // Overwrites every field of the given entity from the row. Where a column is NULL the
        // field is set to null, so none of the entity's previous values survive.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMode(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScale(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdConfig entity, long rowId) {
        // _id aliases the row id and the entity's own id was bound on insert, so rowId equals that
        // id. For example, inserting an entity with id 7 calls this with 7 and leaves the id
        // unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(AdConfig entity) {
        // Any call throws. The id is a primitive long, so there is no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
