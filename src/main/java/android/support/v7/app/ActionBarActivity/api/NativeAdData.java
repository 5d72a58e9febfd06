package android.support.v7.app.ActionBarActivity.api;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A native ad whose parts the host lays out itself. */
public interface NativeAdData {
    Drawable getImage();

    Drawable getIcon2();

    String getTitle2();

    String getDescription2();

    String getCallToAction();

    String getBrandName();

    String getAdvertiser();

    float getStarRating();

    View getAdView();

    View getMediaView();

    void bindView(View root);

    void unbindView(View root);
}
