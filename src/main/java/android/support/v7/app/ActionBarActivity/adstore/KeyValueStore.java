/*
 * Wraps a concurrent map with put, get, remove and contains, so several threads can read and write
 * entries without their own locking.
 */
package android.support.v7.app.ActionBarActivity.adstore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad cache's map; loads may run off the main thread. */
public class KeyValueStore {
    /**
     * ConcurrentHashMap rejects null keys and values, so put with a null value, or any call with a
     * null key, throws NullPointerException.
     */
    private final Map<String, Object> map = new ConcurrentHashMap<>();

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public Object get(String key) {
        return map.get(key);
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    public boolean contains(String key) {
        return map.containsKey(key);
    }
}
