/*
 * Maps ColorItem to the t_color table through greenDAO, following the same pattern as the category
 * mapping. Mode and color are NOT NULL integer columns, so they are always bound and are read
 * without null checks. Only the id is nullable, as an autoincrement key.
 */
package com.fennolor.learn_to_draw.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.ads.ColorItem;
import app.ads.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of ColorItem onto t_color.
 */
public class ColorItemDao extends AbstractDao<ColorItem, Long> {

    public static final String TABLENAME = "t_color";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer.TYPE marks primitive int properties, matching the NOT NULL columns.
         */
        public final static Property Mode = new Property(1, Integer.TYPE, "mode", false, "MODE");
        public final static Property Color = new Property(2, Integer.TYPE, "color", false, "COLOR");
    }

    public ColorItemDao(DaoConfig config) {
        super(config);
    }

    public ColorItemDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing table is left untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"t_color\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODE\" INTEGER NOT NULL ," + // 1: mode
                "\"COLOR\" INTEGER NOT NULL );"); // 2: color
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_color\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ColorItem entity) {
        // Clears bindings from any earlier use of the statement. Only the id can be left unbound,
        // in which case the database assigns it on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Ints are widened to long when bound. An ARGB colour with its top bit set is stored as a
        // negative number, and getInt reads it back unchanged.
        stmt.bindLong(2, entity.getMode());
        stmt.bindLong(3, entity.getColor());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ColorItem entity) {
        // Mirrors the method above for the platform statement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMode());
        stmt.bindLong(3, entity.getColor());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 relative to the offset is the _id key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ColorItem readEntity(Cursor cursor, int offset) {
        // Mode and color use getInt directly, because NOT NULL columns never hold NULL.
        return new ColorItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // mode
                cursor.getInt(offset + 2) // color
        );
    }

    @Override
    public void readEntity(Cursor cursor, ColorItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMode(cursor.getInt(offset + 1));
        entity.setColor(cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(ColorItem entity, long rowId) {
        // Writes the assigned row id onto the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ColorItem entity) {
        // Tolerates a null entity, unlike hasKey.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ColorItem entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Rows may be updated in place.
        return true;
    }
}
