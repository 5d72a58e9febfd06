/*
 * Turns a remote config's JSON text into a typed object. parseFromString decodes it with Gson into
 * the given subclass, stamps the caller's id on it and makes sure items is a non-null list. Each
 * item carries version bounds and matching fields shared by every config type.
 */
package android.support.v7.app.ActionBarActivity.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the remote configs: the stored JSON is {"items":[...]}; subclasses fix the item type.
 */
public class BaseConfig<I extends BaseConfig.BaseItem> {

    public List<I> items;
    /**
     * Set by parseFromString from its argument, overwriting any "id" the JSON itself held.
     */
    public int id;

    /** Gson resolves I through the subclass; null for empty or unparsable text. */
    public static <T extends BaseConfig> T parseFromString(int id, String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T config;
        try {
            // A new Gson is built per call; malformed text and type mismatches surface as
            // JsonParseException and map to null.
            config = new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
        if (config == null) {
            return null;
        }
        config.id = id;
        // JSON without "items" leaves the list null, so an empty list is put in its place.
        if (config.items == null) {
            config.items = new ArrayList<>();
        }
        return config;
    }

    /**
     * Still checks for null because items is a public field that may be set outside
     * parseFromString.
     */
    public I getFirstItem() {
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    public List<I> getItems() {
        return items;
    }

    public static class BaseItem {
        public int minVersion;
        public int maxVersion;
        public String textPattern;
        public String idPattern;
        public String activityName;
        public String viewId;

        public int getMinVersion() {
            return minVersion;
        }

        public int getMaxVersion() {
            return maxVersion;
        }

        public String getTextPattern() {
            return textPattern;
        }

        public String getIdPattern() {
            return idPattern;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getViewId() {
            return viewId;
        }
    }
}
