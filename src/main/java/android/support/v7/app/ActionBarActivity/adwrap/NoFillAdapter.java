/*
 * Gives subclasses a load that fails immediately, a release that does nothing and a name read from
 * the runtime class, so a subclass needs only a constructor.
 */
package android.support.v7.app.ActionBarActivity.adwrap;

/**
 * A waterfall source whose network is not served here (no SDK of it is present), so every load reports no fill
 * and the waterfall moves on. Its name in waterfall settings is its simple class name.
 */
public abstract class NoFillAdapter extends AdAdapterBase {
    @Override
    public void doLoad() {
        onError("no fill");
    }

    @Override
    public void release(Object adObject) {
    }

    /**
     * getClass resolves to the concrete subclass, so FrameAd reports "FrameAd", never
     * "NoFillAdapter".
     */
    @Override
    public String getSdkName() {
        return getClass().getSimpleName();
    }
}
