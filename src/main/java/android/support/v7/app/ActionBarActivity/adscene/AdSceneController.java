/*
 * Runs one ad scene: it reads the scene's remote config, loads ads through AdCacheManager, and
 * caps how often each ad SDK may show, both per day and per interval. loadAdSources fills
 * adUnitId, maxShowCounts and intervals on a worker thread. The loadAd or showAdInActivity methods
 * then build a request, drop capped sources in filterAds, and start loading. A SourceCallback per
 * request passes results to the AdListener on the UI thread. On impression it updates the daily
 * counters in PrefsHelper, keyed by sceneKey, which filterAds reads back on the next request.
 */
package android.support.v7.app.ActionBarActivity.adscene;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.admodel.AdListenerAdapter;
import android.support.v7.app.ActionBarActivity.admodel.AdSourceInfo;
import android.support.v7.app.ActionBarActivity.commonconfig.CommonAdConfig;
import android.support.v7.app.ActionBarActivity.v7.EventRegistry;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.sceneconfig.SceneAdConfig;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.util.DayUtils;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;
import com.weldatec.clean.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered with EventRegistry in the constructor and removed in destroy. Call destroy when the
 * scene ends, so the registry drops this listener and unconsumed cached ads are cleared.
 */
public class AdSceneController implements EventRegistry.Listener  {
    /**
     * Global gate for every scene: isAdAllowed returns false until setSdkReady(true) has been
     * called.
     */
    public static boolean sdkReady;
    // 广告类型
    public int sceneId;
    /**
     * Passed with sceneId to EventRegistry.getConfigs to pick this scene's SceneAdConfig entries.
     */
    public long flags;
    // 广告场景key
    public String sceneKey;
    /**
     * The constructor prefixes each of these four suffixes with sceneKey. With service "a" and
     * scene "b", this one becomes "ab_show_ad_time", so each scene keeps separate counters.
     */
    public String showTimeKey = "_show_ad_time";
    public String showCountKey = "_show_ad_count";
    // 单个数据源在单个场景中的展示次数
    public String sourceShowCountKey = "_source_show_ad_count";
    // 单个数据源在单个场景中的最后一次展示时间
    public String sourceShowTimeKey = "_source_show_ad_time";

    /**
     * Called on the UI thread, except onAdClosed, which SourceCallback calls on whatever thread
     * reports it. destroy sets it to null.
     */
    public AdListener listener;
    /**
     * 当前广告场景已经展示的次数
     */
    public int showCount;
    // 单个数据源在单个场景中已展示的次数
    public Map<String, Integer> showCounts;
    // 已发起请求的缓存key
    public List<String> loadedAdIds = new ArrayList<>();

    // 单个数据源在单个场景中的请求间隔，单位分钟，在获取config后生成
    public Map<String, Float> intervals;
    // 单个数据源在单个场景中的最后一次展示时间
    public Map<String, Long> lastShowTimes;
    /**
     * Per-SDK daily show limit taken from the config. Its keys are SDK names, matched against
     * showCounts and the loader map in filterAds.
     */
    public Map<String, Integer> maxShowCounts;
    /**
     * Stays null if the config lookup finds nothing.
     */
    public SceneAdConfig.Item adConfig;
    // 当前使用的广告位id
    public String adUnitId;

    /**
     * Guards loadAdSources so that only one config lookup runs at a time. It is cleared on the
     * worker before the UI callback is posted.
     */
    public boolean loading;
    /**
     * Holds only the latest request. showAdInActivity checks its cache key to skip reloading an ad
     * that is already loaded.
     */
    public AdCacheManager.AdLoaderBuilder adRequest;
    /*
     * 回调onAdImpression后记录的请求key
     * destroy时从缓存中清除，使用后可调用removeSource移除
     */
    public List<String> pendingSources = new ArrayList<>();
    /**
     * Shared template for statistics. Requests and filter events use builders created from it with
     * newInstance, and the constructor's scene-name mapping changes it.
     */
    public SceneStatistics.AdStatisticBuilder statisticBuilder;
    /**
     * Filled from the scene config in loadAdSources alongside adUnitId.
     */
    public String placement;

    /**
     * 广告结果回调
     */
    public static abstract class AdListener {
        public void onAdSourcesLoaded(boolean result) {
        }

        public void onAdLoaded(String id) {
        }
        public void onAdLoadFailed(String id) {
        }
        public void onAdShown(String id) {
        }
        public void onAdClosed(String id) {
        }
        public void onAdDismissed(String id) {
        }
        public void onAdClicked(String id) {

        }

