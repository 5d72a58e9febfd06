/*
 * Plain mutable holder with public fields and no defaults. installTime is a boxed Long, so it
 * stays null until something sets it.
 */
package android.support.v7.app.ActionBarActivity.event;

/** The session values SessionInfo.populate fills in. */
public class SessionRecord {
    public String sessionId;
    public String userId;
    public String channel;
    public Long installTime;
    public String buildId;
    public String brand;
    public String clientKey;
    public String appId;
    public String osVersion;
    public String configVersions;
}
