/*
 * Maps NewTeamTemplateRecord objects to the NEW_TEAM_TEMPLATE_RECORD table through greenDAO's
 * AbstractDao without any primary key: the key type is Void, and the key methods return null or
 * false. The two bindValues overloads write watermarkType, templateId and account into slots 1 to
 * 3, and the two readEntity overloads read the same three columns back. Since no key is kept,
 * records cannot be found by key, only through queries on the Properties columns.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.NewTeamTemplateRecord;

/**
 * DAO for table "NEW_TEAM_TEMPLATE_RECORD".
*/
public class NewTeamTemplateRecordDao extends AbstractDao<NewTeamTemplateRecord, Void> {

    public static final String TABLENAME = "NEW_TEAM_TEMPLATE_RECORD";

    /**
     * Properties of entity NewTeamTemplateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is flagged as primary key, which is why the key type is Void.
         */
        public final static Property WatermarkType = new Property(0, int.class, "watermarkType", false, "WATERMARK_TYPE");
        public final static Property TemplateId = new Property(1, int.class, "templateId", false, "TEMPLATE_ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
    }


    public NewTeamTemplateRecordDao(DaoConfig config) {
        super(config);
    }
    
    public NewTeamTemplateRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key column is declared. SQLite still gives each row a hidden row id, but nothing here
        // reads or stores it.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_TEAM_TEMPLATE_RECORD\" (" +
                "\"WATERMARK_TYPE\" INTEGER NOT NULL ," + // 0: watermarkType
                "\"TEMPLATE_ID\" INTEGER NOT NULL ," + // 1: templateId
                "\"ACCOUNT\" TEXT);"); // 2: account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_TEAM_TEMPLATE_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewTeamTemplateRecord entity) {
        // clearBindings makes slot 3 NULL whenever account is null, instead of reusing the string
        // bound for the previous record.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWatermarkType());
        stmt.bindLong(2, entity.getTemplateId());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, NewTeamTemplateRecord entity) {
        databaseStatement.clearBindings();
        databaseStatement.bindLong(1, entity.getWatermarkType());
        databaseStatement.bindLong(2, entity.getTemplateId());
 
        String account = entity.getAccount();
        if (account != null) {
            databaseStatement.bindString(3, account);
        }
    }

    /** @inheritdoc */
    @Override
    public Void getKey(NewTeamTemplateRecord entity) {
        // Returns null for every entity, whether or not it has been inserted, because the record
        // carries no key field.
        return null;
    }

    /** @inheritdoc */
    @Override
    public NewTeamTemplateRecord readEntity(Cursor cursor, int offset) {
        NewTeamTemplateRecord entity = new NewTeamTemplateRecord(
            cursor.getInt(offset + 0), // watermarkType
            cursor.getInt(offset + 1), // templateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // account
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewTeamTemplateRecord entity, int offset) {
        // Refills the three fields of an existing record, setting account to null when its column
        // is NULL.
        entity.setWatermarkType(cursor.getInt(offset + 0));
        entity.setTemplateId(cursor.getInt(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(NewTeamTemplateRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(NewTeamTemplateRecord entity) {
        // Reports that no record has a key, whether it was inserted or loaded.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
