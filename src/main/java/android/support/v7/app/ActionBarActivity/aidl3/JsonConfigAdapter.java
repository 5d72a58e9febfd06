/*
 * Partial JsonConfigProvider whose getRanges returns null unless overridden.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

public abstract class JsonConfigAdapter implements JsonConfigProvider {
    public int[] getRanges() {
        return null;
    }
}
