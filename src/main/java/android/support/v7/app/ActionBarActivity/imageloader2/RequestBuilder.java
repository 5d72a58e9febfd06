/*
 * Chained setters for the url, size and step listener, ending in submit to a callback or into an
 * ImageView.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

import android.widget.ImageView;

public interface RequestBuilder {
    RequestBuilder load(String url);

    RequestBuilder width(int width);

    RequestBuilder height(int height);

    RequestBuilder listener(StepListener listener);

    Target submit(LoadListener listener);

    Target into(ImageView target);
}
