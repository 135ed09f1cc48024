/*
 * Reads and writes AdConfig rows through the AdConfigDao of the shared DaoManager session, which
 * is fetched on each access. Saving inserts or updates by id, and the sorted loader filters and
 * orders rows by either scale or sort.
 */
package com.valtevio.camera.db

import com.valtevio.camera.bean.AdConfig

object AdConfigDb {

    private val adConfigDao: AdConfigDao
        get() = DaoManager.getInstance().daoSession.adConfigDao

    @JvmStatic
    fun deleteAdConfigs(configs: List<AdConfig>) {
        for (config in configs) {
            adConfigDao.delete(config)
        }
    }

    @JvmStatic
    fun saveAdConfig(config: AdConfig) {
        // Looks up the id first so that a known config is updated rather than inserted again.
        // unique() gives null when no row matches.
        val existing = adConfigDao.queryBuilder()
            .where(
                AdConfigDao.Properties.Id.eq(config.id)
            ).unique()
        if (existing == null) {
            adConfigDao.insert(config)
        } else {
            adConfigDao.update(config)
        }
    }

    @JvmStatic
    fun loadAdConfigs(): List<AdConfig> {
        return adConfigDao.queryBuilder().list()
    }

    @JvmStatic
    fun loadSortedAdConfigs(configType: Int = 0): List<AdConfig> {
        val queryBuilder = adConfigDao.queryBuilder()
        // Type 0 is ordered by scale, every other type by sort
        return if (configType == 0) {
            // Rows with a scale of 0 or less are dropped. For example, scales 3, 0 and 1 yield the
            // rows with 1 then 3.
            queryBuilder
                .orderAsc(AdConfigDao.Properties.Scale)
                .where(AdConfigDao.Properties.Scale.gt(0))
                .list()
        } else {
            queryBuilder
                .orderAsc(AdConfigDao.Properties.Sort)
                .where(AdConfigDao.Properties.Sort.gt(0))
                .list()
        }
    }
}
