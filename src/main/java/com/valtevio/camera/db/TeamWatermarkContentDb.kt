/*
 * Stores the edited value of one team watermark field per watermark type, template, label, source
 * title and account. saveContentRecord looks up the matching row with findRecord. It then either
 * inserts a new record or overwrites the title, value and edited flag of the found one, and
 * returns the record in both cases. Both methods pass the label through resolveLabelId, so callers
 * may hand in the raw label id.
 */
package com.valtevio.camera.db

import android.text.TextUtils
import com.valtevio.camera.App
import com.valtevio.camera.bean.TeamWatermarkContentRecord

object TeamWatermarkContentDb {

    private val dao: TeamWatermarkContentRecordDao
        get() = DaoManager.getInstance().daoSession.teamWatermarkContentRecordDao

    @JvmStatic
    fun saveContentRecord(
        watermarkType: Int,
        templateId: Int,
        rawLabelId: Int,
        sourceTitle: String,
        fieldTitle: String,
        fieldValue: String,
        isEdited: Boolean
    ): TeamWatermarkContentRecord {
        // For example, raw label 7 with a non-empty sourceTitle becomes 0, and 7 with an empty
        // title stays 7. findRecord resolves the label again and gets the same value.
        val labelId = resolveLabelId(rawLabelId, sourceTitle)
        var record = findRecord(watermarkType, templateId, labelId, sourceTitle)
        // Reads the getter once so that insert and update go through the same DAO instance.
        val dao = dao
        if (record == null) {
            record = TeamWatermarkContentRecord()
            record.watermarkType = watermarkType
            record.templateId = templateId
            record.labelId = labelId
            record.sourceTitle = sourceTitle
            record.fieldTitle = fieldTitle
            record.fieldValue = fieldValue
            record.alreadyEdit = isEdited
            record.account = App.getAccount()
            dao.insert(record)
        } else {
            // The key fields stay as found, and only the editable fields are changed.
            record.fieldTitle = fieldTitle
            record.fieldValue = fieldValue
            record.alreadyEdit = isEdited
            dao.update(record)
        }
        return record!!
    }

    fun findRecord(
        watermarkType: Int,
        templateId: Int,
        rawLabelId: Int,
        sourceTitle: String
    ): TeamWatermarkContentRecord? {
        val labelId = resolveLabelId(rawLabelId, sourceTitle)
        return dao.queryBuilder()
            .where(
                TeamWatermarkContentRecordDao.Properties.WatermarkType.eq(watermarkType),
                TeamWatermarkContentRecordDao.Properties.TemplateId.eq(templateId),
                TeamWatermarkContentRecordDao.Properties.LabelId.eq(labelId),
                TeamWatermarkContentRecordDao.Properties.SourceTitle.eq(sourceTitle),
                TeamWatermarkContentRecordDao.Properties.Account.eq(App.getAccount())
            )
            .unique()
    }

    // Records that carry a source title are always stored under label 0
    private fun resolveLabelId(rawLabelId: Int, sourceTitle: String): Int {
        return if (!TextUtils.isEmpty(sourceTitle)) 0 else rawLabelId
    }
}
