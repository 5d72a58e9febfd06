/*
 * Caches remote config entries by type and flag mask, and tells listeners when a type's config
 * changes. On a cache miss, getConfigs loads the type's list from RemoteConfigManager, filters it
 * by flags and stores the result. The first time it sees a type, it also registers the shared
 * receiver. When that receiver gets a broadcast whose action parses to a type, it nulls every
 * cached entry of that type. It then calls each listener that reports that type.
 */
package android.support.v7.app.ActionBarActivity.v7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.u7.FlagConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventRegistry {
    public List<Listener> listeners = new ArrayList<>();
    public Map<ConfigKey, List<FlagConfig.FlagItem>> configCache = new HashMap<>();
    public Set<Integer> registeredTypes = new HashSet<>();

    @SuppressWarnings("unchecked")
    public <TConfig extends FlagConfig.FlagItem, T extends FlagConfig<TConfig>> List<TConfig> getConfigs(int type, long flags, Class<T> clazz) {
        // A null value means the entry was never loaded or was cleared by the receiver, and either
        // case reloads below.
        List configs = configCache.get(new ConfigKey(type, flags));
        List<FlagConfig.FlagItem> result = new ArrayList<>();

        // Registers the shared receiver once per type, so clear broadcasts for it reach this
        // registry once.
        if (registeredTypes.add(type)) {
            RemoteConfigManager.getInstance().registerReceiverForIds(receiver, type, new int[0]);
        }

        if (configs == null) {
            List config = RemoteConfigManager.getInstance().getConfigList(type, clazz);
            // A missing or empty remote list is not cached, so the next call asks the manager
            // again. This call returns an empty list.
            if (config != null && !config.isEmpty()) {
                // keep only the entries that carry every requested flag bit
                for (FlagConfig.FlagItem fi : (List<FlagConfig.FlagItem>) config) {
                    // For example, flags 0b0101 keeps an item with 0b0111 but drops one with
                    // 0b0100. Flags 0 keeps every item.
                    if ((fi.getFlags() & flags) == flags) {
                        result.add(fi);
                    }
                }
                // The cached list is the same object this call returns, so a caller that changes
                // it also changes the cache.
                configCache.put(new ConfigKey(type, flags), result);
            }

            configs = result;
        }

        return configs;
    }

    public EventRegistry() {
    }

    public static class InstanceHolder {
        /**
         * The holder class creates the instance the first time getInstance reads this field.
         */
        public static EventRegistry instance = new EventRegistry();
    }

    public static EventRegistry getInstance() {
        return InstanceHolder.instance;
    }


    public void addListener(Listener listener) {
        // Duplicates are detected with equals, so an equal listener added twice is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public final void notifyListeners(int type) {
        Iterator<Listener> it = listeners.iterator();
        while (it.hasNext()) {
            Listener listener = it.next();
            // Null entries are removed through the iterator, so the walk keeps going without a
            // concurrent modification error.
            if (listener == null) {
                it.remove();
            } else if (listener.getType() == type){
                listener.onEvent();
            }
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int type = RemoteConfigManager.parseId(action);

            // Only actions that parse to a type above -1 are handled.
            if (type > -1) {
                // drop the cached entries of this type so they are reloaded on next access
                for (ConfigKey key : configCache.keySet()) {
                    if (key.getType() == type) {
                        // Replacing the value instead of removing the key avoids changing the
                        // map's structure during the keySet walk. getConfigs treats the null as a
                        // miss.
                        configCache.put(key, null);
                    }
                }
                notifyListeners(type);
            }
        }
    };

    /**
     * getType is read on each notify, so a listener only hears broadcasts for the type it reports
     * at that moment.
     */
    public interface Listener {
        void onEvent();

        int getType();
    }
}
