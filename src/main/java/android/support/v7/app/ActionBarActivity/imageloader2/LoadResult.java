/*
 * Immutable wrapper for the loaded value; it is typed Object, so callers cast it to Bitmap.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

/**
 * The loaded value; a Bitmap.
 */
public class LoadResult {
    public final Object value;

    public LoadResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
