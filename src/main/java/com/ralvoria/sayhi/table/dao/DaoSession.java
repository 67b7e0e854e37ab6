/*
 * Builds one working session over the shared database. For each of the five tables it copies the
 * master's DAO configuration, gives the copy an identity scope of the requested type, creates the
 * DAO on it, and registers that DAO under its entity class. Session-level entity operations find
 * the DAO through that registration. The getters return these same DAO instances for the life of
 * the session.
 */
package com.ralvoria.sayhi.table.dao;

import com.ralvoria.sayhi.table.AdEntity;
import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.table.DownLoadMusic;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.table.UploadMusic;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downLoadMusicDaoConfig;
    private final DaoConfig uploadMusicDaoConfig;
    private final DaoConfig startUpADDaoConfig;
    private final DaoConfig startUpADForBDaoConfig;
    private final DaoConfig musicDaoConfig;

    private final DownLoadMusicDao downLoadMusicDao;
    private final UploadMusicDao uploadMusicDao;
    private final StartUpADDao startUpADDao;
    private final StartUpADForBDao startUpADForBDao;
    private final MusicDao musicDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map; a class missing from the map makes get return null and clone throw
        // NullPointerException.
        downLoadMusicDaoConfig = daoConfigMap.get(DownLoadMusicDao.class).clone();
        downLoadMusicDaoConfig.initIdentityScope(type);

        uploadMusicDaoConfig = daoConfigMap.get(UploadMusicDao.class).clone();
        uploadMusicDaoConfig.initIdentityScope(type);

        startUpADDaoConfig = daoConfigMap.get(StartUpADDao.class).clone();
        startUpADDaoConfig.initIdentityScope(type);

        startUpADForBDaoConfig = daoConfigMap.get(StartUpADForBDao.class).clone();
        startUpADForBDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope set, and each is bound
        // to this session.
        downLoadMusicDao = new DownLoadMusicDao(downLoadMusicDaoConfig, this);
        uploadMusicDao = new UploadMusicDao(uploadMusicDaoConfig, this);
        startUpADDao = new StartUpADDao(startUpADDaoConfig, this);
        startUpADForBDao = new StartUpADForBDao(startUpADForBDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);

        // Entity classes map to DAOs by this table: AdInfo goes through StartUpADDao and AdEntity
        // through StartUpADForBDao, so a session-level insert or load of those types uses those
        // tables.
        registerDao(DownLoadMusic.class, downLoadMusicDao);
        registerDao(UploadMusic.class, uploadMusicDao);
        registerDao(AdInfo.class, startUpADDao);
        registerDao(AdEntity.class, startUpADForBDao);
        registerDao(Music.class, musicDao);
    }

    public DownLoadMusicDao getDownLoadMusicDao() {
        return downLoadMusicDao;
    }

    public UploadMusicDao getUploadMusicDao() {
        return uploadMusicDao;
    }

    public StartUpADDao getStartUpADDao() {
        return startUpADDao;
    }

    public StartUpADForBDao getStartUpADForBDao() {
        return startUpADForBDao;
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

}
