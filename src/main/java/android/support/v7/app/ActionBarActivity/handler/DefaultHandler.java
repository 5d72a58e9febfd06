/*
 * Holds the Config last passed to configure. The field is null until the first call, and each
 * later call replaces it.
 */
package android.support.v7.app.ActionBarActivity.handler;

import android.support.v7.app.ActionBarActivity.aidl.ApplicationHolder;
import android.support.v7.app.ActionBarActivity.aidl.Handler;

public class DefaultHandler implements Handler {
    public ApplicationHolder.Factory.Config config;

    public void configure(ApplicationHolder.Factory.Config config) {
        this.config = config;
    }
}
