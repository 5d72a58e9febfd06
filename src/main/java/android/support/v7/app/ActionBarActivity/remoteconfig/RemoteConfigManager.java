/*
 * Keeps a process-wide store of remote config JSON keyed by integer ids. Ids are collected into a
 * pending set and fetched through TimeSync with the scene id and scene type. Each returned object
 * whose key starts with KEY_PREFIX is cached in memory, encoded into SharedPreferences and sent by
 * local broadcast to receivers registered for that id. Reads go through loadConfig, which parses
 * the stored string into a BaseConfig subclass, keeps it in a soft-referenced SparseArray, and on
 * a miss falls back to preferences and then queues a fetch. initialize must run before any request
 * because it sets sceneId and starts two 30-minute AsyncTask loops that force refetches and report
 * versions; pickAdConfig is a static selector over item lists.
 */
package android.support.v7.app.ActionBarActivity.remoteconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity.env.ConfigSwitch;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.timesync.Callback;
import android.support.v7.app.ActionBarActivity.timesync.ConfigRequest;
import android.support.v7.app.ActionBarActivity.timesync.Status;
import android.support.v7.app.ActionBarActivity.timesync.TimeSync;
import android.support.v7.app.ActionBarActivity.config.BaseConfig;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.util.Codec;
import android.support.v7.app.ActionBarActivity.util.DayUtils;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.report.SessionInfo;
import android.support.v7.app.ActionBarActivity.report.ConfigReporter;
import android.support.v7.app.ActionBarActivity.stats.EventStats;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.network.NetworkUtils;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ui.ConnectivityReceiver;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Remote configuration manager - handles fetching and caching of remote config values.
 * This is a singleton class that coordinates with TimeSync for remote requests.
 *
 */
public class RemoteConfigManager {

    /**
     * Created lazily by getInstance; the nested tasks reach the manager only through getInstance,
     * so they act on this same object.
     */
    public static RemoteConfigManager instance;

    public static final String LOG_TAG = Strings.decode("");

    public static final String EXTRA_VALUE = Strings.decode("");
    public static final String EXTRA_CODE = Strings.decode("");

    public static final String KEY_LAST_REQUEST_TIME = Strings.decode("");
    public static final String KEY_MAX_VERSION = Strings.decode("");
    public static final String KEY_INTERVAL = Strings.decode("");

    public static final String PREFS_NAME = Strings.decode("");
    public static final String KEY_CONFIG_ARRAY = Strings.decode("");
    /**
     * Marks config entries in a response and forms their preference keys; stripping it from a key
     * yields the numeric id, so KEY_PREFIX followed by "12" maps to id 12.
     */
    public static final String KEY_PREFIX;

    static {
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
        KEY_PREFIX = Strings.decode("");
    }

    /**
     * Required by sendRequest; while it is null or empty, every request fails at once with "no
     * scene id".
     */
    public String sceneId;
    public int sceneType;
    /**
     * Epoch milliseconds of the last forced fetch, loaded in initialize and compared against
     * 2-hour and 5-minute windows.
     */
    public long lastRequestTime;
    /**
     * Cache lifetime handed to TimeSync; defaults to 4 * 60 * 60 * 1000 = 14,400,000 ms and is
     * replaced by the interval in the single-id 176 response.
     */
    public long intervalMillis;
    /**
     * Synchronized because callers, getStoredValue and the background tasks touch it from
     * different threads; fetchPending iterates it only while holding its lock, as synchronizedSet
     * requires.
     */
    public Set<Integer> pendingIds = Collections.synchronizedSet(new HashSet<Integer>());

    /**
     * Config id to version number from the last parseConfig; cleared at the start of each parse
     * and replayed to EventStats by flushValues on every PeriodicTask tick.
     */
    public Map<Integer, Integer> valueMap = new HashMap<>();

