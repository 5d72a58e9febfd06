/*
 * Turns a long length into an int count through its single lookup method.
 */
package android.support.v7.app.ActionBarActivity.aidl;

/**
 * Local form of the chunk-count calculator: the number of chunks for a length.
 */
public interface IdLookup {
    int lookup(long length);
}
