/*
 * Immutable decode settings for one image request, with defaults offered as constants. cacheKey
 * appends the size and bitmap config to a source key, so one source decoded two ways gets two
 * memory entries.
 */
package android.support.v7.app.ActionBarActivity.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The size and pixel format a request decodes to. A width or height of 0 means full size.
 */
public class DisplayOptions {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config bitmapConfig;

    public DisplayOptions(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config bitmapConfig) {
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
        this.bitmapConfig = bitmapConfig;
    }

    /**
     * The memory key of a bitmap decoded with these options.
     */
    public String cacheKey(String key) {
        // Example: key "k", 100 by 50 and ARGB_8888 give "k_100x50_ARGB_8888"; the scale type is
        // left out.
        return key + "_" + width + "x" + height + "_" + bitmapConfig;
    }
}
