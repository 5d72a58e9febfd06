/*
 * Declares what a native ad offers the host: its creative as drawables and URLs, its texts and
 * rating, ready-made views, and a bind and unbind pair for a host layout.
 */
package android.support.v7.app.ActionBarActivity.api;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A native ad whose parts the host lays out itself. */
public interface NativeAdData {
    Drawable getImage();

    Drawable getIcon();

    String getButtonText();

    String getImageUrl();

    String getDescription();

    String getTitle();

    String getIconUrl();

    float getStarRating();

    View getAdView();

    View getMediaView();

    void bindView(View root);

    void unbindView(View root);
}
