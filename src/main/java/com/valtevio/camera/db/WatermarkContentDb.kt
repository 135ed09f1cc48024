/*
 * Keeps a history of watermark texts per content type, saving type 0 as a title and any other type
 * as content. saveRecord ignores empty text, inserts new text with the current time and only
 * refreshes the time of text already stored. Because of this, loadRecords, which sorts newest
 * first, lists the most recently used entries at the top. findRecord chooses the column to match
 * by the same type rule, and deleteRecord uses it to remove one entry.
 */
package com.valtevio.camera.db

import android.text.TextUtils
import com.valtevio.camera.bean.WatermarkContentRecord

object WatermarkContentDb {

    private val dao: WatermarkContentRecordDao
        get() = DaoManager.getInstance().daoSession.watermarkContentRecordDao

    @JvmStatic
    fun saveRecord(contentType: Int, content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        val existing = findRecord(contentType, content)
        if (existing == null) {
            val record = WatermarkContentRecord()
            record.watermarkType = contentType
            record.timeMillis = System.currentTimeMillis()
            // Type 0 stores a title, every other type stores content
            if (contentType == 0) {
                record.watermarkTitle = content
            } else {
                record.watermarkContent = content
            }
            dao.insert(record)
        } else {
            // Saving the same text again only moves it up in recency and creates no second row.
            existing.timeMillis = System.currentTimeMillis()
            dao.update(existing)
        }
    }

    @JvmStatic
    fun deleteRecord(contentType: Int, content: String) {
        // Empty content is not skipped here and is looked up like any other value.
        val existing = findRecord(contentType, content)
        if (existing != null) {
            dao.delete(existing)
        }
    }

    @JvmStatic
    fun findRecord(contentType: Int, content: String): WatermarkContentRecord? {
        val queryBuilder = dao.queryBuilder()
        // The column must match the one saveRecord writes for this type, or stored text would not
        // be found.
        val query = if (contentType == 0) {
            WatermarkContentRecordDao.Properties.WatermarkTitle.eq(content)
        } else {
            WatermarkContentRecordDao.Properties.WatermarkContent.eq(content)
        }
        return queryBuilder
            .where(
                WatermarkContentRecordDao.Properties.WatermarkType.eq(contentType),
                query
            )
            .unique()
    }

    @JvmStatic
    fun loadRecords(contentType: Int): List<WatermarkContentRecord> {
        // Newest timeMillis first. For example, times 100, 300 and 200 are listed as 300, 200,
        // 100.
        return dao.queryBuilder()
            .where(WatermarkContentRecordDao.Properties.WatermarkType.eq(contentType))
            .orderDesc(WatermarkContentRecordDao.Properties.TimeMillis)
            .list()
    }
}
