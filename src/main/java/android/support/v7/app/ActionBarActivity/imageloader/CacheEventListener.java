package android.support.v7.app.ActionBarActivity.imageloader;

/**
 * Notified when cache entries are put or read.
 */
public interface CacheEventListener<K,V> {
    void onPut(K key, V value);
    void onGet(K key, V value);
}
