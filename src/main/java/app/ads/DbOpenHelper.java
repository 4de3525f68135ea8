/*
 * Adds nothing to DaoMaster.OpenHelper, so opening through it creates all tables on first use and
 * drops and rebuilds them on a version change.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's database with every DaoMaster table.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
