/*
 * Stores the application context from the most recent call in a volatile static, so an activity
 * that is handed in is not itself retained.
 */
package app.ads;

import android.content.Context;

/**
 * Keeps the application context of the context it is handed, for the SDK's later work.
 */
public abstract class ContextHandler {
    static volatile Context appContext;

    public static void handle(Context context) {
        appContext = context.getApplicationContext();
    }
}
