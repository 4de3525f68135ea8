/*
 * Only passes the database up to the greenDAO session base; being abstract, it is used through a
 * subclass.
 */
package app.ads;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * A session on a DaoMaster database; getDao(Class) finds the DAO of an entity class.
 */
public abstract class DaoSession extends AbstractDaoSession {
    protected DaoSession(Database db) {
        super(db);
    }
}
