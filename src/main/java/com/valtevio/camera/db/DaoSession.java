/*
 * Builds one DAO per entity from the master's shared config map, giving each DAO its own clone of
 * its config with the session's identity scope. Each DAO is then registered under its entity
 * class, so the base session can route generic entity calls to the matching DAO. The getters hand
 * out the same instances for typed access, and each DAO receives this session as its second
 * constructor argument.
 */
package com.valtevio.camera.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valtevio.camera.bean.AdConfig;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.NewTeamTemplateRecord;
import com.valtevio.camera.bean.TeamWatermarkContentRecord;
import com.valtevio.camera.bean.TeamWatermarkNoticeRecord;
import com.valtevio.camera.bean.WatermarkContentRecord;
import com.valtevio.camera.bean.WatermarkNoticeRecord;

import java.util.Map;

/**
 * One session over the database, holding a DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Owned by the master and shared by every session it creates; here it is only read, through
     * config.
     */
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;
    /**
     * Scope applied to each cloned config, for example Session when the DAO master's newSession()
     * is called without arguments.
     */
    private final IdentityScopeType type;

    private final AdConfigDao adConfigDao;
    private final FileBeanDao fileBeanDao;
    private final NewTeamTemplateRecordDao newTeamTemplateRecordDao;
    private final WatermarkNoticeRecordDao watermarkNoticeRecordDao;
    private final TeamWatermarkNoticeRecordDao teamWatermarkNoticeRecordDao;
    private final TeamWatermarkContentRecordDao teamWatermarkContentRecordDao;
    private final WatermarkContentRecordDao watermarkContentRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        this.daoConfigMap = daoConfigMap;
        this.type = type;

        // These calls must follow the two assignments above, since config reads both fields.
        adConfigDao = new AdConfigDao(config(AdConfigDao.class), this);
        fileBeanDao = new FileBeanDao(config(FileBeanDao.class), this);
        newTeamTemplateRecordDao = new NewTeamTemplateRecordDao(config(NewTeamTemplateRecordDao.class), this);
        watermarkNoticeRecordDao = new WatermarkNoticeRecordDao(config(WatermarkNoticeRecordDao.class), this);
        teamWatermarkNoticeRecordDao = new TeamWatermarkNoticeRecordDao(config(TeamWatermarkNoticeRecordDao.class), this);
        teamWatermarkContentRecordDao = new TeamWatermarkContentRecordDao(config(TeamWatermarkContentRecordDao.class), this);
        watermarkContentRecordDao = new WatermarkContentRecordDao(config(WatermarkContentRecordDao.class), this);

        // Maps each entity class to its DAO for the base session's class-based lookups.
        registerDao(AdConfig.class, adConfigDao);
        registerDao(FileBean.class, fileBeanDao);
        registerDao(NewTeamTemplateRecord.class, newTeamTemplateRecordDao);
        registerDao(WatermarkNoticeRecord.class, watermarkNoticeRecordDao);
        registerDao(TeamWatermarkNoticeRecord.class, teamWatermarkNoticeRecordDao);
        registerDao(TeamWatermarkContentRecord.class, teamWatermarkContentRecordDao);
        registerDao(WatermarkContentRecord.class, watermarkContentRecordDao);
    }

    /** A session's own copy of a DAO's config, with the session's identity scope. */
    private DaoConfig config(Class<? extends AbstractDao<?, ?>> daoClass) {
        // get returns null for a class the master never registered, and clone then throws
        // NullPointerException. Cloning keeps one session's identity scope out of the shared map
        // entry. For example, two sessions from one master each clone the FileBeanDao config, so
        // an entity cached in one is not returned by the other.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Each getter returns the instance built in the constructor, so repeated calls share one DAO
     * and its identity scope.
     */
    public AdConfigDao getAdConfigDao() {
        return adConfigDao;
    }

    public FileBeanDao getFileBeanDao() {
        return fileBeanDao;
    }

    public NewTeamTemplateRecordDao getNewTeamTemplateRecordDao() {
        return newTeamTemplateRecordDao;
    }

    public WatermarkNoticeRecordDao getWatermarkNoticeRecordDao() {
        return watermarkNoticeRecordDao;
    }

    public TeamWatermarkNoticeRecordDao getTeamWatermarkNoticeRecordDao() {
        return teamWatermarkNoticeRecordDao;
    }

    public TeamWatermarkContentRecordDao getTeamWatermarkContentRecordDao() {
        return teamWatermarkContentRecordDao;
    }

    public WatermarkContentRecordDao getWatermarkContentRecordDao() {
        return watermarkContentRecordDao;
    }
}
