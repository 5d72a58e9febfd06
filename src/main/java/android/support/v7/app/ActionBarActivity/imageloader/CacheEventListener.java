package android.support.v7.app.ActionBarActivity.imageloader;

/**
 * Notified when cache entries are added or removed.
 */
public interface CacheEventListener<K,V> {
    void onPut(K key, V value);
    void onRemove(K key, V value);
}
