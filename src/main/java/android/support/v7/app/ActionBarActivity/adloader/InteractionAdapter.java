/*
 * The constructor ignores its Context; loading and the no-fill answer are NoFillAdapter's.
 */
package android.support.v7.app.ActionBarActivity.adloader;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class InteractionAdapter extends NoFillAdapter {
    public InteractionAdapter(Context context) {
    }
}
