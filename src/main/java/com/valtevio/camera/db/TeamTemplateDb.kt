/*
 * Records which new team templates and watermark notices have been seen, using three DAO tables
 * from the shared session. New-template and team-notice rows are keyed by watermark type, template
 * id and the current App account. Their add methods check for that key first, so a repeated call
 * for the same account inserts nothing. Plain watermark notices are keyed by type alone and
 * written with insertOrReplace. The load and count methods return rows for every account, not just
 * the current one.
 */
package com.valtevio.camera.db

import com.valtevio.camera.App
import com.valtevio.camera.bean.NewTeamTemplateRecord
import com.valtevio.camera.bean.TeamWatermarkNoticeRecord
import com.valtevio.camera.bean.WatermarkNoticeRecord

class TeamTemplateDb {
    companion object {
        private val newTeamDao: NewTeamTemplateRecordDao
            get() = DaoManager.getInstance().daoSession.newTeamTemplateRecordDao

        private val noticeDao: WatermarkNoticeRecordDao
            get() = DaoManager.getInstance().daoSession.watermarkNoticeRecordDao

        private val teamDao: TeamWatermarkNoticeRecordDao
            get() = DaoManager.getInstance().daoSession.teamWatermarkNoticeRecordDao

        @JvmStatic
        fun addNewTeamTemplate(watermarkType: Int, templateId: Int) {
            if (hasNewTeamTemplate(watermarkType, templateId)) {
                return
            }
            val bean = NewTeamTemplateRecord()
            bean.watermarkType = watermarkType
            bean.templateId = templateId
            // Storing the account makes the record per user, and hasNewTeamTemplate matches on it
            // as well.
            bean.account = App.getAccount()
            newTeamDao.insert(bean)
        }
        @JvmStatic
        fun loadNewTeamTemplates(): List<NewTeamTemplateRecord> = newTeamDao.queryBuilder().list()

        @JvmStatic
        fun addWatermarkNotice(watermarkType: Int) {
            val bean = WatermarkNoticeRecord()
            bean.watermarkType = watermarkType
            noticeDao.insertOrReplace(bean)
        }

        @JvmStatic
        fun countWatermarkNotices(): Int = noticeDao.queryBuilder().list().size

        @JvmStatic
        fun addTeamNotice(watermarkType: Int, templateId: Int) {
            if (hasTeamNotice(watermarkType, templateId)) {
                return
            }
            val bean = TeamWatermarkNoticeRecord()
            bean.watermarkType = watermarkType
            bean.templateId = templateId
            bean.account = App.getAccount()
            teamDao.insert(bean)
        }

        @JvmStatic
        fun loadTeamNotices(): List<TeamWatermarkNoticeRecord> = teamDao.queryBuilder().list()

        /**
         * Matches on type alone, with no template or account filter, unlike the two team checks.
         */
        fun hasWatermarkNotice(watermarkType: Int): Boolean {
            return noticeDao.queryBuilder()
                .where(WatermarkNoticeRecordDao.Properties.WatermarkType.eq(watermarkType))
                .unique() != null
        }

        /**
         * Used by addTeamNotice as its duplicate guard. The account comes from App at call time.
         */
        fun hasTeamNotice(watermarkType: Int, templateId: Int): Boolean {
            return teamDao.queryBuilder()
                .where(
                    TeamWatermarkNoticeRecordDao.Properties.WatermarkType.eq(watermarkType),
                    TeamWatermarkNoticeRecordDao.Properties.TemplateId.eq(templateId),
                    TeamWatermarkNoticeRecordDao.Properties.Account.eq(App.getAccount())
                )
                .unique() != null
        }

        /**
         * Duplicate guard for addNewTeamTemplate, matching type, template and current account
         * together.
         */
        private fun hasNewTeamTemplate(watermarkType: Int, templateId: Int): Boolean {
            return newTeamDao.queryBuilder()
                .where(
                    NewTeamTemplateRecordDao.Properties.WatermarkType.eq(watermarkType),
                    NewTeamTemplateRecordDao.Properties.TemplateId.eq(templateId),
                    NewTeamTemplateRecordDao.Properties.Account.eq(App.getAccount())
                )
                .unique() != null
        }
    }
}
