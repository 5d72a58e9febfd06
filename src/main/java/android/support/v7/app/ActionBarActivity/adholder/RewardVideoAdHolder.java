/*
 * Its Context is ignored; all loading and the no-fill answer are inherited from NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adholder;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class RewardVideoAdHolder extends NoFillAdapter {
    public RewardVideoAdHolder(Context context) {
    }
}
