/*
 * Supplies a config key and accepts a JSONObject to load from.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import org.json.JSONObject;

public interface JsonConfigProvider {

    String getConfigKey();

    void loadConfig(JSONObject configObject);
}
