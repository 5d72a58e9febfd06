/*
 * Keeps its context only so wrapInContainer can build frames; loading and the no-fill answer come
 * from NoFillAdapter.
 */
package android.support.v7.app.ActionBarActivity.adholder;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.adwrap.NoFillAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.ui.NativeAdView;

/** A source AdCacheManager registers; no network for it is served, so it reports no fill. */
public class NativeUnifiedAdHolder extends NoFillAdapter {
    private final Context context;

    public NativeUnifiedAdHolder(Context context) {
        this.context = context;
    }

    /** The host view inside a new container. */
    public View wrapInContainer(NativeAdView adView) {
        FrameLayout container = new FrameLayout(context);
        // addView throws IllegalStateException if adView already has a parent, so a view must be
        // detached before it is wrapped again.
        container.addView(adView);
        return container;
    }
}
