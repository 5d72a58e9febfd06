/*
 * Two log levels, error and debug, each with an untagged form and a form that takes an explicit
 * tag.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

/**
 * The loader's log sink, handed in through ImageConfig.
 */
public interface Logger {
    void logError(String message);

    void logDebug(String message);

    void logErrorTagged(String tag, String message);

    void logDebugTagged(String tag, String message);
}
