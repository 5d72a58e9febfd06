/*
 * The context, title and position are all ignored; every behaviour comes from NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adloader;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class TitledAdLoader extends NoFillAdapter {
    public TitledAdLoader(Context context, String title, int position) {
    }
}
