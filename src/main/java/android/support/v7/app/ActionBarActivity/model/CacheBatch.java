/*
 * Generic holder. keys and items start as empty lists, never null, and the whole batch serializes
 * only when every T does.
 */
package android.support.v7.app.ActionBarActivity.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A batch of upload records: its type, when it was stored (0 until then), its cache keys and items. */
public class CacheBatch<T> implements Serializable {
    public String type;
    public long timestamp;
    public List<String> keys = new ArrayList<>();
    public List<T> items = new ArrayList<>();
}
