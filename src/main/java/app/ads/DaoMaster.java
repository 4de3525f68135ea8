/*
 * Builds and opens the app's greenDAO database. createAllTables and dropAllTables run each entity
 * DAO's table statement in one fixed order, and the constructors register the same seven DAO
 * classes so that sessions can hand out their DAOs. newSession wraps the database and the
 * registered configs in an AppDaoSession. OpenHelper ties all of this to the Android open
 * lifecycle under SCHEMA_VERSION. A table added to one of the three lists must be added to the
 * other two as well, or its DAO will lack either a table or a config.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennolor.learn_to_draw.dao.CategoryEntityDao;
import com.fennolor.learn_to_draw.dao.ColorItemDao;
import com.fennolor.learn_to_draw.dao.ImageDao;
import com.fennolor.learn_to_draw.dao.SvgDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The schema of every table the app keeps (templates, artworks, categories, colours and the event
 * log): each database opened through it gets all of them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to the base master and to OpenHelper. Raising it makes the next open
     * run onUpgrade, which drops and rebuilds every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, a table that already exists makes its CREATE statement fail.
     * OpenHelper.onCreate passes false because it runs only on a new file.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SvgDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        ColorItemDao.createTable(db, ifNotExists);
        EventRecordDao.createTable(db, ifNotExists);
        EventParameterDao.createTable(db, ifNotExists);
        MetricRecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SvgDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        ColorItemDao.dropTable(db, ifExists);
        EventRecordDao.dropTable(db, ifExists);
        EventParameterDao.dropTable(db, ifExists);
        MetricRecordDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw platform database so the rest of the class works on greenDAO's Database type.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SvgDao.class);
        registerDaoClass(ImageDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(ColorItemDao.class);
        registerDaoClass(EventRecordDao.class);
        registerDaoClass(EventParameterDao.class);
        registerDaoClass(MetricRecordDao.class);
    }

    @Override
    public AppDaoSession newSession() {
        // Session identity scope: within one session, the same row id yields the same entity
        // object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open; an upgrade drops and recreates them. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true lets the drop pass over a table the old file lacks, and onCreate then
            // rebuilds them all. No rows are carried over to the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
