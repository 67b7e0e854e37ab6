/*
 * Maps AdInfo objects to rows of the START_UP_AD table through greenDAO's AbstractDao. createTable
 * and dropTable manage the table, the two bindValues overloads fill insert and update statements,
 * and readKey and the readEntity forms rebuild objects from cursor rows. The Properties ordinals,
 * CREATE TABLE column order, bind indices (ordinal plus one) and cursor positions (offset plus
 * ordinal) share one order that must change together. The key is a nullable Long: an AdInfo
 * inserted without an id gets one from SQLite and receives it through updateKeyAfterInsert.
 */
package com.ralvoria.sayhi.table.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvoria.sayhi.table.AdInfo;

/**
 * DAO for table "START_UP_AD": AdInfo rows.
 */
public class StartUpADDao extends AbstractDao<AdInfo, Long> {

    /**
     * Matches the quoted name in createTable and dropTable, which write the name out directly.
     */
    public static final String TABLENAME = "START_UP_AD";

    /**
     * Properties of entity AdInfo, usable in query conditions.
     */
    public static class Properties {
        /**
         * Typed Long rather than long, so an AdInfo can exist with no id before its row is
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Imgpic = new Property(1, String.class, "imgpic", false, "IMGPIC");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        /**
         * TYPE and the URLID, START_TIME and END_TIME columns after it are primitives, declared
         * NOT NULL and written on every bind.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Urlid = new Property(5, int.class, "urlid", false, "URLID");
        public final static Property StartTime = new Property(6, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
    }


    public StartUpADDao(DaoConfig config) {
        super(config);
    }

    public StartUpADDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id carries no NOT NULL here. In SQLite an INTEGER PRIMARY KEY that receives NULL is
        // given a new rowid, for example 1 in an empty table. With ifNotExists false, an existing
        // table makes this statement fail.
        db.execSQL("CREATE TABLE " + constraint + "\"START_UP_AD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMGPIC\" TEXT ," + // 1: imgpic
                "\"TITLE\" TEXT ," + // 2: title
                "\"ADDRESS\" TEXT ," + // 3: address
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"URLID\" INTEGER NOT NULL ," + // 5: urlid
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"END_TIME\" INTEGER NOT NULL);"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"START_UP_AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdInfo entity) {
        // clearBindings leaves every parameter NULL, so any field skipped below is stored as NULL
        // rather than as a leftover value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite chooses the key on insert; an id that is
        // set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgpic = entity.getImgpic();
        if (imgpic != null) {
            stmt.bindString(2, imgpic);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        // Parameters 5 to 8 carry ordinals 4 to 7. These primitives need no null check.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getUrlid());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdInfo entity) {
        // Mirror of the DatabaseStatement overload for the plain Android statement; both must keep
        // the same indices and null checks.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgpic = entity.getImgpic();
        if (imgpic != null) {
            stmt.bindString(2, imgpic);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getUrlid());
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id may come back NULL, which returns null instead of reading a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. Nullable columns are checked with isNull
        // so that NULL maps to null, while the four primitive columns are read directly.
        AdInfo entity = new AdInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgpic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // urlid
            cursor.getLong(offset + 6), // startTime
            cursor.getLong(offset + 7) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdInfo entity, int offset) {
        // Refills an existing AdInfo in place with the same offsets and null rules as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgpic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setUrlid(cursor.getInt(offset + 5));
        entity.setStartTime(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(AdInfo entity, long rowId) {
        // After an insert with a null id, the SQLite-assigned rowid reaches the object here, so
        // the object then carries the key of its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdInfo entity) {
        // A null entity gives null, and so does an entity whose id is still null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdInfo entity) {
        // True exactly when an id is set. Unlike getKey, a null entity is not guarded here and
        // throws a NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports AdInfo as updatable, matching updateKeyAfterInsert and the in-place readEntity,
        // which both write into an existing object.
        return true;
    }

}
