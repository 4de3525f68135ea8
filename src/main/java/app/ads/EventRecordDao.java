/*
 * Maps EventRecord objects to rows of the t_event table for greenDAO's AbstractDao, keyed by the
 * autoincrement _id column. createTable and dropTable build and remove the table. bindValues
 * writes an entity's fields into an insert or update statement, and readEntity and readKey rebuild
 * an entity from a cursor row. updateKeyAfterInsert puts the row id SQLite assigns back on the
 * entity. One column order is shared by all of them: the Properties ordinals, the bind indexes
 * (ordinal plus one) and the cursor offsets, so all three must change together if a column is
 * added.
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

public class EventRecordDao extends AbstractDao<EventRecord, Long> {

    public static final String TABLENAME = "t_event";

    public static class Properties {
        /** Ordinals follow the column order in createTable. */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CreateTime = new Property(2, Long.TYPE, "createTime", false, "create_time");
        public final static Property Status = new Property(3, Integer.TYPE, "status", false, "STATUS");
        public final static Property Platforms = new Property(4, Integer.TYPE, "platforms", false, "PLATFORMS");
    }

    public EventRecordDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already there, so calling
        // it again does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_event\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"create_time\" INTEGER NOT NULL ," + // 2: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"PLATFORMS\" INTEGER NOT NULL );"); // 4: platforms
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_event\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventRecord entity) {
        // Bindings are cleared first because the statement is reused between entities; without
        // this, a null id would leave the previous entity's id bound in slot 1.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so NULL goes in and AUTOINCREMENT picks the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are one-based, one past the Properties ordinals: name goes to 2, createTime
        // to 3, platforms to 5.
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getPlatforms());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventRecord entity) {
        // The Android statement is wrapped so that both overloads go through the same binding
        // code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row, so each field sits
        // at offset plus its ordinal; the id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EventRecord readEntity(Cursor cursor, int offset) {
        // With offset 0, NAME is read from column 1 and PLATFORMS from column 4; the id is passed
        // last because the constructor takes it last.
        return new EventRecord(cursor.getString(offset + 1), cursor.getLong(offset + 2), cursor.getInt(offset + 3),
                cursor.getInt(offset + 4), readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, EventRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setName(cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setPlatforms(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventRecord entity, long rowId) {
        // After an insert the entity carries its new key, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventRecord entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(EventRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
