package android.support.v7.app.ActionBarActivity.eb;

/** Marks the WeChat images page as a view. */
public interface WXImagesView {
}
