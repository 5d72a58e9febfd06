/*
 * getInstance always returns the same eagerly created object, so every caller shares it. Both
 * hooks have empty bodies, so the builder passed in is left untouched.
 */
package android.support.v7.app.ActionBarActivity.event;

import com.zentetec.common.util.SceneStatistics;

/** Hands on ad impressions and finished ads; nothing listens to them. */
public class AdEventDispatcher {
    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void onAdImpression(SceneStatistics.AdStatisticBuilder builder) {
    }

    public void onAdFinished(SceneStatistics.AdStatisticBuilder builder) {
    }
}
