/*
 * Rx tick predicate fixed at construction: true passes every tick and false drops every one; the
 * result of passThrough is discarded.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import io.reactivex.functions.Predicate;

public final class JunkScanTickFilter implements Predicate {
    private final boolean value;

    public JunkScanTickFilter(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        boolean result = this.value;
        JunkScanPresenter.passThrough(result, (Long) obj);
        return result;
    }
}
