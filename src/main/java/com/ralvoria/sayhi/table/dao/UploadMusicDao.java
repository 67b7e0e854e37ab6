/*
 * Maps UploadMusic objects to rows of the UPLOAD_MUSIC table through greenDAO's AbstractDao, with
 * the same six columns as Music but no TYPE. createTable and dropTable manage the table, the two
 * bindValues overloads write statement parameters at ordinal plus one, and readKey and readEntity
 * read cursor columns at offset plus ordinal. These three column orders and the Properties
 * ordinals must stay aligned. The key is a primitive long that is bound on every write, so each
 * row keeps the id the object already held.
 */
package com.ralvoria.sayhi.table.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvoria.sayhi.table.UploadMusic;

/**
 * DAO for table "UPLOAD_MUSIC": UploadMusic rows.
 */
public class UploadMusicDao extends AbstractDao<UploadMusic, Long> {

    public static final String TABLENAME = "UPLOAD_MUSIC";

    /**
     * Properties of entity UploadMusic, usable in query conditions.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key. As a primitive long it is never null, and a fresh object holds
         * 0 until set.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(2, String.class, "artist", false, "ARTIST");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        /**
         * The only other primitive field, declared NOT NULL in the table and bound on every write.
         */
        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "FILE_SIZE");
    }


    public UploadMusicDao(DaoConfig config) {
        super(config);
    }

    public UploadMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is NOT NULL, and the id is always bound by bindValues. Without IF NOT EXISTS, an
        // existing table makes this statement fail.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_MUSIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT ," + // 1: title
                "\"ARTIST\" TEXT ," + // 2: artist
                "\"COVER\" TEXT ," + // 3: cover
                "\"PATH\" TEXT ," + // 4: path
                "\"FILE_SIZE\" INTEGER NOT NULL);"); // 5: fileSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the DROP fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadMusic entity) {
        // Resets all parameters to NULL, so null text fields skipped below are stored as NULL and
        // not carried over from an earlier bind.
        stmt.clearBindings();
        // Parameter n + 1 holds column ordinal n, for example PATH (ordinal 4) at 5. The id is
        // bound unconditionally.
        stmt.bindLong(1, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        // FILE_SIZE is NOT NULL and always bound.
        stmt.bindLong(6, entity.getFileSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadMusic entity) {
        // Mirror of the DatabaseStatement overload for the plain Android statement; both must keep
        // the same order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(3, artist);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        stmt.bindLong(6, entity.getFileSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since _id is NOT NULL in this table.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UploadMusic readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; the four text columns use isNull so that NULL
        // comes back as null.
        UploadMusic entity = new UploadMusic( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artist
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
            cursor.getLong(offset + 5) // fileSize
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadMusic entity, int offset) {
        // Overwrites every field of an existing UploadMusic with the same offsets and null rules
        // as the constructing form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(UploadMusic entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid is the _id, so this writes back the id that was
        // bound and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadMusic entity) {
        // A null entity returns null; otherwise the primitive id is boxed.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UploadMusic entity) {
        // The key is a primitive that cannot be absent, so every call to this check throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports UploadMusic as updatable, matching the methods above that write into an existing
        // object.
        return true;
    }

}
