/*
 * The activity, width and height are all ignored; loading behaviour is inherited unchanged from
 * NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adholder;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class NativeExpressAdHolder extends NoFillAdapter {
    public NativeExpressAdHolder(Activity activity, int width, int height) {
    }
}