        public void onRenderDone(String id) {

        }
    }

    /**
     * Has a side effect: whenever ads are not allowed, it also switches AppConfigCenter's ad-off
     * flag on, before returning true.
     */
    public static boolean isBlocked() {
        boolean adAllowed = AdSceneController.isAdAllowed();
        if (!adAllowed) {
            AppConfigCenter.getInstance().setAdOff(true);
        }
        return !adAllowed;
    }

    /**
     * Returns false when the common config is missing, unlike isAdAllowed.
     */
    public static boolean isSceneEnabled() {
        CommonAdConfig.Item commonAdConfig =
                RemoteConfigManager.getInstance().
                        getConfig(139, CommonAdConfig.class);
        if (commonAdConfig != null) {
            return commonAdConfig.isSceneEnabled();
        }
        return false;
    }

    /**
     * Has two defaults. It returns false before the SDK is ready. When the SDK is ready but there
     * is no common config, it returns true, so ads are allowed by default.
     */
    public static boolean isAdAllowed() {
        if (!sdkReady) {
            return false;
        }
        CommonAdConfig.Item commonAdConfig =
                RemoteConfigManager.getInstance().
                        getConfig(139, CommonAdConfig.class);
        if (commonAdConfig != null) {
            return commonAdConfig.isAdAllowed();
        }
        return true;
    }

    /**
     * Returns false when the common config is missing.
     */
    public static boolean isAdReady() {
        CommonAdConfig.Item commonAdConfig =
                RemoteConfigManager.getInstance().
                        getConfig(139, CommonAdConfig.class);
        if (commonAdConfig != null) {
            return commonAdConfig.isAdReady();
        }
        return false;
    }

    /**
     * Returns false when the common config is missing.
     */
    public static boolean isAdFailed() {
        CommonAdConfig.Item commonAdConfig =
                RemoteConfigManager.getInstance().
                        getConfig(139, CommonAdConfig.class);
        if (commonAdConfig != null) {
            return commonAdConfig.isAdFailed();
        }
        return false;
    }

    /**
     * sceneKey is service + scene, so two controllers with the same concatenation share their
     * stored counters.
     */
    public AdSceneController(int sceneId, long flags, String service,
                             String scene, String fromScene) {
        this.sceneId = sceneId;
        this.flags = flags;
        this.sceneKey = service + scene;
        this.showTimeKey = this.sceneKey + this.showTimeKey;
        this.showCountKey = this.sceneKey + this.showCountKey;
        this.sourceShowCountKey = this.sceneKey + this.sourceShowCountKey;
        this.sourceShowTimeKey = this.sceneKey + this.sourceShowTimeKey;

        // The statistic names the source scene, service and scene, and is linked to this scene's
        // stored show count key.
        this.statisticBuilder = SceneStatistics.AdStatisticBuilder.newInstance(
                fromScene, service, null, scene);
        this.statisticBuilder.setSpShowCount(this.showCountKey);
        this.statisticBuilder.serviceAdScene = service;

        // These two result-page scenes report under a fixed service name instead of the passed
        // service.
        if ("installCleaningResultPage".equals(scene)) {
            statisticBuilder.serviceAdScene = "installClean";
        } else if ("uninstallCleaningResultPage".equals(scene)) {
            statisticBuilder.serviceAdScene = "uninstall";
        }
        // Registers before loading, so an event that arrives during construction also triggers
        // loadAdSources, which the loading flag guards.
        EventRegistry.getInstance().addListener(this);
        // Runs asynchronously, so adUnitId, maxShowCounts and intervals are still null when the
        // constructor returns; callers should wait for onAdSourcesLoaded.
        loadAdSources();

        // 清空
        if (!DayUtils.isToday(System.currentTimeMillis(), PrefsHelper.getDefault().getLong(this.showTimeKey, 0L))) {
            // Reached when the last recorded show was not today, or when none was ever stored
            // (default 0). The daily total and both per-source maps are reset in prefs, so each
            // day starts fresh.
            this.showCount = 0;
            PrefsHelper.getDefault().putInt(this.showCountKey, 0);
            PrefsHelper.getDefault().putString(this.sourceShowCountKey, "{}");
            PrefsHelper.getDefault().putString(this.sourceShowTimeKey, "{}");
            if (this.showCounts != null) {
                this.showCounts.clear();
            }
            if (this.lastShowTimes != null) {
                this.lastShowTimes.clear();
            }
        } else {
            // Same day: resumes the count persisted by onAdImpression.
            this.showCount = PrefsHelper.getDefault().getInt(this.showCountKey);
        }
    }

