/*
 * Holds the inputs of one config request. TimeSync.send reads them once, on a worker thread, after
 * sendRequest has queued the request.
 */
package android.support.v7.app.ActionBarActivity.timesync;

/** A config request: scene id, config ids, timeout in ms, and whether to ask the server even when a fresh answer exists. */
public class ConfigRequest {
    private final String sceneId;
    private final Callback callback;
    /**
     * Used as both the connect and the read timeout, in ms. Left at 0, HttpURLConnection waits
     * without limit.
     */
    private int timeout;
    /**
     * Starts as an empty array, so a request that never calls setIds still builds a key.
     */
    private int[] ids = new int[0];
    private boolean bypassCache;

    public ConfigRequest(String sceneId, Callback callback) {
        this.sceneId = sceneId;
        this.callback = callback;
    }

    public void setTimeout(int ms) {
        this.timeout = ms;
    }

    /**
     * The array is stored as given. send sorts a clone, so the caller's array keeps its order.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    /** True: ask the server even when a fresh answer exists. */
    public void setBypassCache(boolean bypassCache) {
        this.bypassCache = bypassCache;
    }

    public String getSceneId() {
        return sceneId;
    }

    public Callback getCallback() {
        return callback;
    }

    public int getTimeout() {
        return timeout;
    }

    public int[] getIds() {
        return ids;
    }

    public boolean isBypassCache() {
        return bypassCache;
    }
}
