/*
 * Activity, width and height are ignored; all loading, the no-fill result included, comes from
 * NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adloader;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class SizedAdLoader extends NoFillAdapter {
    public SizedAdLoader(Activity activity, int width, int height) {
    }
}
