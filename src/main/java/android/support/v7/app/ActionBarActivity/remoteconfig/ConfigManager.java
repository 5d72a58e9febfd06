/*
 * Loads the table once, lazily, from assets on the first getInstance call, and load can swap in a
 * new table later. Readers get either the raw list for a key or a sorted copy with nulls removed.
 * Each lookup sees whichever table the last load published.
 */
package android.support.v7.app.ActionBarActivity.remoteconfig;

import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad waterfall table: placement key -> sources to try (adapter name, unit id, weight). It starts from the
 * asset ad_waterfall.json; a missing or bad file gives an empty table.
 */
public class ConfigManager {
    public static ConfigManager instance;

    /**
     * volatile, so a table swapped in by load on one thread is seen by readers on others. The map
     * is replaced as a whole, never changed in place.
     */
    private volatile Map<String, List<Setting>> table = new HashMap<>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            ConfigManager manager = new ConfigManager();
            try (InputStream in = AppContext.getContext().getAssets().open("ad_waterfall.json");
                 Reader reader = new InputStreamReader(in, "UTF-8")) {
                StringBuilder text = new StringBuilder();
                char[] buf = new char[1024];
                // read returns -1 at the end of the stream, which ends the loop; each chunk holds
                // up to 1024 chars.
                for (int n; (n = reader.read(buf)) > 0; ) {
                    text.append(buf, 0, n);
                }
                manager.load(text.toString());
            } catch (Exception ignored) {
                // no table: every request ends in onAdError
            }
            // Stored even when reading failed, so a missing asset is not retried and the table
            // stays empty.
            instance = manager;
        }
        return instance;
    }

    /** Replaces the table with the JSON object {key: [{name, value, weight}, ...]}; bad text leaves it as it was. */
    public void load(String json) {
        Map<String, List<Setting>> parsed;
        try {
            parsed = new Gson().fromJson(json, new TypeToken<Map<String, List<Setting>>>() {}.getType());
        } catch (RuntimeException e) {
            return;
        }
        // Gson can return null when the input holds no JSON value, and that case becomes an empty
        // table.
        table = parsed != null ? parsed : new HashMap<String, List<Setting>>();
    }

    /** The sources for a key, or null when the key is unknown. */
    public List<Setting> getEntries(String key) {
        // Returns the table's own list, so changes a caller makes alter the table.
        return key == null ? null : table.get(key);
    }

    /** A copy of the key's sources, highest weight first; empty for an unknown key. */
    public Iterator<Setting> iterateEntries(String key) {
        List<Setting> entries = getEntries(key);
        List<Setting> sorted = entries == null ? new ArrayList<Setting>() : new ArrayList<>(entries);
        // Null elements, which a JSON null in the array produces, are dropped before sorting.
        sorted.removeAll(Collections.singleton(null));
        // Collections.sort is stable, so equal weights keep file order: weights 1, 5, 5 come out
        // as the first 5, then the second 5, then 1.
        Collections.sort(sorted, new Comparator<Setting>() {
            @Override
            public int compare(Setting a, Setting b) {
                return Integer.compare(b.getWeight(), a.getWeight());
            }
        });
        return sorted.iterator();
    }

    /** The app's ads-off switch (AppConfigCenter.setAdOff). */
    public boolean isAdEnabled() {
        return !AppConfigCenter.getInstance().isAdOff();
    }

    public static class Setting {
        private String name;
        private String value;
        private int weight;

        public Setting() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
