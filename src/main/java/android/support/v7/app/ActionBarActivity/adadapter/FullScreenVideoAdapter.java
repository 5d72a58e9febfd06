/*
 * The constructor ignores its Activity; all behaviour, including the no-fill answer, comes from
 * NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adadapter;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class FullScreenVideoAdapter extends NoFillAdapter {
    public FullScreenVideoAdapter(Activity activity) {
    }
}
