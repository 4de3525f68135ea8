/*
 * Maps RecordEntry objects to rows of t_image for greenDAO. createTable and dropTable manage the
 * table, bindValues writes an entity into a prepared statement, and readEntity and readKey rebuild
 * it from a cursor row. updateKeyAfterInsert copies the generated row id back. Property ordinals,
 * bind indexes (ordinal + 1) and cursor offsets (offset + ordinal) all follow one column order, so
 * adding or moving a column means changing all of them together.
 */
package com.fennolor.learn_to_draw.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.ads.AppDaoSession;
import app.ads.RecordEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of RecordEntry onto t_image.
 */
public class ImageDao extends AbstractDao<RecordEntry, Long> {

    public static final String TABLENAME = "t_image";

    /**
     * Properties of the image entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key; Long.class so an unsaved entity can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long.TYPE marks the primitive columns, which the table declares NOT NULL and bindValues
         * always binds.
         */
        public final static Property SvgId = new Property(1, Long.TYPE, "svgId", false, "svg_id");
        public final static Property TrackPath = new Property(2, String.class, "trackPath", false, "track_path");
        public final static Property ColorPath = new Property(3, String.class, "colorPath", false, "color_path");
        public final static Property ImgPath = new Property(4, String.class, "imgPath", false, "img_path");
        public final static Property ChartletPath = new Property(5, String.class, "chartletPath", false, "chartlet_path");
        public final static Property UpdateTime = new Property(6, Long.TYPE, "updateTime", false, "update_time");
    }

    public ImageDao(DaoConfig config) {
        super(config);
    }

    public ImageDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running on a database that already has t_image leaves it as it is
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_image\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"svg_id\" INTEGER NOT NULL ," + // 1: svgId
                "\"track_path\" TEXT," + // 2: trackPath
                "\"color_path\" TEXT," + // 3: colorPath
                "\"img_path\" TEXT," + // 4: imgPath
                "\"chartlet_path\" TEXT," + // 5: chartletPath
                "\"update_time\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_image\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, RecordEntry entity) {
        // Clearing first matters because null fields are skipped below. An unbound parameter is
        // NULL in SQLite, and otherwise a value left from the previous entity would be written
        // instead.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the _id parameter NULL, so SQLite assigns the next AUTOINCREMENT key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSvgId());

        String trackPath = entity.getTrackPath();
        if (trackPath != null) {
            stmt.bindString(3, trackPath);
        }

        String colorPath = entity.getColorPath();
        if (colorPath != null) {
            stmt.bindString(4, colorPath);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(5, imgPath);
        }

        String chartletPath = entity.getChartletPath();
        if (chartletPath != null) {
            stmt.bindString(6, chartletPath);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RecordEntry entity) {
        // Same binding as the DatabaseStatement overload; the two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSvgId());

        String trackPath = entity.getTrackPath();
        if (trackPath != null) {
            stmt.bindString(3, trackPath);
        }

        String colorPath = entity.getColorPath();
        if (colorPath != null) {
            stmt.bindString(4, colorPath);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(5, imgPath);
        }

        String chartletPath = entity.getChartletPath();
        if (chartletPath != null) {
            stmt.bindString(6, chartletPath);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; a NULL there gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RecordEntry readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the cursor may carry other
        // columns first. svgId and updateTime are read without a null check since their columns
        // are NOT NULL.
        RecordEntry entity = new RecordEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // svgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trackPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // colorPath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgPath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chartletPath
                cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RecordEntry entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSvgId(cursor.getLong(offset + 1));
        entity.setTrackPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChartletPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(RecordEntry entity, long rowId) {
        // Stores the row id from the insert as the entity's id, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RecordEntry entity) {
        // Tolerates a null entity, unlike hasKey, which calls getId directly.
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
    public boolean hasKey(RecordEntry entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

}
