/*
 * Keeps one process-wide Context for code that has none at hand; every getter returns the same
 * stored field.
 */
package android.support.v7.app.ActionBarActivity.app;

import android.content.Context;

/** Holds the application context; MyApplication sets it first thing. */
public class AppContext {

    private static Context context;

    public static void init(Context ctx) {
        // Prefers the application context so that an activity passed in is not held for the life
        // of the process.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static String getPackageName() {
        // Throws NullPointerException if called before init.
        return context.getPackageName();
    }
}
