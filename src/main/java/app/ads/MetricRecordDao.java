/*
 * Maps MetricRecord objects to the t_metric SQLite table for greenDAO. createTable and Properties
 * define the same six columns in the same order. bindValues writes an entity into a statement in
 * that order, and the readEntity methods read a cursor row back by offset plus ordinal.
 * updateKeyAfterInsert hands the new row id back to the entity, so a saved record carries its key
 * afterwards.
 */
package app.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MetricRecordDao extends AbstractDao<MetricRecord, Long> {

    public static final String TABLENAME = "t_metric";

    public static class Properties {
        /** Ordinals follow the column order in createTable. */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * Long.TYPE and Integer.TYPE mark primitive fields, matching the NOT NULL columns.
         */
        public final static Property CreateTime = new Property(3, Long.TYPE, "createTime", false, "create_time");
        public final static Property Status = new Property(4, Integer.TYPE, "status", false, "STATUS");
        public final static Property Platforms = new Property(5, Integer.TYPE, "platforms", false, "PLATFORMS");
    }

    public MetricRecordDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table without
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and VALUE accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_metric\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"VALUE\" TEXT," + // 2: value
                "\"create_time\" INTEGER NOT NULL ," + // 3: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"PLATFORMS\" INTEGER NOT NULL );"); // 5: platforms
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_metric\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetricRecord entity) {
        // Cleared first so that a skipped bind leaves NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding indices are the ordinal plus one; a null id leaves _id to AUTOINCREMENT.
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getPlatforms());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetricRecord entity) {
        // Wraps the platform statement so that both statement types share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, and _id is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MetricRecord readEntity(Cursor cursor, int offset) {
        // The constructor takes the id last, after the five other columns in order.
        return new MetricRecord(cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3), cursor.getInt(offset + 4), cursor.getInt(offset + 5), readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, MetricRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setName(cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setPlatforms(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MetricRecord entity, long rowId) {
        // The SQLite row id is the _id here because _id is the INTEGER PRIMARY KEY; for example,
        // the first insert into an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MetricRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MetricRecord entity) {
        // greenDAO's save picks update when this is true and insert otherwise.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
