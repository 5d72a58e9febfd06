/*
 * Records ad listener events as short names and clears the engine's shared state between tests.
 * Each callback appends its name and keeps the source it was given. The last source therefore
 * always belongs to the latest event, or is null after a close. reset nulls the cache, config and
 * SDK singletons and clears registered listeners, so the next getInstance calls build fresh
 * objects. idle drains the Robolectric main looper, where the engine posts its callbacks.
 */
package android.support.v7.app.ActionBarActivity.adwrap;

import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adlaunch.AdListenerRegistry;
import android.support.v7.app.ActionBarActivity.admodel.AdListenerAdapter;
import android.support.v7.app.ActionBarActivity.admodel.AdSourceInfo;
import android.support.v7.app.ActionBarActivity.kwad.SdkConfig;
import android.support.v7.app.ActionBarActivity.remoteconfig.ConfigManager;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: records an ad listener's events by what they mean, and resets the ad engine's state. */
public class AdRecorder extends AdListenerAdapter {
    /**
     * Event names in arrival order, e.g. [request, request, loaded] for a two-source waterfall.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Source of the latest event; a close or a source-less error leaves it null.
     */
    public AdSourceInfo last;

    public static void reset() {
        AdCacheManager.instance = null;
        ConfigManager.instance = null;
        SdkConfig.instance = null;
        AdListenerRegistry.listeners.clear();
        // Turns ads back on in case an earlier test turned them off.
        AppConfigCenter.getInstance().setAdOff(false);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void add(String event, AdSourceInfo source) {
        events.add(event);
        last = source;
    }

    @Override
    public void onAdRequested(AdSourceInfo s) {
        add("request", s);
    }

    @Override
    public void onAdLoaded(AdSourceInfo s) {
        add("loaded", s);
    }

    @Override
    public void onAdImpression(AdSourceInfo s) {
        add("impression", s);
    }

    @Override
    public void onAdClicked(AdSourceInfo s) {
        add("click", s);
    }

    @Override
    public void onAdClosed() {
        add("closed", null);
    }

    @Override
    public void onAdError(AdSourceInfo s, String msg) {
        add("error", s);
    }
}
