/*
 * Maps CategoryEntity to the t_category table through greenDAO. Properties fixes each column's
 * position and name; createTable and dropTable manage the schema. The bindValues pair writes
 * fields into statements by position, and the readEntity methods rebuild entities from a cursor
 * starting at an offset. The id is an autoincrement key that is copied back onto the entity after
 * an insert.
 */
package com.fennolor.learn_to_draw.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.ads.CategoryEntity;
import app.ads.AppDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of CategoryEntity onto t_category.
 */
public class CategoryEntityDao extends AbstractDao<CategoryEntity, Long> {

    public static final String TABLENAME = "t_category";

    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the bind positions 1 to 3 and the cursor offsets 0 to 2 used
         * below; id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public CategoryEntityDao(DaoConfig config) {
        super(config);
    }

    public CategoryEntityDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op rather than an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_category\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TITLE\" TEXT);"); // 2: title
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_category\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        // Clears any values left from an earlier use of the statement. A null field then stays
        // unbound and is stored as NULL, and a null id lets the autoincrement choose the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        // Binds the same fields to the same positions as the DatabaseStatement version, for the
        // platform SQLiteStatement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, because other columns
        // may come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL, because the name and title columns allow it.
        return new CategoryEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
    }

    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        // Refills an existing entity in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoryEntity entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CategoryEntity entity) {
        // An entity with a null id counts as having no key; unlike getKey, this requires a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Entities can be written back with update.
        return true;
    }
}
