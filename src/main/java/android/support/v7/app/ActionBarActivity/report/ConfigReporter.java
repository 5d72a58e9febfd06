/*
 * Shares one instance that reads the session channel and sends the current config versions as a
 * "configVersion" event each time report is called.
 */
package android.support.v7.app.ActionBarActivity.report;

import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.text.TextUtils;

/** The scene (channel) ad configs are matched against, and the periodic report of config versions. */
public class ConfigReporter {
    private static final ConfigReporter INSTANCE = new ConfigReporter();

    public static ConfigReporter getInstance() {
        return INSTANCE;
    }

    /** The session channel; null until it is set. */
    public String getSceneId() {
        return SessionInfo.channel;
    }

    public void report() {
        String versions = SessionInfo.getConfigVersions();
        // Sends nothing when the versions string is null or empty, so no event ever carries an
        // empty value.
        if (!TextUtils.isEmpty(versions)) {
            EventStats.track("configVersion", new String[]{"versions", versions});
        }
    }
}
