/*
 * Opens the SQLite database acme_gp_ver at schema version 1, which holds one table of order
 * records with purchase tokens, a creation time, status fields, SKU type and purchase data.
 * getInstance must run first: it stores the application context that the nested Holder reads when
 * it creates the single shared helper.
 */
package app.ads;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class OrderVerificationDbHelper extends SQLiteOpenHelper {
    public static Context appContext;

    public OrderVerificationDbHelper(Context context) {
        // A null cursor factory selects the default cursors. The version number 1 is what
        // SQLiteOpenHelper compares against to decide when onUpgrade runs.
        super(context, "acme_gp_ver", null, 1);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static OrderVerificationDbHelper getInstance(Context context) {
        // Only the first context passed in is kept; contexts passed on later calls are ignored.
        if (appContext == null) {
            // The application context is stored instead of the caller's context, so the static
            // field does not keep an activity alive.
            appContext = context.getApplicationContext();
        }
        // Holder's static field is initialized when Holder is first used, which happens after
        // appContext is set. JVM class initialization creates that instance once, even when
        // several threads call at the same time.
        return Holder.get();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The four NOT NULL integer columns must be given on each insert. A SQLException here
            // is printed and not rethrown.
            db.execSQL("CREATE TABLE verorder_table (__id INTEGER PRIMARY KEY AUTOINCREMENT,__orderid TEXT, __purchasetoken TEXT, __creattime INTEGER NOT NULL, __ver_status INTEGER NOT NULL,  __state INTEGER NOT NULL,  __purchaseState INTEGER NOT NULL,  __skutype TEXT,  __purchase TEXT )");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored row and recreates the same schema. Unlike onCreate,
        // exceptions here reach the caller.
        db.execSQL("DROP TABLE IF EXISTS verorder_table");
        db.execSQL("CREATE TABLE verorder_table (__id INTEGER PRIMARY KEY AUTOINCREMENT,__orderid TEXT, __purchasetoken TEXT, __creattime INTEGER NOT NULL, __ver_status INTEGER NOT NULL,  __state INTEGER NOT NULL,  __purchaseState INTEGER NOT NULL,  __skutype TEXT,  __purchase TEXT )");
    }

    public abstract static class Holder {
        /**
         * getAppContext is read once, when Holder is initialized, so a later change to appContext
         * does not affect this instance.
         */
        public static final OrderVerificationDbHelper instance = new OrderVerificationDbHelper(getAppContext());

        public static OrderVerificationDbHelper get() {
            return instance;
        }
    }
}
