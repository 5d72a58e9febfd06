package android.support.v7.app.ActionBarActivity.imageloader;

/**
 * @param <K> cache key
 * @param <V> cache value
 */
public interface KeyValueCache<K,V> {
    /**
     * Returns whether the entry was stored.
     */
    boolean put(K key, V value);
    V get(K key);
}
