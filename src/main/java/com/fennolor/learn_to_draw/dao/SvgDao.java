/*
 * Maps SvgEntity objects to rows of t_svg for greenDAO. createTable and dropTable manage the
 * table, bindValues writes an entity to a prepared statement, and readEntity and readKey read one
 * back from a cursor. updateKeyAfterInsert copies the generated id into the entity. Property
 * ordinals, bind indexes (ordinal + 1) and cursor offsets (offset + ordinal) share one column
 * order.
 */
package com.fennolor.learn_to_draw.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.ads.AppDaoSession;
import app.ads.SvgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SvgDao extends AbstractDao<SvgEntity, Long> {

    public static final String TABLENAME = "t_svg";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.TYPE, "categoryId", false, "category_id");
        /**
         * The column names given here are the ones createTable declares, so a rename must be made
         * in both places.
         */
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Free = new Property(3, Integer.TYPE, "free", false, "FREE");
        public final static Property Copyright = new Property(4, Integer.TYPE, "copyright", false, "COPYRIGHT");
        public final static Property Number = new Property(5, Integer.TYPE, "number", false, "NUMBER");
        public final static Property UnlockPen = new Property(6, String.class, "unlockPen", false, "unlock_pen");
    }

    public SvgDao(DaoConfig config) {
        super(config);
    }

    public SvgDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PATH and unlock_pen are the only TEXT columns and the only data columns that may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_svg\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"category_id\" INTEGER NOT NULL ," + // 1: categoryId
                "\"PATH\" TEXT," + // 2: path
                "\"FREE\" INTEGER NOT NULL ," + // 3: free
                "\"COPYRIGHT\" INTEGER NOT NULL ," + // 4: copyright
                "\"NUMBER\" INTEGER NOT NULL ," + // 5: number
                "\"unlock_pen\" TEXT);"); // 6: unlockPen
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_svg\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SvgEntity entity) {
        // Cleared first because a null path or unlockPen is skipped below, leaving that parameter
        // NULL rather than holding the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Without an id, the _id parameter stays NULL and SQLite assigns the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // int fields widen to long for binding; the stored values are unchanged.
        stmt.bindLong(4, entity.getFree());
        stmt.bindLong(5, entity.getCopyright());
        stmt.bindLong(6, entity.getNumber());

        String unlockPen = entity.getUnlockPen();
        if (unlockPen != null) {
            stmt.bindString(7, unlockPen);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SvgEntity entity) {
        // Mirrors the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getFree());
        stmt.bindLong(5, entity.getCopyright());
        stmt.bindLong(6, entity.getNumber());

        String unlockPen = entity.getUnlockPen();
        if (unlockPen != null) {
            stmt.bindString(7, unlockPen);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SvgEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. The three int columns use getInt with no null
        // check, which their NOT NULL declarations allow.
        SvgEntity entity = new SvgEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // categoryId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.getInt(offset + 3), // free
                cursor.getInt(offset + 4), // copyright
                cursor.getInt(offset + 5), // number
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // unlockPen
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SvgEntity entity, int offset) {
        // Refreshes an existing entity in place, using the same mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFree(cursor.getInt(offset + 3));
        entity.setCopyright(cursor.getInt(offset + 4));
        entity.setNumber(cursor.getInt(offset + 5));
        entity.setUnlockPen(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(SvgEntity entity, long rowId) {
        // Writes the generated row id into the entity so that hasKey reports it as stored.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SvgEntity entity) {
        // Null-tolerant, unlike hasKey, which dereferences entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SvgEntity entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to update rows of this entity.
        return true;
    }

}
