package android.support.v7.app.ActionBarActivity.callback;

import org.json.JSONObject;

public interface JsonSupplier {
    JSONObject getJson();
}
