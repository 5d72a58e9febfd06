/*
 * Rebuilds the app cache whenever a package is added, replaced or removed, and ignores every other
 * broadcast.
 */
package com.weldatec.clean.http.broacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.storage.AppCache;

/**
 * Registered by the home screen for package added, replaced and removed: each rebuilds the app cache.
 */
public class UnAndInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the constant side means a broadcast without an action simply matches
        // nothing.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            AppCache.refreshAppCache(context);
        }
    }
}
