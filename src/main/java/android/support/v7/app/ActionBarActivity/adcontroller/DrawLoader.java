/*
 * Its Context is ignored; the no-fill loading behaviour comes entirely from NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adcontroller;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class DrawLoader extends NoFillAdapter {
    public DrawLoader(Context context) {
    }
}
