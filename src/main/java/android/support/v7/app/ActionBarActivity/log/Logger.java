package android.support.v7.app.ActionBarActivity.log;

import android.util.Log;

/** Log i/d; a null message prints "null". */
public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
