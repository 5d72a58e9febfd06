/*
 * Keeps one random UUID string per process in a static field. It is not saved, so a new process
 * gets a new id.
 */
package android.support.v7.app.ActionBarActivity.util;

import java.util.UUID;

// One session id per process, made on first use.
public class SessionIds {

    private static String currentId;

    /**
     * Synchronized so that two first callers cannot create two different ids.
     */
    public static synchronized String currentId() {
        if (currentId == null) {
            currentId = UUID.randomUUID().toString();
        }
        return currentId;
    }
}
