/*
 * A single-method strategy that maps a source string to a cache key.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

/**
 * Turns a url or cache key into the key the caches use.
 */
public interface KeyGenerator {
    String generateKey(String source);
}
