/*
 * Rx tick predicate fixed at construction: true passes every tick and false drops every one; the
 * result of passThrough is discarded.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import io.reactivex.functions.Predicate;

public final class CacheScanV2TickFilter implements Predicate {
    private final boolean value;

    public CacheScanV2TickFilter(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        boolean result = this.value;
        CacheScanPresenterV2.passThrough(result, (Long) obj);
        return result;
    }
}
