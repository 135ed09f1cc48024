package com.valtevio.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valtevio.camera.bean.FileBean;

/**
 * DAO for table "FILE_BEAN".
*/
public class FileBeanDao extends r.a.a.a<FileBean, Long> {

    /**
     * Column positions must agree across Properties, createTable, d, e, f0 and g0. Properties
     * ordinal N is bind index N+1 and cursor column offset+N, so adding or moving a column means
     * editing all six.
     */
    public static final String TABLENAME = "FILE_BEAN";

    /**
     * Properties of entity FileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike AdConfig, the key is a boxed Long, so a new entity may have no id yet.
         */
        public final static r.a.a.i_2 Id = new r.a.a.i_2(0, Long.class, "id", true, "_id");
        public final static r.a.a.i_2 UploadTime = new r.a.a.i_2(1, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static r.a.a.i_2 UploadState = new r.a.a.i_2(2, long.class, "uploadState", false, "UPLOAD_STATE");
        public final static r.a.a.i_2 MediaType = new r.a.a.i_2(3, long.class, "mediaType", false, "MEDIA_TYPE");
        public final static r.a.a.i_2 ObjectName = new r.a.a.i_2(4, String.class, "objectName", false, "OBJECT_NAME");
        public final static r.a.a.i_2 LocalPath = new r.a.a.i_2(5, String.class, "localPath", false, "LOCAL_PATH");
        public final static r.a.a.i_2 WatermarkJson = new r.a.a.i_2(6, String.class, "watermarkJson", false, "WATERMARK_JSON");
        public final static r.a.a.i_2 WatermarkType = new r.a.a.i_2(7, int.class, "watermarkType", false, "WATERMARK_TYPE");
        public final static r.a.a.i_2 PicTime = new r.a.a.i_2(8, String.class, "picTime", false, "PIC_TIME");
        public final static r.a.a.i_2 Longitude = new r.a.a.i_2(9, String.class, "longitude", false, "LONGITUDE");
        public final static r.a.a.i_2 Latitude = new r.a.a.i_2(10, String.class, "latitude", false, "LATITUDE");
        public final static r.a.a.i_2 Address = new r.a.a.i_2(11, String.class, "address", false, "ADDRESS");
        public final static r.a.a.i_2 CoordinateSystem = new r.a.a.i_2(12, String.class, "coordinateSystem", false, "COORDINATE_SYSTEM");
        public final static r.a.a.i_2 FileId = new r.a.a.i_2(13, String.class, "fileId", false, "FILE_ID");
        public final static r.a.a.i_2 FolderName = new r.a.a.i_2(14, String.class, "folderName", false, "FOLDER_NAME");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static r.a.a.i_2 UpFileOpen = new r.a.a.i_2(15, boolean.class, "upFileOpen", false, "UP_FILE_OPEN");
        public final static r.a.a.i_2 PicName = new r.a.a.i_2(16, String.class, "picName", false, "PIC_NAME");
        public final static r.a.a.i_2 Pictype = new r.a.a.i_2(17, int.class, "pictype", false, "PICTYPE");
        public final static r.a.a.i_2 PicSize = new r.a.a.i_2(18, long.class, "picSize", false, "PIC_SIZE");
        public final static r.a.a.i_2 PicPath = new r.a.a.i_2(19, String.class, "picPath", false, "PIC_PATH");
    }


    public FileBeanDao(r.a.a.n.a config) {
        super(config);
    }
    
    public FileBeanDao(r.a.a.n.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no NOT NULL here, so SQLite can choose the row id when none is bound. With
        // ifNotExists true, an existing table keeps its old columns unchanged.
        db.b("CREATE TABLE " + constraint + "\"FILE_BEAN\" (" +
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
    public static void dropTable(org.greenrobot.greendao.database.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_BEAN\"";
        db.b(sql);
    }

    @Override
    protected final boolean P() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final void d(SQLiteStatement stmt, FileBean entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // value from the previous entity would be written instead of NULL.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays unbound and SQLite assigns a new row id for the INTEGER
        // PRIMARY KEY. A non-null id is written as given and targets exactly that row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields are always bound, matching their NOT NULL columns, so those columns
        // never hold NULL.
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
        // true becomes 1 and false becomes 0; the readers treat any nonzero value as true.
        stmt.bindLong(16, entity.getUpFileOpen() ? 1L: 0L);
 
        String picName = entity.getPicName();
        if (picName != null) {
            stmt.bindString(17, picName);
        }
        stmt.bindLong(18, entity.getPictype());
        stmt.bindLong(19, entity.getPicSize());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(20, picPath);
        }
    }

    @Override
    protected final void e(org.greenrobot.greendao.database.c databaseStatement, FileBean entity) {
        // Same positions and null-skipping as d; keep both in step.
        databaseStatement.i();
 
        Long id = entity.getId();
        if (id != null) {
            databaseStatement.f(1, id);
        }
        databaseStatement.f(2, entity.getUploadTime());
        databaseStatement.f(3, entity.getUploadState());
        databaseStatement.f(4, entity.getMediaType());
 
        String objectName = entity.getObjectName();
        if (objectName != null) {
            databaseStatement.e(5, objectName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            databaseStatement.e(6, localPath);
        }
 
        String watermarkJson = entity.getWatermarkJson();
        if (watermarkJson != null) {
            databaseStatement.e(7, watermarkJson);
        }
        databaseStatement.f(8, entity.getWatermarkType());
 
        String picTime = entity.getPicTime();
        if (picTime != null) {
            databaseStatement.e(9, picTime);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            databaseStatement.e(10, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            databaseStatement.e(11, latitude);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            databaseStatement.e(12, address);
        }
 
        String coordinateSystem = entity.getCoordinateSystem();
        if (coordinateSystem != null) {
            databaseStatement.e(13, coordinateSystem);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            databaseStatement.e(14, fileId);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            databaseStatement.e(15, folderName);
        }
        databaseStatement.f(16, entity.getUpFileOpen() ? 1L: 0L);
 
        String picName = entity.getPicName();
        if (picName != null) {
            databaseStatement.e(17, picName);
        }
        databaseStatement.f(18, entity.getPictype());
        databaseStatement.f(19, entity.getPicSize());
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            databaseStatement.e(20, picPath);
        }
    }

    /** @inheritdoc */
    @Override
    public Long v(FileBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public FileBean f0(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull. The primitive ones are read directly
        // and rely on their NOT NULL constraint, which d and e keep by always binding them.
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
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void g0(Cursor cursor, FileBean entity, int offset) {
        // The key is read as null, not 0, when the column is NULL, so an unsaved-style entity
        // stays distinguishable.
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
        // Any nonzero stored value reads as true, not only 1.
        entity.setUpFileOpen(cursor.getShort(offset + 15) != 0);
        entity.setPicName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPictype(cursor.getInt(offset + 17));
        entity.setPicSize(cursor.getLong(offset + 18));
        entity.setPicPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long t0(FileBean entity, long rowId) {
        // Copies the generated row id into the entity, so after an insert with a null id the
        // object knows its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long h0(Cursor cursor, int offset) {
        // Returns null for a row whose key column is NULL, matching the boxed id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public boolean E(FileBean entity) {
        // True only once an id is set; a fresh entity with a null id gives false.
        return entity.getId() != null;
    }

}
