package android.support.v7.app.ActionBarActivity.callback;

import java.util.Map;

public interface EventCallback {
    void report(String event, String json, Map<String, Object> extra, TextCallback callback);

    void report(String event, byte[] data, String mediaType, int requestType, TextCallback callback);
}