    @Override
    public int getType() {
        return this.sceneId;
    }

    /**
     * Runs the config lookup on a worker thread. If no config is found, adConfig becomes null, but
     * adUnitId and the limits keep any values from an earlier load. The listener then gets true if
     * adUnitId is non-empty.
     */
    public void loadAdSources() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        ThreadPool.runOnWorker(new Runnable() {
            @Override
            public void run() {
                SceneAdConfig.Item sceneConfig =
                        RemoteConfigManager.selectConfig(EventRegistry.getInstance().
                                getConfigs(sceneId, flags, SceneAdConfig.class));
                adConfig = sceneConfig;
                if (adConfig != null) {
                    adUnitId = adConfig.getUnitId();
                    placement = adConfig.getPlacement();
                    maxShowCounts = adConfig.getMaxShowCounts();
                    intervals = adConfig.getIntervals();
                }

                loading = false;
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Posted to the UI thread so that listeners can touch views. The
                            // result is false when no unit id is known.
                            listener.onAdSourcesLoaded(!TextUtils.isEmpty(adUnitId));
                        }
                    }
                });

            }
        });
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * showAd and loadAdNow differ only in the policy string: a fixed "1", or the current time in
     * milliseconds.
     */
    public boolean showAd(Context context, int width) {
        return this.loadAd(context, width, adUnitId,
                "1");
    }

    public boolean loadAdNow(Context context, int width) {
        return this.loadAd(context, width, adUnitId,
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Returns false without requesting when unitId is empty or ads are blocked. Otherwise it
     * builds, filters and starts a request, and returns true once loading has begun, not once an
     * ad has loaded.
     */
    public final boolean loadAd(Context context, int width, String unitId, String policy) {
        // 拿不到广告，不去加载
        if (TextUtils.isEmpty(unitId)) {
            return false;
        }
        if (isBlocked()) {
            return false;
        }
        // Loaders are added in a fixed order: secondary, sized banner, banner, tertiary, then
        // sized. policy goes in through withExtra before the cache key is built.
        this.adRequest = AdCacheManager.getInstance().newBuilder();
        this.adRequest.withAdType(this.sceneId);
        this.adRequest.withSlotId(unitId);
        this.adRequest.withChannel(this.sceneKey);
        this.adRequest.withStatistic(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));
        this.adRequest.withExtra(policy);
        this.adRequest.withSecondaryLoaders(context);
        this.adRequest.withSizedBannerLoader(context, width, 0, 5);
        this.adRequest.withBannerAdLoader(context, 30);
        this.adRequest.withTertiaryLoaders(context);
        this.adRequest.withSizedLoaders(context, width, 0);

        // The key must exist before the listener is attached, because SourceCallback reports every
        // event under it.
        String cacheKey = this.adRequest.buildCacheKey();
        loadedAdIds.add(cacheKey);
        this.adRequest.withListener(new SourceCallback(cacheKey));

        // Filtering runs on the builder's loader map before load, so capped or too-recent SDKs are
        // never requested.
        filterAds(this.adRequest.getLoaders());
        AdCacheManager.getInstance().load(context, this.adRequest);
        this.statisticBuilder.statistic(SceneStatistics.EVENT_AD_REQUEST);
        return true;
    }

    /**
     * Like loadAd, but it always uses adUnitId and returns true at once if the previous request's
     * ad is already cached. It also enables app statistics and adds default and preset loaders
     * before the others.
     */
    public boolean showAdInActivity(Activity context, int width) {
        // 拿不到广告，不去加载
        if (TextUtils.isEmpty(this.adUnitId)) {
            return false;
        }
        if (isBlocked()) {
            return false;
        }
        if (this.adRequest != null && AdCacheManager.getInstance().hasLoaded(this.adRequest.getCacheKey())) {
            return true;
        }

        MyApplication.getInstance().setStatisticsEnabled(true);
        this.adRequest = AdCacheManager.getInstance().newBuilder();
        this.adRequest.withAdType(this.sceneId);
        this.adRequest.withSlotId(this.adUnitId);
        this.adRequest.withChannel(this.sceneKey);
        this.adRequest.withStatistic(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));
        this.adRequest.withSecondaryLoaders(context);
        this.adRequest.withDefaultLoaders(context);
        this.adRequest.withPresetLoaders(context, 0, 0, 0);
        this.adRequest.withSizedBannerLoader(context, width, 0, 5);
        this.adRequest.withBannerAdLoader(context, 30);
        this.adRequest.withTertiaryLoaders(context);
        this.adRequest.withSizedLoaders(context, width, 0);

        String cacheKey = this.adRequest.buildCacheKey();
        loadedAdIds.add(cacheKey);
        this.adRequest.withListener(new SourceCallback(cacheKey));

        filterAds(this.adRequest.getLoaders());
        AdCacheManager.getInstance().load(context, this.adRequest);
        this.statisticBuilder.statistic(SceneStatistics.EVENT_AD_REQUEST);
        return true;
    }

    // 记录广告展示
    public final void recordShowSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }

        if (this.showCounts == null) {
            this.showCounts = new HashMap<>();
        }

        Integer showCount = this.showCounts.get(source);
        if (showCount == null) {
            showCount = 0;
        }
        // The first show of a source stores 1. A later show stores one more than the current
        // count, for example 2 becomes 3.
        this.showCounts.put(source, ++showCount);

        PrefsHelper.getDefault().putString(this.sourceShowCountKey,
                new Gson().toJson(this.showCounts));

        if (this.lastShowTimes == null) {
            this.lastShowTimes = new HashMap<>();
        }
        this.lastShowTimes.put(source, System.currentTimeMillis());
        PrefsHelper.getDefault().putString(this.sourceShowTimeKey,
                new Gson().toJson(this.lastShowTimes));
    }

    /**
     * Clears only the cache keys that were shown (pendingSources) from AdCacheManager. Setting the
     * listener to null stops callbacks that are still queued, because each one checks the listener
     * again.
     */
    public void destroy() {
        EventRegistry.getInstance().removeListener(this);
        // 销毁后移除未使用的
        for (String sourceId : this.pendingSources) {
            AdCacheManager.getInstance().clear(sourceId, false);
        }
        this.listener = null;
        this.loadedAdIds.clear();
    }

    @Override
    public void onEvent() {
        loadAdSources();
    }

    public int getShowCount() {
        return this.showCount;
    }

    public String getSceneKey() {
        return this.sceneKey;
    }

    public SceneAdConfig.Item getAdConfig() {
        return this.adConfig;
    }

    public SceneStatistics.AdStatisticBuilder getStatisticBuilder() {
        // Returns a new builder created from the shared one, so callers can add fields without
        // touching statisticBuilder.
        return SceneStatistics.AdStatisticBuilder.newInstance(this.statisticBuilder);
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Removes a shown request key early, so destroy will not clear it again.
     */
    public void removeSource(String id) {
        this.pendingSources.remove(id);
        AdCacheManager.getInstance().clear(id,false);
    }

    public void addFuncType(String funcType) {
        this.statisticBuilder.addOuterFuncType(funcType);
    }

    /**
     * Reads the time that onAdImpression last stored, or 0 if there was no show yet.
     */
    public long getLastShowTime() {
        return PrefsHelper.getDefault().getLong(this.showTimeKey, 0L);
    }

    /**
     * One per request, bound to that request's cache key. Each UI-posted callback checks listener
     * again inside the runnable, because destroy can null it between posting and running.
     */
    public class SourceCallback extends AdListenerAdapter {
        public String sourceId;
        public SourceCallback(String sourceId) {
            this.sourceId = sourceId;
        }

        @Override
        public void onAdLoaded() {
            final String sourceId = this.sourceId;
            if (listener != null) {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdLoaded(sourceId);
                        }
                    }
                });
            }

        }

        @Override
        public void onAdImpression(AdSourceInfo adInfo) {
            final String sourceId = this.sourceId;
            // Keeps the key so that destroy or removeSource can clear the consumed ad from the
            // cache.
            pendingSources.add(sourceId);
            if (listener != null) {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShown(sourceId);
                        }
                    }
                });
            }

            // Updates the daily scene total and last show time, which the constructor's day check
            // relies on.
            PrefsHelper.getDefault().putLong(showTimeKey, System.currentTimeMillis());
            PrefsHelper.getDefault().putInt(showCountKey, ++showCount);
            // 利用这个回调，记录广告展示
            recordShowSource(adInfo.getSdkName());
        }

        @Override
        public void onAdClicked(AdSourceInfo adInfo) {
            final String sourceId = this.sourceId;
            if (listener != null) {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClicked(sourceId);
                        }
                    }
                });
            }
        }

        @Override
        public void onAdClosed() {
            // Unlike the other callbacks, this one is not posted to the UI thread.
            if (listener != null) {
                listener.onAdClosed(sourceId);
            }
        }

        @Override
        public void onAdRequested(AdSourceInfo adInfo) {
        }

        @Override
        public void onAdError(AdSourceInfo adInfo, String err) {
            final String sourceId = this.sourceId;
            if (listener != null) {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdLoadFailed(sourceId);
                        }
                    }
                });
            }
        }

        @Override
        public void onAdLoaded(AdSourceInfo adInfo) {
            final String sourceId = this.sourceId;
            if (listener != null) {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdLoaded(sourceId);
                        }
                    }
                });
            }
        }

        @Override
        public void onRenderSuccess() {
            final String sourceId = this.sourceId;
            if (listener != null) {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRenderDone(sourceId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes entries from adMap in place, and only for SDK names that have a limit or an interval
     * configured. On the first call, each per-source map is loaded from prefs if it is not yet in
     * memory.
     */
    public void filterAds(Map<String, AdAdapterBase> adMap) {
        if (this.maxShowCounts != null) {
            if (this.showCounts == null) {
                this.showCounts = new HashMap<>();
                String jsonString = PrefsHelper.getDefault().getString(this.sourceShowCountKey, "{}");
                // Gson parses JSON numbers in an untyped HashMap as Double, so values are cast to
                // Double and narrowed. Entries that fail the cast are skipped.
                Map task = new Gson().fromJson(jsonString, HashMap.class);
                for (Object key : task.keySet()) {
                    try {
                        Double valueD = (Double) task.get(key);
                        this.showCounts.put((String) key, valueD.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Iterator<String> iterator = this.maxShowCounts.keySet().iterator();
            while (iterator.hasNext()) {
                String sdkName = iterator.next();
                // Removes the SDK once today's count reaches its limit. With a limit of 3, a count
                // of 3 removes it, and a count of 2 keeps it.
                if (this.showCounts.containsKey(sdkName)
                        && this.showCounts.get(sdkName) >= this.maxShowCounts.get(sdkName)) {
                    adMap.remove(sdkName);
                }
            }
        }

        if (this.intervals != null) {
            if (this.lastShowTimes == null) {
                this.lastShowTimes = new HashMap<>();
                String jsonString = PrefsHelper.getDefault().getString(this.sourceShowTimeKey, "{}");
                Map task = new Gson().fromJson(jsonString, HashMap.class);
                for (Object key : task.keySet()) {
                    try {
                        Double valueD = (Double) task.get(key);
                        this.lastShowTimes.put((String) key, valueD.longValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            long timestamp = System.currentTimeMillis();
            Iterator<String> iterator = this.intervals.keySet().iterator();
            while (iterator.hasNext()) {
                String sdkName = iterator.next();
                Long lastRequestTime = this.lastShowTimes.get(sdkName);
                if (lastRequestTime != null) {
                    if (adMap.containsKey(sdkName) && this.intervals.containsKey(sdkName)) {
                        // The interval is in minutes. Example: an interval of 1.5 gives 90000 ms,
                        // so an SDK last shown 60000 ms ago is removed and reported as
                        // "request_interval".
                        if ((timestamp - lastRequestTime) < (this.intervals.get(sdkName) * 60 * 1000)) {
                            adMap.remove(sdkName);
                            SceneStatistics.AdStatisticBuilder.newInstance(this.statisticBuilder).
                                    addSdkName(sdkName).
                                    addError("request_interval").
                                    statistic(SceneStatistics.EVENT_SOURCE_FILTERED);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports two events, a source request and a unit request, on a fresh builder tagged with the
     * SDK name and unit id.
     */
    public void recordRequest(String name, String unitId) {
        SceneStatistics.AdStatisticBuilder builder = SceneStatistics.AdStatisticBuilder.newInstance(this.statisticBuilder).addSdkName(name)
                .addUnitId(unitId);
        builder.statistic(SceneStatistics.EVENT_SOURCE_REQUEST);
        builder.statistic(SceneStatistics.EVENT_SOURCE_UNIT_REQUEST);
    }

    /**
     * Must be called with true before any scene can load ads, because isAdAllowed checks this flag
     * first.
     */
    public static void setSdkReady(boolean ready) {
        sdkReady = ready;
    }
}
