/*
 * Lazily created singleton whose answers are read live on each call: readiness comes from the
 * application, and the app id comes from string resources.
 */
package android.support.v7.app.ActionBarActivity.kwad;

import android.support.v7.app.ActionBarActivity.app.AppContext;

import com.ellaria.clean.R;
import com.weldatec.clean.MyApplication;

/** The Kuaishou SDK's state: usable once the app has started its SDKs (after consent). */
public class SdkConfig {
    public static SdkConfig instance;

    public static SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public boolean isInitialized() {
        // The result is not cached, so it turns true as soon as the application reports its SDKs
        // started.
        return MyApplication.getInstance().isSdkStarted();
    }

    public String getAppId() {
        return AppContext.getContext().getString(R.string.ks_app_id);
    }
}
