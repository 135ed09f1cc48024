/*
 * Keeps upload records as FileBean rows, matched by local path. saveUploadRecord uses
 * findByLocalPath to choose between insert and update, and deleteByLocalPath removes the row for a
 * path. Both rely on unique() finding at most one row per path.
 */
package com.valtevio.camera.db

import android.text.TextUtils
import com.valtevio.camera.bean.FileBean
import com.valtevio.camera.utils.Logger

object FileBeanDb {

    private val fileBeanDao: FileBeanDao
        get() = DaoManager.getInstance().daoSession.fileBeanDao

    @JvmStatic
    fun saveUploadRecord(fileBean: FileBean) {
        val existing = findByLocalPath(fileBean.localPath)
        Logger.info("insertUploadRecord=$existing")
        if (existing == null) {
            fileBeanDao.insert(fileBean)
        } else {
            // Copying the stored id onto the incoming bean makes update overwrite the existing row
            // for that path.
            fileBean.id = existing.id
            fileBeanDao.update(fileBean)
        }
    }

    @JvmStatic
    fun loadAll(): List<FileBean> {
        // Returns the rows with the highest id first.
        return fileBeanDao.queryBuilder()
            .orderDesc(FileBeanDao.Properties.Id)
            .list()
    }

    @JvmStatic
    fun deleteByLocalPath(localPath: String) {
        // An empty path returns before any query is made.
        if (TextUtils.isEmpty(localPath)) {
            return
        }
        val fileBean = fileBeanDao.queryBuilder()
            .where(
                FileBeanDao.Properties.LocalPath.eq(localPath)
            )
            .unique()
        if (fileBean != null) {
            fileBeanDao.delete(fileBean)
            Logger.info("---")
        }
    }

    @JvmStatic
    fun clearFileBeans() {
        fileBeanDao.deleteAll()
    }

    @JvmStatic
    fun findByLocalPath(localPath: String): FileBean? {
        // An empty path gives null without querying.
        if (TextUtils.isEmpty(localPath)) {
            return null
        }
        return fileBeanDao.queryBuilder()
            .where(FileBeanDao.Properties.LocalPath.eq(localPath))
            .unique()
    }
}
