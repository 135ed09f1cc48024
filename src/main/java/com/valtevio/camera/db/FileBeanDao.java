/*
 * Maps FileBean objects to the FILE_BEAN SQLite table through greenDAO's AbstractDao, using a
 * nullable Long id as the key. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's twenty fields into statement slots 1 to 20, and the two readEntity
 * overloads rebuild or refill an entity from a cursor row. Because id may be null, an entity can
 * be inserted without a key and be given one afterwards through updateKeyAfterInsert; hasKey
 * reports whether it has one yet.
 */
package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.FileBean;

/**
 * DAO for table "FILE_BEAN".
*/
public class FileBeanDao extends AbstractDao<FileBean, Long> {

    /**
     * Column positions must agree across Properties, createTable, both bindValues and both
     * readEntity. Properties ordinal N is bind index N+1 and cursor column offset+N, so adding or
     * moving a column means editing all six.
     */
    public static final String TABLENAME = "FILE_BEAN";

    /**
     * Properties of entity FileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is a boxed Long, unlike the primitive fields that follow, so null can stand for an
         * entity that has no row yet. It is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UploadTime = new Property(1, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property UploadState = new Property(2, long.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property MediaType = new Property(3, long.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property ObjectName = new Property(4, String.class, "objectName", false, "OBJECT_NAME");
        public final static Property LocalPath = new Property(5, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property WatermarkJson = new Property(6, String.class, "watermarkJson", false, "WATERMARK_JSON");
        /**
         * WatermarkType is an int while the other numeric fields here are longs, so it is read
         * with getInt and written through bindLong, which widens it.
         */
        public final static Property WatermarkType = new Property(7, int.class, "watermarkType", false, "WATERMARK_TYPE");
        public final static Property PicTime = new Property(8, String.class, "picTime", false, "PIC_TIME");
        public final static Property Longitude = new Property(9, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(10, String.class, "latitude", false, "LATITUDE");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property CoordinateSystem = new Property(12, String.class, "coordinateSystem", false, "COORDINATE_SYSTEM");
        public final static Property FileId = new Property(13, String.class, "fileId", false, "FILE_ID");
        public final static Property FolderName = new Property(14, String.class, "folderName", false, "FOLDER_NAME");
        /**
         * UpFileOpen is a boolean held in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property UpFileOpen = new Property(15, boolean.class, "upFileOpen", false, "UP_FILE_OPEN");
        public final static Property PicName = new Property(16, String.class, "picName", false, "PIC_NAME");
        public final static Property Pictype = new Property(17, int.class, "pictype", false, "PICTYPE");
        public final static Property PicSize = new Property(18, long.class, "picSize", false, "PIC_SIZE");
        public final static Property PicPath = new Property(19, String.class, "picPath", false, "PIC_PATH");
    }


    public FileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, which leaves
        // an existing table and its rows as they are instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so SQLite treats it as the row id and
        // assigns one when the bound value is NULL. Columns for primitive fields are NOT NULL, and
        // the String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UPLOAD_TIME\" INTEGER NOT NULL ," + // 1: uploadTime
                "\"UPLOAD_STATE\" INTEGER NOT NULL ," + // 2: uploadState
                "\"MEDIA_TYPE\" INTEGER NOT NULL ," + // 3: mediaType
                "\"OBJECT_NAME\" TEXT," + // 4: objectName
                "\"LOCAL_PATH\" TEXT," + // 5: localPath
                "\"WATERMARK_JSON\" TEXT," + // 6: watermarkJson
                "\"WATERMARK_TYPE\" INTEGER NOT NULL ," + // 7: watermarkType
                "\"PIC_TIME\" TEXT," + // 8: picTime
                "\"LONGITUDE\" TEXT," + // 9: longitude
                "\"LATITUDE\" TEXT," + // 10: latitude
                "\"ADDRESS\" TEXT," + // 11: address
                "\"COORDINATE_SYSTEM\" TEXT," + // 12: coordinateSystem
                "\"FILE_ID\" TEXT," + // 13: fileId
                "\"FOLDER_NAME\" TEXT," + // 14: folderName
                "\"UP_FILE_OPEN\" INTEGER NOT NULL ," + // 15: upFileOpen
                "\"PIC_NAME\" TEXT," + // 16: picName
                "\"PICTYPE\" INTEGER NOT NULL ," + // 17: pictype
                "\"PIC_SIZE\" INTEGER NOT NULL ," + // 18: picSize
                "\"PIC_PATH\" TEXT);"); // 19: picPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true the statement includes IF EXISTS, so dropping a table that is
        // absent is not an error. Without it, the statement fails on a database that lacks the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileBean entity) {
        // clearBindings first sets every slot back to NULL. Each field skipped below for being
        // null is then written as NULL, instead of keeping a value from the previous entity bound
        // to a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the new row id. For example, inserting
        // into a table whose largest _id is 41 gives the row 42, which updateKeyAfterInsert then
        // stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uploadTime, uploadState and mediaType are primitive longs and are bound without a null
        // check, which satisfies their NOT NULL columns.
        stmt.bindLong(2, entity.getUploadTime());
        stmt.bindLong(3, entity.getUploadState());
        stmt.bindLong(4, entity.getMediaType());
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            stmt.bindString(5, objectName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(6, localPath);
        }
 
        String watermarkJson = entity.getWatermarkJson();
        if (watermarkJson != null) {
            stmt.bindString(7, watermarkJson);
        }
        // watermarkType sits between nullable String fields, but it is a primitive int and is
        // bound at slot 8 with no null check.
        stmt.bindLong(8, entity.getWatermarkType());
 
        String picTime = entity.getPicTime();
        if (picTime != null) {
            stmt.bindString(9, picTime);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(10, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String coordinateSystem = entity.getCoordinateSystem();
        if (coordinateSystem != null) {
            stmt.bindString(13, coordinateSystem);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(14, fileId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(15, folderName);
        }
        // The boolean is encoded as 1L for true and 0L for false. readEntity decodes it with
        // getShort != 0, so any nonzero stored value comes back as true.
        stmt.bindLong(16, entity.getUpFileOpen() ? 1L: 0L);
 
        String picName = entity.getPicName();
        if (picName != null) {
            stmt.bindString(17, picName);
        }
        // pictype and picSize are primitives bound at slots 18 and 19 with no null check, which
        // matches the NOT NULL PICTYPE and PIC_SIZE columns.
        stmt.bindLong(18, entity.getPictype());
        stmt.bindLong(19, entity.getPicSize());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(20, picPath);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, FileBean entity) {
        // Same positions and null-skipping as the SQLiteStatement bindValues; keep both in step.
        databaseStatement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id);
        }
        databaseStatement.bindLong(2, entity.getUploadTime());
        databaseStatement.bindLong(3, entity.getUploadState());
        databaseStatement.bindLong(4, entity.getMediaType());
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            databaseStatement.bindString(5, objectName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            databaseStatement.bindString(6, localPath);
        }
 
        String watermarkJson = entity.getWatermarkJson();
        if (watermarkJson != null) {
            databaseStatement.bindString(7, watermarkJson);
        }
        databaseStatement.bindLong(8, entity.getWatermarkType());
 
        String picTime = entity.getPicTime();
        if (picTime != null) {
            databaseStatement.bindString(9, picTime);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            databaseStatement.bindString(10, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            databaseStatement.bindString(11, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            databaseStatement.bindString(12, address);
        }
 
        String coordinateSystem = entity.getCoordinateSystem();
        if (coordinateSystem != null) {
            databaseStatement.bindString(13, coordinateSystem);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            databaseStatement.bindString(14, fileId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            databaseStatement.bindString(15, folderName);
        }
        databaseStatement.bindLong(16, entity.getUpFileOpen() ? 1L: 0L);
 
        String picName = entity.getPicName();
        if (picName != null) {
            databaseStatement.bindString(17, picName);
        }
        databaseStatement.bindLong(18, entity.getPictype());
        databaseStatement.bindLong(19, entity.getPicSize());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            databaseStatement.bindString(20, picPath);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FileBean entity) {
        // A null entity yields null rather than an exception. An entity yields its id, which is
        // still null if the entity was never inserted or loaded.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public FileBean readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull. The primitive ones are read directly
        // and rely on their NOT NULL constraint, which both bindValues keep by always binding them.
        FileBean entity = new FileBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uploadTime
            cursor.getLong(offset + 2), // uploadState
            cursor.getLong(offset + 3), // mediaType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // objectName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // watermarkJson
            cursor.getInt(offset + 7), // watermarkType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // longitude
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // latitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coordinateSystem
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // folderName
            cursor.getShort(offset + 15) != 0, // upFileOpen
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picName
            cursor.getInt(offset + 17), // pictype
            cursor.getLong(offset + 18), // picSize
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // picPath
        );
        // The returned entity is a new object built from columns offset through offset+19. The
        // offset lets this table's columns start partway through a wider cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileBean entity, int offset) {
        // Refills an existing entity field by field, in the same column order as the
        // constructor-based readEntity. A NULL column sets the matching field to null rather than
        // leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUploadTime(cursor.getLong(offset + 1));
        entity.setUploadState(cursor.getLong(offset + 2));
        entity.setMediaType(cursor.getLong(offset + 3));
        entity.setObjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWatermarkJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWatermarkType(cursor.getInt(offset + 7));
        entity.setPicTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongitude(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCoordinateSystem(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFolderName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpFileOpen(cursor.getShort(offset + 15) != 0);
        entity.setPicName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPictype(cursor.getInt(offset + 17));
        entity.setPicSize(cursor.getLong(offset + 18));
        entity.setPicPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FileBean entity, long rowId) {
        // Receives the row id SQLite reported for the insert. Writing it back gives a previously
        // null id the same value as the stored row's _id, so the entity's key now identifies that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id carries no NOT NULL constraint, so it is checked with isNull and a NULL key is
        // returned as null instead of being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(FileBean entity) {
        // An entity has a key exactly when its id is non-null, as it is after
        // updateKeyAfterInsert, after readEntity on a row with an _id, or when one was set before
        // insert.
        return entity.getId() != null;
    }

}
