/*
 * Forwards log messages to a static Logger set by ImageFactory.init; each method does nothing
 * while no logger is set, and the info methods map to the logger's debug calls.
 */
package android.support.v7.app.ActionBarActivity.imageloader;

import android.support.v7.app.ActionBarActivity.imageloader2.Logger;

public class LogDelegate {

    /**
     * Shared by all callers and replaced on each init.
     */
    public static Logger logger;

    public static void setLogger(Logger logger) {
        LogDelegate.logger = logger;
    }

    public static void logError(String message) {
        if (logger != null) {
            logger.logError(message);
        }
    }

    public static void logInfo(String message) {
        if (logger != null) {
            logger.logDebug(message);
        }
    }

    public static void logError(String tag, String message) {
        if (logger != null) {
            logger.logErrorTagged(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (logger != null) {
            logger.logDebugTagged(tag, message);
        }
    }
}
