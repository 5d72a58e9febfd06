/*
 * A thin front over the CacheStore singleton; each call runs a new scan on the caller's thread and
 * returns the group it builds.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import android.support.v7.app.ActionBarActivity.entity.JunkGroup;

/** The quick junk page's two groups. */
public class CacheRepository {

    public JunkGroup getCacheItems() {
        return CacheStore.getInstance().getCacheJunk();
    }

    public JunkGroup getTempItems() {
        return CacheStore.getInstance().getSystemJunk();
    }
}
