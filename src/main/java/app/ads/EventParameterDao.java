/*
 * Maps EventParameter objects to and from rows of t_event_param for greenDAO. A parameter's value
 * is stored in whichever of the four typed columns matches its Java type, and readValue rebuilds
 * it from the first non-null column in the order text, integer, real, boolean. Column positions
 * are shared by createTable, the Properties ordinals, the bind indexes (position plus one) and the
 * cursor offsets, so a new column must be added in all four places. Ids come from AUTOINCREMENT
 * and are written back after each insert.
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

public class EventParameterDao extends AbstractDao<EventParameter, Long> {

    public static final String TABLENAME = "t_event_param";

    public static class Properties {
        /** Ordinals follow the column order in createTable. */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property StringValue = new Property(2, String.class, "stringValue", false, "string_value");
        public final static Property LongValue = new Property(3, Long.class, "longValue", false, "long_value");
        public final static Property DoubleValue = new Property(4, Double.class, "doubleValue", false, "double_value");
        public final static Property BooleanValue = new Property(5, Boolean.class, "booleanValue", false, "boolean_value");
        public final static Property EventId = new Property(6, Long.TYPE, "eventId", false, "event_id");
        public final static Property EventName = new Property(7, String.class, "eventName", false, "event_name");
        public final static Property CreateTime = new Property(8, Long.TYPE, "createTime", false, "create_time");
        public final static Property Status = new Property(9, Integer.TYPE, "status", false, "STATUS");
    }

    public EventParameterDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Of the four value columns only the one of the value's type is set.
        db.execSQL("CREATE TABLE " + constraint + "\"t_event_param\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT NOT NULL ," + // 1: key
                "\"string_value\" TEXT," + // 2: stringValue
                "\"long_value\" INTEGER," + // 3: longValue
                "\"double_value\" REAL," + // 4: doubleValue
                "\"boolean_value\" INTEGER," + // 5: booleanValue
                "\"event_id\" INTEGER NOT NULL ," + // 6: eventId
                "\"event_name\" TEXT NOT NULL ," + // 7: eventName
                "\"create_time\" INTEGER NOT NULL ," + // 8: createTime
                "\"STATUS\" INTEGER NOT NULL );"); // 9: status
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_event_param\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventParameter entity) {
        // Clears earlier bindings first because greenDAO reuses its statements, and any column
        // left unbound must be NULL. This keeps the three unused value columns empty.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert gets NULL and SQLite assigns the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKey());
        Object value = entity.getValue();
        // Bind indexes are column positions plus one: a String binds at 3, which is string_value
        // at position 2.
        if (value instanceof String) {
            stmt.bindString(3, (String) value);
        } else if (value instanceof Long) {
            stmt.bindLong(4, (Long) value);
        } else if (value instanceof Double) {
            stmt.bindDouble(5, (Double) value);
        } else {
            // Every value that is not a String, Long or Double is taken as a Boolean and stored as
            // 1 or 0.
            stmt.bindLong(6, (Boolean) value ? 1 : 0);
        }
        stmt.bindLong(7, entity.getEventId());
        stmt.bindString(8, entity.getEventName());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventParameter entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at the row offset, which is nonzero when this entity's columns follow
        // another's in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    private static Object readValue(Cursor cursor, int offset) {
        // The first non-null column wins. For example, a row with long_value 5 and the other value
        // columns NULL reads back as a Long 5, and a boolean_value of 1 reads as true.
        return !cursor.isNull(offset + 2) ? cursor.getString(offset + 2)
                : !cursor.isNull(offset + 3) ? (Object) cursor.getLong(offset + 3)
                : !cursor.isNull(offset + 4) ? (Object) cursor.getDouble(offset + 4)
                : (Object) (cursor.getInt(offset + 5) != 0);
    }

    @Override
    public EventParameter readEntity(Cursor cursor, int offset) {
        return new EventParameter(cursor.getString(offset + 1), readValue(cursor, offset), cursor.getLong(offset + 6),
                cursor.getString(offset + 7), cursor.getLong(offset + 8), cursor.getInt(offset + 9), readKey(cursor, offset));
    }

    @Override
    public void readEntity(Cursor cursor, EventParameter entity, int offset) {
        // Fills an existing entity in place, reading the same offsets as the constructor path.
        entity.setId(readKey(cursor, offset));
        entity.setKey(cursor.getString(offset + 1));
        entity.setValue(readValue(cursor, offset));
        entity.setEventId(cursor.getLong(offset + 6));
        entity.setEventName(cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventParameter entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventParameter entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(EventParameter entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on existing rows, which are matched by id.
        return true;
    }
}
