/*
 * Maps AdEntity objects, each an optional Long id plus one nullable IMGPIC text, to rows of
 * START_UP_AD_FOR_B through greenDAO's AbstractDao. The bindValues overloads write the two fields
 * at parameters 1 and 2, readEntity reads them at offset and offset + 1, and createTable declares
 * them in that same order. A null id is left NULL on insert so that SQLite assigns the key, which
 * updateKeyAfterInsert then stores in the object.
 */
package com.ralvoria.sayhi.table.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvoria.sayhi.table.AdEntity;

/**
 * DAO for table "START_UP_AD_FOR_B": AdEntity rows.
 */
public class StartUpADForBDao extends AbstractDao<AdEntity, Long> {

    public static final String TABLENAME = "START_UP_AD_FOR_B";

    /**
     * Properties of entity AdEntity, usable in query conditions.
     */
    public static class Properties {
        /**
         * Long key, so an AdEntity can exist before it has a row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Imgpic = new Property(1, String.class, "imgpic", false, "IMGPIC");
    }


    public StartUpADForBDao(DaoConfig config) {
        super(config);
    }

    public StartUpADForBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns accept NULL, and an INTEGER PRIMARY KEY given NULL takes a new rowid.
        // Without IF NOT EXISTS, an existing table makes this fail.
        db.execSQL("CREATE TABLE " + constraint + "\"START_UP_AD_FOR_B\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMGPIC\" TEXT);"); // 1: imgpic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"START_UP_AD_FOR_B\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdEntity entity) {
        // After clearBindings both parameters are NULL, so a null id or a null imgpic is written
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgpic = entity.getImgpic();
        if (imgpic != null) {
            stmt.bindString(2, imgpic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdEntity entity) {
        // Same two bindings as the DatabaseStatement overload, for a plain Android statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgpic = entity.getImgpic();
        if (imgpic != null) {
            stmt.bindString(2, imgpic);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id is returned as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdEntity readEntity(Cursor cursor, int offset) {
        // Both columns go through isNull, so either field can come back null.
        AdEntity entity = new AdEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // imgpic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgpic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(AdEntity entity, long rowId) {
        // Stores the rowid of the insert as the entity's id, so an AdEntity inserted with no id
        // now carries its row's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdEntity entity) {
        // True only when an id is set; a null entity throws here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