    /**
     * Preference key to decoded JSON; the soft reference lets the collector drop the map, so every
     * user checks get() for null and rebuilds it.
     */
    @NonNull
    public SoftReference<Map<String, String>> valueCache = new SoftReference<>(null);
    /**
     * Parsed config objects by id; storeValue re-parses any entry already present here so a loaded
     * object follows newly fetched JSON.
     */
    @NonNull
    public SoftReference<SparseArray<BaseConfig>> configCache = new SoftReference<>(null);

    /**
     * True while a fetch is in flight; fetchRemote drops non-bypass calls while it is set, and
     * both callbacks clear it.
     */
    public boolean requesting = false;
    public Context appContext = AppContext.getContext();

    /**
     * Returns the singleton instance of RemoteConfigManager.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            // The second null check under the class lock lets a thread that waited on the lock
            // reuse the instance another thread just built.
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the remote config manager with scene information.
     *
     * @param sceneId The scene identifier
     * @param sceneType The scene type for timeout configuration
     * @param ids Config IDs to fetch on initialization
     */
    public void initialize(String sceneId, int sceneType, int... ids) {
        this.sceneId = sceneId;
        this.sceneType = sceneType;
        // The stored time survives restarts, so the 2-hour check below measures from the last
        // forced fetch of any earlier run.
        this.lastRequestTime = PrefsHelper.getDefault().getLong(KEY_LAST_REQUEST_TIME, 0L);
        this.intervalMillis = PrefsHelper.getDefault().getLong(KEY_INTERVAL, 4 * 60 * 60 * 1000L);
        // The TTL is applied before any request is queued, so the first fetch already uses the
        // stored or default interval.
        TimeSync.getInstance(appContext).applyCacheTtl(intervalMillis);
        // Ids are added before the background work starts so fetchPending inside it sees them.
        this.addPendingIds(ids);

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Both tasks loop forever and each occupies a thread of the shared AsyncTask pool
                // for the life of the process; their progress callbacks run on the main thread.
                new PeriodicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new RefreshTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // A plain refresh is a non-bypass fetch; the check below may add a forced fetch
                // right after it, which fetchRemote lets through because bypass ignores the
                // requesting flag.
                RemoteConfigManager.this.refresh();
                long now = System.currentTimeMillis();

                // 2 * 60 * 60 * 1000 = 7,200,000 ms; for example, a last request 3 hours ago with
                // ids pending triggers a forced fetch, while an empty pending set skips it.
                if (now - lastRequestTime > 2 * 60 * 60 * 1000L && !pendingIds.isEmpty()) {
                    fetchPending(true);
                    lastRequestTime = now;
                    PrefsHelper.getDefault().putLong(Strings.decode(""), now);
                }
            }
        });

        // Each connectivity change that leaves the network connected runs a non-bypass refresh,
        // which is dropped if another fetch is still in flight.
        ConnectivityReceiver.getInstance().addListener(new ConnectivityReceiver.ConnectivityListener() {
            @Override
            public void onChanged() {
                if (NetworkUtils.isNetworkConnected()) {
                    RemoteConfigManager.this.refresh();
                }
            }
        });
    }

    /**
     * Adds config IDs to the pending fetch set.
     *
     * @param ids Config identifiers to add
     */
    public void addPendingIds(int... ids) {
        // A null or empty argument is a no-op; repeated ids collapse because the target is a set.
        if (ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            pendingIds.add(id);
        }
    }

    /**
     * Retrieves a config object for the given id and type.
     *
     * @param <TConfig> The config item type, must extend BaseConfig.BaseItem
     * @param <T> The config wrapper type, must extend BaseConfig
     * @param id The config identifier
     * @param clazz The config wrapper class
     * @return The first item of the config, or null if not found
     */
    @Nullable
    public <TConfig extends BaseConfig.BaseItem, T extends BaseConfig<TConfig>> TConfig getConfig(int id, @NonNull Class<T> clazz) {
        // Returns null when nothing is stored yet (which also queues a fetch) or when the cached
        // object is of another class.
        T baseConfig = loadConfig(id, clazz);
        return baseConfig != null ? baseConfig.getFirstItem() : null;
    }

    /**
     * Retrieves a list of config items for the given id and type.
     *
     * @param <TConfig> The config item type, must extend BaseConfig.BaseItem
     * @param <T> The config wrapper type, must extend BaseConfig
     * @param id The config identifier
     * @param clazz The config wrapper class
     * @return The list of config items, or null if not found
     */
    @Nullable
    public <TConfig extends BaseConfig.BaseItem, T extends BaseConfig<TConfig>> List<TConfig> getConfigList(int id, @NonNull Class<T> clazz) {
        T baseConfig = loadConfig(id, clazz);
        return baseConfig != null ? baseConfig.getItems() : null;
    }

    /**
     * Refreshes the config by fetching pending IDs.
     */
    public void refresh() {
        // Non-bypass, so it does nothing while a fetch is running or while the pending set is
        // empty.
        fetchPending(false);
    }

    /**
     * Registers a broadcast receiver for config value changes.
     *
     * @param broadcastReceiver The receiver to register
     * @param singleId Single config ID to listen for
     * @param multipleIds Additional config IDs
     */
    public void registerReceiverForIds(BroadcastReceiver broadcastReceiver, int singleId, int... multipleIds) {
        // One filter carries an action per id built by buildKey, the same action broadcastValue
        // sends on; unlike registerReceiver, these ids are not added to the pending set.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContext.getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(buildKey(singleId));
        for (int id : multipleIds) {
            filter.addAction(buildKey(id));
        }
        broadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Fetches all IDs of the pending set.
     *
     * @param bypassCache Whether to bypass cache and fetch fresh data
     */
    public void fetchPending(boolean bypassCache) {
        // The size check runs without the lock; a set emptied meanwhile only yields a shorter
        // array.
        if (pendingIds.size() == 0) {
            return;
        }
        int[] idsArray;
        // The copy is taken under the set's lock, and fetchRemote is called after the lock is
        // released, so the request is never built while holding it.
        synchronized (pendingIds) {
            idsArray = new int[pendingIds.size()];
            int idx = 0;
            for (int id : pendingIds) {
                idsArray[idx] = id;
                idx++;
            }
        }
        fetchRemote(bypassCache, idsArray);
    }

    /**
     * Fetches remote configuration from server.
     *
     * @param bypassCache Whether to bypass cache and fetch fresh data
     * @param ids Config identifiers to fetch
     */
    public final synchronized void fetchRemote(final boolean bypassCache, final int... ids) {
        // The method is synchronized, so two calls cannot both pass this check and start
        // non-bypass fetches together; bypass calls always proceed.
        if (!bypassCache && requesting) {
            return;
        }
        // The session's config version string is saved and cleared while the request is in flight;
        // both callbacks put the saved value back.
        final String originalVersions = SessionInfo.getConfigVersions();
        SessionInfo.setConfigVersions("");
        requesting = true;
        Logger.d(LOG_TAG, Strings.decode(""));
        request(new Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger.d(Strings.decode(""), Strings.decode(""));
                if (AppConfigCenter.BuildInfo.isDebugBuild() || DebugFlags.isDebug()) {
                    Logger.d(Strings.decode(""), Strings.decode("") + (response != null ? response.toString() : Strings.decode("")));
                }
                // Restored before parsing, so parseConfig can still replace it with the new
                // versions when at least one config is enabled.
                SessionInfo.setConfigVersions(originalVersions);
                SparseBooleanArray enabledMap = new SparseBooleanArray(ids.length);
                if (response != null) {
                    // Only a request for exactly the single id 176 goes to parseIntervalConfig;
                    // any other id set, even one including 176, goes to parseConfig.
                    if (ids.length == 1 && ids[0] == 176) {
                        parseIntervalConfig(response, enabledMap);
                    } else {
                        parseConfig(response, enabledMap);
                    }
                }
                // Cleared only after parsing; a forced fetch that parseIntervalConfig starts
                // during parsing is not blocked, since it bypasses this flag.
                requesting = false;

                for (int configId : ids) {
                    // SparseBooleanArray.get returns false for absent keys, so an id missing from
                    // the response is reported as false.
                    Boolean isEnabled = enabledMap.get(configId);
                    new SceneStatistics.AdStatisticBuilder()
                            .addKeyValue(Strings.decode(""), configId + Strings.decode("") + String.valueOf(isEnabled))
                            .statistic(Strings.decode(""));
                }
                // Records that at least one fetch succeeded; onError reads this flag for its
                // summary statistic.
                PrefsHelper.getDefault().putBoolean(Strings.decode(""), true);
                new SceneStatistics.AdStatisticBuilder().addKeyValue(Strings.decode(""), Strings.decode("")).statistic(Strings.decode(""));
            }

            @Override
            public void onError(Status status) {
                Logger.d(Strings.decode(""), status.getDetail());
                // Cleared first so later non-bypass fetches are accepted again even if the
                // reporting below throws.
                requesting = false;
                for (int configId : ids) {
                    new SceneStatistics.AdStatisticBuilder()
                            .addKeyValue(Strings.decode(""), configId + Strings.decode(""))
                            .addFail(status.getDetail())
                            .statistic(Strings.decode(""));
                }
                SessionInfo.setConfigVersions(originalVersions);
                boolean reachable = PrefsHelper.getDefault().getBoolean(Strings.decode(""), false);
                new SceneStatistics.AdStatisticBuilder().addKeyValue(Strings.decode(""), Strings.decode("") + reachable).statistic(Strings.decode(""));
            }
        }, bypassCache, ids);
    }

    /**
     * Parses the general config response and stores values.
     */
    public final void parseConfig(@NonNull JSONObject response, SparseBooleanArray enabledMap) {
        // The trace id is copied into every config object below, so the stored JSON carries the
        // response's trace id.
        String traceId = response.optString(Strings.decode(""), "");
        StringBuilder versionsBuilder = new StringBuilder();
        // Cleared even when the response holds no prefixed keys, so flushValues then reports
        // nothing until a later parse fills it.
        valueMap.clear();
        Iterator<String> keys = response.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Entries whose key lacks the prefix, including the trace id field, are ignored.
            if (!key.startsWith(KEY_PREFIX)) {
                continue;
            }
            try {
                JSONObject configData = response.optJSONObject(key);
                if (configData == null) {
                    continue;
                }
                configData.put(Strings.decode(""), traceId);
                String jsonStr = configData.toString();
                // Stored to memory and disk before the id is parsed; if the suffix is not an
                // integer, the exception skips the broadcast and the flags for that key, but the
                // value stays stored.
                storeValue(key, jsonStr, true);
                int configId = Integer.parseInt(key.substring(KEY_PREFIX.length()));
                broadcastValue(configId, jsonStr);
                JSONArray configArray = configData.optJSONArray(KEY_CONFIG_ARRAY);
                // A config counts as enabled only when its array has at least one element;
                // versions are recorded only for enabled configs.
                if (configArray == null || configArray.length() == 0) {
                    enabledMap.put(configId, false);
                } else {
                    enabledMap.put(configId, true);
                    configData.optInt(Strings.decode(""));
                    int currentVersion = configData.optInt(Strings.decode(""));
                    JSONObject firstConfig = configArray.optJSONObject(0);
                    if (firstConfig != null) {
                        firstConfig.optInt(Strings.decode(""));
                    }
                    EventStats.record(Strings.decode("") + configId, String.valueOf(currentVersion));
                    valueMap.put(configId, currentVersion);
                    // Appends the id, a separator, the version and a separator, so id 12 with
                    // version 3 adds "12", the separator, "3" and the separator.
                    versionsBuilder.append(configId).append(Strings.decode("")).append(currentVersion).append(Strings.decode(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (DebugFlags.isDebug() || AppConfigCenter.BuildInfo.isDebugBuild()) {
                    Toast.makeText(appContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // When no config was enabled, the session keeps the version string restored by the
        // callback.
        if (!TextUtils.isEmpty(versionsBuilder)) {
            SessionInfo.setConfigVersions(versionsBuilder.toString());
            AnalyticsTracker.getInstance().addListener(AppConfigCenter.getInstance().getAnalyticsListener());
        }
    }

    /**
     * Parses interval-specific configuration.
     */
    public final void parseIntervalConfig(@NonNull JSONObject response, SparseBooleanArray enabledMap) {
        // Stores each object like parseConfig but sends no broadcast and leaves valueMap
        // unchanged.
        String traceId = response.optString(Strings.decode(""), "");
        Iterator<String> keys = response.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.startsWith(KEY_PREFIX)) {
                continue;
            }
            try {
                JSONObject configData = response.optJSONObject(key);
                if (configData == null) {
                    continue;
                }
                configData.put(Strings.decode(""), traceId);
                String jsonStr = configData.toString();
                storeValue(key, jsonStr, true);
                int configId = Integer.parseInt(key.substring(KEY_PREFIX.length()));
                JSONArray configArray = configData.optJSONArray(KEY_CONFIG_ARRAY);
                if (configArray == null || configArray.length() == 0) {
                    enabledMap.put(configId, false);
                } else {
                    enabledMap.put(configId, true);
                    int currentVersion = configData.optInt(Strings.decode(""));
                    JSONObject firstConfig = configArray.optJSONObject(0);
                    if (firstConfig != null) {
                        int minVersion = firstConfig.optInt(Strings.decode(""), 0);
                        int intervalMinutes = firstConfig.optInt(Strings.decode(""), 0);
                        // Minutes become milliseconds: 30 gives 1,800,000 ms, which is saved and
                        // applied to TimeSync; zero or a missing value keeps the current interval.
                        if (intervalMinutes > 0) {
                            intervalMillis = intervalMinutes * 60000L;
                            PrefsHelper.getDefault().putLong(KEY_INTERVAL, intervalMillis);
                            TimeSync.getInstance(appContext).applyCacheTtl(intervalMillis);
                        }
                        // -1 means no value has been saved yet; a larger incoming value is always
                        // saved, but only a rise over a previously saved value forces a fetch. For
                        // example, saved 5 and received 7 stores 7 and refetches every pending id,
                        // while received 5 does nothing.
                        int storedMaxVersion = PrefsHelper.getDefault().getInt(KEY_MAX_VERSION, -1);
                        if (minVersion > storedMaxVersion) {
                            PrefsHelper.getDefault().putInt(KEY_MAX_VERSION, minVersion);
                            if (-1 != storedMaxVersion) {
                                fetchPending(true);
                            }
                        }
                    }
                    EventStats.record(Strings.decode("") + configId, String.valueOf(currentVersion));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (DebugFlags.isDebug() || AppConfigCenter.BuildInfo.isDebugBuild()) {
                    Toast.makeText(appContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Nullable
    public <T extends BaseConfig> T loadConfig(int id, @NonNull Class<T> clazz) {
        // The array is recreated when the collector has cleared the soft reference, so lookups
        // always have a map to fill.
        SparseArray<BaseConfig> cache = configCache.get();
        if (cache == null) {
            cache = new SparseArray<>();
            configCache = new SoftReference<>(cache);
        }
        T baseConfig = (T) cache.get(id);
        if (baseConfig == null) {
            // On a miss this returns an empty string and queues a fetch, which leaves baseConfig
            // null.
            String storedValue = getStoredValue(id);
            if (!TextUtils.isEmpty(storedValue)) {
                baseConfig = BaseConfig.parseFromString(id, storedValue, clazz);
                if (baseConfig != null) {
                    cache.put(id, baseConfig);
                }
            }
        }
        // If an id was first loaded as one class and is now asked for as another, the cached
        // object is kept and null is returned instead of an object of the wrong type.
        if (baseConfig != null && !TextUtils.equals(baseConfig.getClass().getName(), clazz.getName())) {
            return null;
        }
        return baseConfig;
    }

    @NonNull
    @Deprecated
    public String getStoredValue(int id) {
        // Looks up three tiers in order: the in-memory map, then the Codec-decoded preference
        // value, then queuing the id for a fetch.
        String key = getPrefKey(id);
        Map<String, String> cache = valueCache.get();
        if (cache != null) {
            String cachedValue = cache.get(key);
            if (cachedValue != null) {
                return cachedValue;
            }
        }
        String encodedValue = appContext.getSharedPreferences(PREFS_NAME, 0).getString(key, null);
        String decodedValue = Codec.decode(encodedValue);
        if (decodedValue != null) {
            // Copied to memory only, since the value already came from disk.
            storeValue(key, decodedValue, false);
            return decodedValue;
        }
        if (!pendingIds.contains(id)) {
            pendingIds.add(id);
        }
        // Never returns null; the empty result tells callers nothing is stored yet, while the
        // refresh tries to fill it.
        refresh();
        return "";
    }

    /**
     * Shared by both register methods and broadcastValue, so senders and receivers agree on the
     * action for an id.
     */
    public static String buildKey(int configId) {
        return Strings.decode("") + configId;
    }

    public final String getPrefKey(int id) {
        return KEY_PREFIX + id;
    }

    public int parseKeyId(String key) {
        // Removes every occurrence of the prefix; a non-numeric remainder yields 0, which
        // storeValue treats as no id.
        key = key.replace(KEY_PREFIX, "");
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseId(String key) {
        // Empty input and an unparsable remainder both give -1.
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        key = key.replace(Strings.decode(""), "");
        try {
            return Integer.parseInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void registerReceiver(int configId, BroadcastReceiver receiver) {
        // Adds the id to the pending set so the next fetch includes it, then listens on the same
        // action broadcastValue uses.
        addPendingIds(configId);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContext.getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(buildKey(configId));
        broadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Unregisters a broadcast receiver from config changes.
     *
     * @param broadcastReceiver The receiver to unregister
     */
    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver == null) {
            return;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContext.getContext());
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public final void flushValues() {
        // Replays the versions kept from the last parseConfig; called on every PeriodicTask tick.
        for (Map.Entry<Integer, Integer> entry : valueMap.entrySet()) {
            Integer id = entry.getKey();
            Integer value = entry.getValue();
            EventStats.record(Strings.decode("") + id, String.valueOf(value));
        }
    }

    public final void broadcastValue(int id, String jsonValue) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(appContext);
        String action = buildKey(id);
        Intent intent = new Intent(action);
        // Receivers get the stored JSON string under EXTRA_VALUE and the int id under EXTRA_CODE.
        intent.putExtra(EXTRA_VALUE, jsonValue);
        intent.putExtra(EXTRA_CODE, id);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Stores a config value in memory cache and optionally in SharedPreferences.
     */
    public final void storeValue(String key, String jsonValue, boolean persistToDisk) {
        // Memory is updated first, so reads that follow see the value before the asynchronous disk
        // write completes.
        Map<String, String> cache = valueCache.get();
        if (cache == null) {
            cache = new HashMap<>();
            valueCache = new SoftReference<>(cache);
        }
        cache.put(key, jsonValue);

        SparseArray<BaseConfig> configMap = configCache.get();
        int configId = parseKeyId(key);
        // Only objects already parsed are refreshed, using their own class; if parsing fails, the
        // old object is kept.
        if (configId != 0 && configMap != null) {
            BaseConfig existingConfig = configMap.get(configId);
            if (existingConfig != null) {
                BaseConfig newConfig = BaseConfig.parseFromString(configId, jsonValue, existingConfig.getClass());
                if (newConfig != null) {
                    configMap.put(configId, newConfig);
                }
            }
        }

        if (persistToDisk) {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = prefs.edit();
            // Encoded with Codec, which getStoredValue reverses with Codec.decode when reading
            // back.
            String encodedValue = Codec.encode(jsonValue);
            editor.putString(key, encodedValue).apply();
        }
    }

    /**
     * Refresh task that polls at regular intervals.
     */
    public static class RefreshTask extends AsyncTask<Void, Void, Void> {
        public RefreshTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // Publishes once, then sleeps 30 * 60 * 1000 = 1,800,000 ms; an interruption is logged
            // and the loop continues, so the task never finishes.
            while (true) {
                publishProgress();
                try {
                    Thread.sleep(30 * 60 * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // Runs on the main thread every 30 minutes and forces a fetch only when more than 2
            // hours have passed since the last one and ids are pending.
            long now = System.currentTimeMillis();
            if (now - getInstance().lastRequestTime > 2 * 60 * 60 * 1000L && !getInstance().pendingIds.isEmpty()) {
                getInstance().fetchPending(true);
                getInstance().lastRequestTime = now;
                PrefsHelper.getDefault().putLong(Strings.decode(""), now);
            }
        }
    }

    /**
     * Periodic task that refreshes configs and flushes values.
     */
    public static class PeriodicTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set when the task is built and reset after each forced fetch; measures the 4-hour
         * refetch period.
         */
        public long startTime = 0;

        public PeriodicTask() {
            startTime = System.currentTimeMillis();
        }

        @Override
        public Void doInBackground(Void... params) {
            while (true) {
                publishProgress();
                try {
                    Thread.sleep(30 * 60 * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // With 30-minute ticks, the forced fetch happens at the first tick more than 4 hours
            // after startTime; the flush and report below run on every tick.
            if (System.currentTimeMillis() - startTime > 4 * 60 * 60 * 1000L) {
                RemoteConfigManager.getInstance().fetchPending(true);
                startTime = System.currentTimeMillis();
            }
            RemoteConfigManager.getInstance().flushValues();
            ConfigReporter.getInstance().report();
        }
    }

    /**
     * Selects the best-matching ad configuration based on version and time criteria.
     *
     * @param <TConfig> the config item type
     * @param configs list of potential ad configurations
     * @return the selected configuration, or null if none matches
     */
    public static <TConfig extends BaseConfig.BaseItem> TConfig selectConfig(List<TConfig> configs) {
        // Same selection as pickAdConfig but without emitting skip statistics.
        return pickAdConfig(configs, null);
    }

    /**
     * Picks the best-matching ad config based on installation days and time window.
     */
    public static <TConfig extends BaseConfig.BaseItem> TConfig pickAdConfig(List<TConfig> configs, SceneStatistics.AdStatisticBuilder statisticBuilder) {
        TConfig selectedConfig = null;
        int installedDays;
        if (configs != null && !configs.isEmpty()) {
            List<TConfig> sortedConfigs = new ArrayList<>(configs);
            long firstInstallTime = TimeSync.getInstance(AppContext.getContext()).getFirstUseTime();
            long currentTime = TimeSync.getInstance(AppContext.getContext()).getServerTime();
            // Falls back to the device clock when TimeSync has no server time.
            if (currentTime <= 0) {
                currentTime = System.currentTimeMillis();
            }
            // On first use the current time is saved as the first-use time and counted as day 1.
            if (firstInstallTime <= 0) {
                TimeSync.getInstance(AppContext.getContext()).saveFirstUseTime(currentTime);
                installedDays = 1;
            } else {
                long firstDay = DayUtils.toDayNumber(firstInstallTime);
                long currentDay = DayUtils.toDayNumber(currentTime);
                // Counts days inclusively: first use on day 100 and now on day 102 gives 3.
                installedDays = (int) (currentDay - firstDay + 1);
            }

            SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(""), Locale.getDefault());
            Date currentTimeDate = new Date(currentTime);
            try {
                // The format-then-parse round trip cuts the current time to the pattern's
                // precision, matching the config strings parsed below; on a parse failure the full
                // time is kept.
                currentTimeDate = sdf.parse(sdf.format(new Date(currentTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String currentSceneId = ConfigReporter.getInstance().getSceneId();
            // Sorted ascending by getMinVersion; Collections.sort is stable, so equal values keep
            // their input order.
            Collections.sort(sortedConfigs, new Comparator<TConfig>() {
                @Override
                public int compare(TConfig config1, TConfig config2) {
                    if (config1.getMinVersion() > config2.getMinVersion()) {
                        return 1;
                    } else if (config1.getMinVersion() == config2.getMinVersion()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            // The loop never breaks, so the last matching config wins: the one with the highest
            // getMinVersion, and among ties the later one in the input.
            for (TConfig config : sortedConfigs) {
                // Scene filters apply only when a scene id is known: getTextPattern must contain
                // the delimited id when it is non-empty, and getIdPattern must not contain it.
                if (!TextUtils.isEmpty(currentSceneId)) {
                    String viewIds = config.getTextPattern();
                    if (!TextUtils.isEmpty(viewIds) && !viewIds.contains(Strings.decode("") + currentSceneId + Strings.decode(""))) {
                        if (statisticBuilder != null) {
                            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addFail(Strings.decode(""))
                                    .statistic(Strings.decode(""));
                        }
                        continue;
                    }
                    String excludeIds = config.getIdPattern();
                    if (!TextUtils.isEmpty(excludeIds) && excludeIds.contains(Strings.decode("") + currentSceneId + Strings.decode(""))) {
                        if (statisticBuilder != null) {
                            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addFail(Strings.decode(""))
                                    .statistic(Strings.decode(""));
                        }
                        continue;
                    }
                }

                // getMinVersion and getMaxVersion bound installedDays, and the upper bound applies
                // only when it is positive; with bounds 3 and 7, day 2 is skipped and day 5 is
                // kept.
                if (installedDays < config.getMinVersion()) {
                    continue;
                }
                if (config.getMaxVersion() > 0 && installedDays > config.getMaxVersion()) {
                    continue;
                }

                // Missing or unparsable start and end strings default to the current time, so
                // those bounds never exclude a config.
                Date startTime = currentTimeDate;
                Date endTime = currentTimeDate;
                if (!TextUtils.isEmpty(config.getActivityName())) {
                    try {
                        startTime = sdf.parse(config.getActivityName());
                    } catch (ParseException e) {
                    }
                }
                if (!TextUtils.isEmpty(config.getViewId())) {
                    try {
                        endTime = sdf.parse(config.getViewId());
                    } catch (ParseException e) {
                    }
                }

                // Keeps the config only when start <= current <= end, with both ends inclusive.
                if ((!currentTimeDate.after(startTime) && currentTimeDate.getTime() != startTime.getTime())
                        || (!currentTimeDate.before(endTime) && currentTimeDate.getTime() != endTime.getTime())) {
                    continue;
                }

                selectedConfig = config;
            }
        }
        return selectedConfig;
    }

    /**
     * Sends a remote request for config values.
     *
     * @param sceneType The scene type for timeout configuration
     * @param callback Callback for request completion
     * @param bypassCache Whether to bypass cache
     * @param ids Config identifiers to request
     */
    public void sendRequest(int sceneType, Callback callback, boolean bypassCache, int... ids) {
        // Each failed precondition is reported synchronously through onError on the calling thread
        // rather than thrown.
        if (TextUtils.isEmpty(sceneId)) {
            callback.onError(new Status("no scene id"));
            return;
        }
        if (ids == null || ids.length == 0) {
            callback.onError(new Status("no config ids"));
            return;
        }
        if (!ConfigSwitch.isEnabled(AppContext.getContext())) {
            callback.onError(new Status("config switch off"));
            return;
        }
        ConfigRequest request = new ConfigRequest(sceneId, callback);
        // The scene type selects the request timeout.
        request.setTimeout(sceneType);
        request.setIds(ids);
        request.setBypassCache(bypassCache);
        TimeSync.getInstance(appContext).sendRequest(request);
    }

    public void request(Callback callback, boolean bypassCache, int... ids) {
        sendRequest(sceneType, callback, bypassCache, ids);
    }

    /**
     * Refreshes config if more than 5 minutes since last request.
     */
    public void refreshIfStale() {
        long now = System.currentTimeMillis();
        // 5 * 60 * 1000 = 300,000 ms; the timestamp is updated when the call is issued, whatever
        // its outcome.
        if (now - lastRequestTime > 5 * 60 * 1000L) {
            fetchRemote(true, new int[]{});
            lastRequestTime = now;
            PrefsHelper.getDefault().putLong(KEY_LAST_REQUEST_TIME, now);
        }
    }

}
