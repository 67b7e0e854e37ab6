/*
 * Defines the greenDAO schema at version 2 for five tables and wires their DAO classes together.
 * createAllTables and dropAllTables call each DAO's static create or drop step in the same fixed
 * order. OpenHelper runs createAllTables on a fresh database. UpgradeOpenHelper handles any
 * version change by dropping every table and recreating it, so stored rows do not survive an
 * upgrade. A DaoMaster instance registers the five DAO classes against one database, and
 * newSession hands that shared configuration map to each new DaoSession.
 */
package com.ralvoria.sayhi.table.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base class; a database stored with a lower version
     * goes through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownLoadMusicDao.createTable(db, ifNotExists);
        UploadMusicDao.createTable(db, ifNotExists);
        StartUpADDao.createTable(db, ifNotExists);
        StartUpADForBDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownLoadMusicDao.dropTable(db, ifExists);
        UploadMusicDao.dropTable(db, ifExists);
        StartUpADDao.dropTable(db, ifExists);
        StartUpADForBDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so this expects no table to exist yet, as on a new database or
            // right after dropAllTables in UpgradeOpenHelper.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class UpgradeOpenHelper extends OpenHelper {
        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so the drop tolerates tables missing from older versions; onCreate
            // then rebuilds all five empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here, because DaoSession looks up its config by class
        // and would get null for any class left out.
        registerDaoClass(DownLoadMusicDao.class);
        registerDaoClass(UploadMusicDao.class);
        registerDaoClass(StartUpADDao.class);
        registerDaoClass(StartUpADForBDao.class);
        registerDaoClass(MusicDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
