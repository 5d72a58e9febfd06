/*
 * Provides one lazily created shared ContextManager, built on the first getInstance call inside a
 * synchronized block that checks for null twice.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.contract.ContextContract;

/**
 * 上下文管理器
 *
 */
public class ContextManager implements ContextContract {
    /**
     * Null until getInstance first runs; later calls return this same object.
     */
    public static ContextManager instance;

    public static ContextManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new ContextManager();
                }
            }
        }

        return instance;
    }
}
