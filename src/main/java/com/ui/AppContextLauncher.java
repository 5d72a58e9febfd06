/*
 * Keeps a weak reference to the activity that is currently resumed, so other code can get it
 * through getInstance. After it is registered for activity lifecycle callbacks, the reference is
 * set on resume and cleared on pause; the other callbacks are left empty.
 */
package com.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Tracks the resumed activity, for ads that need one. */
public class AppContextLauncher implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so holding it never keeps a finished activity alive; get() may return null once it has
     * been collected.
     */
    private static WeakReference<Activity> resumed;

    /** The resumed activity, or null. */
    public static Activity getInstance() {
        return resumed != null ? resumed.get() : null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is the one tracked, so a pause that arrives after
        // another activity has resumed does not clear the newer one.
        if (getInstance() == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
