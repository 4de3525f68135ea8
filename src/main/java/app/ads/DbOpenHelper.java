package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database with every DaoMaster table. Each open makes the session the
 * repositories work on.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {
    public static DaoSession2 daoSession;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onOpen(Database db) {
        daoSession = new DaoMaster(db).newSession();
    }
}
