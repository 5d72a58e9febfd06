/*
 * Runs a splash-ad waterfall. It gets an ad config, which is cached in static fields for up to an
 * hour, and checks that the scene is allowed and ads are enabled. It then registers five BaseAd
 * loaders keyed by SDK name, drops those over their show or click limits, and tries candidate
 * entries one at a time. Each loader reports back through the BaseAd.AdCallback methods here: an
 * error moves to the next entry, and a show or click updates counters that are stored as JSON in
 * preferences and reset on a new day. A CountDownTimer started in the constructor drives progress
 * ticks, and onSplashEnd fires only after onAdComplete has been called twice without an
 * intervening pause.
 */
package android.support.v7.app.ActionBarActivity.ads;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity.ad3.SplashAd;
import android.support.v7.app.ActionBarActivity.adconfig.AdConfigCenter;
import android.support.v7.app.ActionBarActivity.admodel.BaseAd;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.network.NetworkUtils;
import android.support.v7.app.ActionBarActivity.extra.ExtraSplashAd;
import android.support.v7.app.ActionBarActivity.guarded.GuardedAd;
import android.support.v7.app.ActionBarActivity.placeholder.PlaceholderAd;
import android.support.v7.app.ActionBarActivity.remoteconfig.ConfigManager;
import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.splash.SplashAdLoader;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.support.v7.app.ActionBarActivity.util.DayUtils;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"SuspiciousMethodCalls"})
public class AdLoader extends CountDownTimer implements BaseAd.AdCallback {

    // Preference keys for the show and click bookkeeping; lastShowTimeKey holds the time of the
    // last show and decides whether applyConfig clears the other counters for a new day.
    public static final String lastShowTimeKey = Strings.decode("");
    public static final String showCountKey = Strings.decode("");
    public static final String showCountsMapKey = Strings.decode("");
    public static final String clickCountsMapKey = Strings.decode("");
    public static final String showCountsTodayKey = Strings.decode("");
    public static final String clickCountsTodayKey = Strings.decode("");

    // Shared by every instance; the cached config counts as fresh while it is less than 3,600,000
    // ms (60*60*1000) old, as checked in loadAd and the constructor.
    public static AdConfigCenter.AdConfig cachedConfig;
    public static long cachedTime;

    public Activity activity;
    public ViewGroup container;
    public long timeoutMillis;
    public  StringBuilder log=new StringBuilder();
    public boolean finished=false;
    public boolean ready=false;

    public AdListener listener;
    public boolean adEnabled=true;
    public boolean cancelled;

    public Iterator<ConfigManager.Setting> pendingAds;
    public HashMap<String,BaseAd> adLoaders=new HashMap<String, BaseAd>();
    public Map<String, Integer> showLimits;
    public Map<String, String> clickLimits;
    public String sceneKey;
    public String configSceneKey;
    public String sceneId;
    public int adConfigId;

    public  String[] adSlots;
    public SceneStatistics.AdStatisticBuilder statisticBuilder;
    public Map<String, Integer> showCounts;
    public Map<String, Integer> clickCounts;

    public Map<String, Integer> showCountsToday;
    public Map<String, Integer> clickCountsToday;
    public String scenePlacement;

    // Warms the static cache. When it is fresh, callback.start() runs at once on the calling
    // thread; otherwise the fetch and callback.start() both run on a pool thread, and the callback
    // still runs when no config comes back.
    public static void loadAd(final DelayedTask callback){

        if (cachedConfig!=null&&System.currentTimeMillis()-cachedTime<60*60*1000l){
            callback.start();
        }else {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    cacheConfig(RemoteConfigManager.selectConfig(RemoteConfigManager.getInstance().getConfigList(AppConfigCenter.getInstance().getAdSettings().getAdConfigId(),
                            AdConfigCenter.class)));
                    // The time is stamped only for a non-null config, so a failed fetch is retried
                    // on the next call instead of being treated as fresh.
                    if (getConfig() !=null)
                        setCachedTime(System.currentTimeMillis());
                    callback.start();

                }
            });
        }

    }

    // Returns its argument so a fetch result can be stored and used in one expression.
    public static AdConfigCenter.AdConfig cacheConfig(AdConfigCenter.AdConfig config) {
        cachedConfig=config;
       return config;
    }

    public static long setCachedTime(long currentTimeMillis) {
        cachedTime =currentTimeMillis;
        return currentTimeMillis;
    }

    public static AdConfigCenter.AdConfig getConfig() {
        return cachedConfig;
    }

    public static int getAdConfigId(AdLoader adLoader) {
        return adLoader.adConfigId;
    }

    /**
     * @param timeoutMillis  广告的超时时间
     * @param countdownMillis 倒计时的时间
     * @param showDelayMillis 广告展示前延迟时间
     */

    public AdLoader(Activity activity, final long timeoutMillis, final long countdownMillis, final long showDelayMillis, int sceneID, ViewGroup container,
                    AdListener listener, final String scenePlacement,String entrance,
                    final String... adSlots) {
        // Ticks every 1000 ms, so onTick reports the remaining time about once a second for
        // countdownMillis.
        super(countdownMillis, 1000);

        this.timeoutMillis = timeoutMillis;
        // Kept as a String so it can be compared with the config's allowed scene IDs.
        sceneId = sceneID+"";
        this.activity=activity;
        this.container=container;
        this.listener=listener;
        this.adSlots=adSlots;

        this.statisticBuilder=new SceneStatistics.AdStatisticBuilder();
        this.statisticBuilder.addAdScene(Strings.decode(""));
        this.statisticBuilder.addEntrance(entrance);
        this.statisticBuilder.setSpShowCount(Strings.decode(""));
        this.statisticBuilder.serviceAdScene= Strings.decode("");
        this.statisticBuilder.serviceFunEntry= Strings.decode("");

        this.scenePlacement = scenePlacement;
        // The timer starts before the container check, so even after onLoadFailed its onFinish
        // still gives one completion signal.
        start();
        if (container==null){
            listener.onLoadFailed();
            return;
        }


        adConfigId = AppConfigCenter.getInstance().getAdSettings().getAdConfigId();
        // A fresh cache is applied synchronously inside the constructor; otherwise the config is
        // fetched on a pool thread and applied on the UI thread.
        if (cachedConfig!=null&&System.currentTimeMillis()- cachedTime <60*60*1000l){
            applyConfig(cachedConfig,countdownMillis,showDelayMillis);
        }else {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    AdConfigCenter.AdConfig config = RemoteConfigManager.selectConfig(RemoteConfigManager.getInstance()
                            .getConfigList(getAdConfigId(AdLoader.this), AdConfigCenter.class));
                    config = cacheConfig(config);
                    setCachedTime(System.currentTimeMillis());
                    ThreadPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // destroy() nulls activity, so a loader destroyed before the fetch
                            // returns also stops here, as does one whose activity is finishing or
                            // gone.
                            if(getActivity(AdLoader.this)==null||
                                    getActivity(AdLoader.this).isDestroyed()||
                                    getActivity(AdLoader.this).isFinishing()) return;
                            applyConfigFor(AdLoader.this,getConfig(),countdownMillis,showDelayMillis);
                        }
                    });
                }
            });
        }
    }

    public static Activity getActivity(AdLoader adLoader) {
        return adLoader.activity;
    }

    public static void applyConfigFor(AdLoader adLoader, AdConfigCenter.AdConfig config, long countdownMillis, long showDelayMillis) {
        adLoader.applyConfig(config, countdownMillis, showDelayMillis);
    }


    // Decides whether this scene may show an ad, builds the loader map, applies daily resets and
    // limits, picks the candidate list and starts the waterfall. Every early return calls
    // listener.onLoadFailed() and records a failure statistic.
    public final void applyConfig(AdConfigCenter.AdConfig config,long countdownMillis,long showDelayMillis) {


        if (config != null) {
            adEnabled = config.isEnabled();
            configSceneKey = config.getSceneKey();
            showLimits = config.getShowLimits();
            clickLimits = config.getClickLimits();
            config.getSceneLimits();
            String[] allowSceneIds = config.getAllowedSceneIds();
            // A null or empty allow-list lets every scene through. For example, the list {" 5 ",
            // "7"} with sceneId "5" matches after trim() and loading continues.
            if (allowSceneIds != null && allowSceneIds.length > 0) {
                boolean allowed = false;
                for (String s : allowSceneIds) {
                    if (TextUtils.equals(s.trim(), sceneId)) {
                        allowed = true;
                        break;
                    }
                }
                if (!allowed) {
                    listener.onLoadFailed();
                    SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).
                            addFail(Strings.decode("")+sceneId).statistic(Strings.decode(""));
                    return;
                }
            }
        }  else if (adSlots==null||adSlots.length<2){
            listener.onLoadFailed();
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).
                    addFail(Strings.decode("")).statistic(Strings.decode(""));
            return;
        }
        // adEnabled starts true, so with a null config this check passes and only the config's
        // isEnabled() value can turn ads off.
        if (!adEnabled) {
            listener.onLoadFailed();
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).
                    addFail(Strings.decode("")).statistic(Strings.decode(""));
            return;
        }


        // The base builder is logged once here; each loader gets its own copy from newInstance so
        // its statistics do not change the shared one.
        statisticBuilder.statistic(Strings.decode(""));

        SplashAdLoader splashLoader=new SplashAdLoader(activity);
        splashLoader.setAdCallback(this);
        splashLoader.setStatisticBuilder(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));

        GuardedAd guardedAd=new GuardedAd(activity);
        guardedAd.setAdCallback(this);
        guardedAd.setStatisticBuilder(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));

        PlaceholderAd placeholderAd=new PlaceholderAd(activity);
        placeholderAd.setAdCallback(this);
        placeholderAd.setStatisticBuilder(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));

        SplashAd splashAd =new SplashAd(activity);
        splashAd.setAdCallback(this);
        splashAd.setStatisticBuilder(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));

        ExtraSplashAd extraAd=new ExtraSplashAd(activity);
        extraAd.setStatisticBuilder(SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder));
        extraAd.setAdCallback(this);

        // Keys come from getSdkName() and must match the entry names that showNext looks up; if
        // two loaders report the same name, the later put replaces the earlier one.
        adLoaders.put(guardedAd.getSdkName(),guardedAd);
        adLoaders.put(placeholderAd.getSdkName(),placeholderAd);
        adLoaders.put(splashAd.getSdkName(), splashAd);
        adLoaders.put(extraAd.getSdkName(),extraAd);
        adLoaders.put(splashLoader.getSdkName(), splashLoader);

        long lastTime = PrefsHelper.getDefault().getLong(lastShowTimeKey, 0L);
        // This runs before filterByLimits, so the limit checks below read counters that are
        // already cleared for the new day.
        if (!DayUtils.isSameDay(System.currentTimeMillis(),lastTime)){
            PrefsHelper.getDefault().putInt(showCountKey,0);
            PrefsHelper.getDefault().putString(showCountsMapKey, Strings.decode(""));
            PrefsHelper.getDefault().putString(clickCountsMapKey, Strings.decode(""));
            PrefsHelper.getDefault().putString(showCountsTodayKey, Strings.decode(""));
            PrefsHelper.getDefault().putString(clickCountsTodayKey, Strings.decode(""));
        }

        // Removes over-limit loaders from adLoaders itself. A later entry naming a removed loader
        // then finds no loader in showNext and the waterfall moves on.
        filterByLimits(adLoaders);

        // A non-empty scenePlacement from the caller takes precedence over the config's scene key.
        sceneKey= TextUtils.isEmpty(scenePlacement)?configSceneKey:scenePlacement;

        pendingAds = ConfigManager.getInstance().iterateEntries(sceneKey);


        // With no configured entries for the scene, entries are built from adSlots in pairs with
        // falling weights. For {"a","id1","b","id2"}, i=0 gives weight 1000 for a/id1; ++i makes i
        // 1, the loop makes it 2, and b/id2 gets weight 998. The array must have an even length,
        // because adSlots[++i] is read for every name.
        if (ConfigManager.getInstance().getEntries(sceneKey)==null&&adSlots!=null){
            // adSlots holds name/value pairs
            List<ConfigManager.Setting> list=new ArrayList<ConfigManager.Setting>();
            for (int i=0;i<adSlots.length;i++){

                ConfigManager.Setting s=new ConfigManager.Setting();
                int weight=1000-i;
                s.setWeight(weight);
                s.setName(adSlots[i]);
                s.setValue(adSlots[++i]);
                list.add(s);

            }
            pendingAds=list.iterator();
        }


        // An empty candidate list fails at once instead of waiting for the timer.
        if (!pendingAds.hasNext()) {
            listener.onLoadFailed();
            SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).
                    addFail(Strings.decode("")).statistic(Strings.decode(""));
            return;
        }

        AnalyticsTracker.getInstance().recordTiming(Strings.decode(""),sceneKey);

        // The delayed start runs 200 ms before showDelayMillis; a delay of 1000 starts the first
        // ad after 800 ms.
        if (showDelayMillis>0){
            ThreadPool.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextAd(AdLoader.this);
                    getStatisticBuilder(AdLoader.this).statistic(Strings.decode(""));
                }
            },showDelayMillis-200);
        }else {
            showNext();
            statisticBuilder.statistic(Strings.decode(""));
        }
    }

    public static SceneStatistics.AdStatisticBuilder getStatisticBuilder(AdLoader adLoader) {
        return adLoader.statisticBuilder;
    }

    public static void showNextAd(AdLoader adLoader) {
        adLoader.showNext();
    }

    // Mutates the given map: a loader at or over its show limit is removed, and so is a loader
    // that reaches a set show count with too few clicks. The persisted counts are parsed only once
    // per instance, the first time they are needed.
    public void filterByLimits(Map<String, BaseAd> loaders) {
        //显示限制
        if (showLimits!=null){
            if (showCounts==null){
                showCounts=new HashMap<String, Integer>();
                String json = PrefsHelper.getDefault().getString(showCountsMapKey, Strings.decode(""));
                // Gson reads an untyped map's numbers as Double, hence the cast and intValue(); a
                // value that fails the cast is printed and skipped, not counted.
                Map map = new Gson().fromJson(json, HashMap.class);
                if (map == null) map = new HashMap();
                for (Object key : map.keySet()) {
                    try {
                        Double v = (Double) map.get(key);
                        showCounts.put((String) key,v.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            for (String loaderKey :showLimits.keySet()){
                if (loaders.containsKey(loaderKey)){
                    if (showCounts.containsKey(loaderKey)){
                        int showCount=showCounts.get(loaderKey);
                        int showCountLimit=showLimits.get(loaderKey);
                        // With a limit of 3, a loader shown 3 times today is removed; with 2 shows
                        // it stays.
                        if (showCount>=showCountLimit){
                            loaders.remove(loaderKey);
                        }
                    }
                }
            }
        }
        //点击限制
        if (clickLimits!=null){

            if (showCounts==null){
                showCounts=new HashMap<String, Integer>();
                String json = PrefsHelper.getDefault().getString(showCountsMapKey, Strings.decode(""));
                Map map = new Gson().fromJson(json, HashMap.class);
                if (map == null) map = new HashMap();
                for (Object key : map.keySet()) {
                    try {
                        Double v = (Double) map.get(key);
                        showCounts.put((String) key,v.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            if (clickCounts==null){
                clickCounts=new HashMap<String, Integer>();
                String json = PrefsHelper.getDefault().getString(clickCountsMapKey, Strings.decode(""));
                Map map = new Gson().fromJson(json, HashMap.class);
                if (map == null) map = new HashMap();
                for (Object key : map.keySet()) {
                    try {
                        Double v = (Double) map.get(key);
                        clickCounts.put((String) key,v.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            for (String loaderKey :clickLimits.keySet()){
                if (loaders.containsKey(loaderKey)){
                    // Loaders with no recorded show today skip the click check entirely.
                    if (showCounts.containsKey(loaderKey)){
                        String clickLimit = clickLimits.get(loaderKey);
                        String[] parts = clickLimit.split(Strings.decode(""));
                        // Each click limit is a string of two integers: the click limit first,
                        // then the show count at which it applies. A part that is not numeric
                        // makes Integer.parseInt throw, and nothing here catches it.
                        if (parts.length==2){
                            int limit = Integer.parseInt(parts[0]);
                            int frequency = Integer.parseInt(parts[1]);
                            int showCount = showCounts.get(loaderKey);
                            // The check applies only at exactly that show count. With parts [2,
                            // 5], a loader with 5 shows and fewer than 2 clicks is removed, but at
                            // 4 or 6 shows it stays.
                            if (showCount==frequency){
                                Integer clickCount = clickCounts.get(loaderKey);
                                clickCount=clickCount==null?0:clickCount;
                                if (clickCount<limit){
                                    loaders.remove(loaderKey);
                                }
                            }

                        }

                    }
                }
            }
        }

    }

    // The listener is nulled first so callbacks fired while loaders release are not passed on.
    // cancel() stops the timer, and clearing activity makes a pending UI-thread config application
    // return early.
    public void destroy() {
        listener=null;
        cancel();
        Collection<BaseAd> ads = adLoaders.values();
        for (BaseAd loader:ads){
            loader.release();
        }
        activity=null;
        if (container !=null)
            container.removeAllViews();
    }

    // Needs two signals: the first only sets ready, and the second, with ready set, fires
    // onSplashEnd. The finished flag makes sure the listener hears onSplashEnd at most once.
    // Example: the timer's onFinish sets ready, then the ad's onAdEnded ends the splash.
    public final void onAdComplete() {
        if (ready){
            if (!finished){
                finished=true;
                if (listener!=null)
                    listener.onSplashEnd();
            }
        }else {
            ready=true;
        }
    }


    // Clears ready, so a signal that arrives while paused only sets ready again instead of ending
    // the splash.
    public void pause() {
        ready=false;
    }
    public void resume() {
       // If a signal arrived during the pause, ready is set and the splash ends now; otherwise
       // ready is set so the next single signal ends it.
       if (ready){
           onAdComplete();
       }
        ready=true;
    }

    @Override
    public void onFinish() {
        // onAdPlaced sets cancelled, so a finish arriving after an ad has taken over does not
        // count as a completion signal.
        if (!cancelled) {
            onAdComplete();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onProgress(millisUntilFinished);
        }
    }

    // Returns the cached config's timeout whenever one is cached, whatever its age; the default is
    // used only when none is cached.
    public static long resolveTimeout(long defaultTimeout) {
        return cachedConfig !=null? cachedConfig.getTimeoutMillis():defaultTimeout;
    }

    @Override
    public void onAdError() {
        // A failing loader moves the waterfall on to the next candidate entry.
        showNext();
    }

    // Each call takes at most one entry from pendingAds. With no container, no candidates left or
    // no network, it gives one delayed completion signal through scheduleNext. A bad entry or an
    // unknown loader goes through appendLog, which calls this again, so the next entry is tried at
    // once.
    public final void showNext() {

        if (container ==null){
            scheduleNext();
            return;
        }
        if (pendingAds ==null){
            scheduleNext();
            return;
        }
        if (!pendingAds.hasNext()) {
            scheduleNext();
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            scheduleNext();
            return;
        }


        ConfigManager.Setting entry = pendingAds.next();
        // A null entry counts as an immediate completion signal, with no 2-second delay.
        if (entry == null) {

            onAdComplete();
            return;
        }

        String name = entry.getName();
        if (TextUtils.isEmpty(name)) {
            appendLog(Strings.decode(""));
            return;
        }

        String placementId = entry.getValue();
        if (TextUtils.isEmpty(placementId)) {
            appendLog(Strings.decode(""));
            return;
        }

        BaseAd loader = adLoaders.get(name);
        if (loader != null) {

            // The loader gets the scene key as its placement and the entry weight as its source
            // label, while the entry's value is the ID passed to loadAd.
            loader.setPlacementId(sceneKey);
            loader.setAdSource(String.valueOf(entry.getWeight()));
            loader.loadAd(placementId, timeoutMillis, container);
        } else {
            appendLog(name+Strings.decode(""));
        }

    }

    // Gives one completion signal after 2000 ms; together with the timer's onFinish this makes the
    // second signal that ends the splash.
    public final void scheduleNext() {
        ThreadPool.executeDelayed(new Runnable() {
            @Override
            public void run() {
                finishAd(AdLoader.this);
            }
        }, 2000);
    }

    public static void finishAd(AdLoader adLoader) {
        adLoader.onAdComplete();
    }

    // Each message is followed by a separator and then the next entry is tried, so logging is part
    // of how the waterfall advances.
    public final void appendLog(String msg) {
        log.append(msg).append( Strings.decode(""));
        showNext();
    }

    // Counts stored under key; none when nothing is stored yet (a new install or a new day).
    public static Map<String, Integer> readCounts(String key) {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        // Unlike the parsing in filterByLimits, a value that is not a number throws here instead
        // of being skipped.
        Map map = new Gson().fromJson(PrefsHelper.getDefault().getString(key, Strings.decode("")), HashMap.class);
        if (map != null) {
            for (Object k : map.keySet()) {
                counts.put((String) k, ((Number) map.get(k)).intValue());
            }
        }
        return counts;
    }

    // Adds one to the per-SDK click count, which filterByLimits reads for its click limits, and to
    // today's per-scene click count. The whole map is rewritten as JSON on each call, so {"x":2}
    // becomes {"x":3} after a click on x. An empty sdk or scene skips only that half.
    public final void recordClick(String sdk,String scene){

        if (!TextUtils.isEmpty(sdk)){
            if (clickCounts==null){
                clickCounts=readCounts(clickCountsMapKey);
            }

            Integer count = clickCounts.get(sdk);
            count=count==null?0:count;
            clickCounts.put(sdk,count+1);
                PrefsHelper.getDefault().putString(clickCountsMapKey, new Gson().toJson(clickCounts));

        }


        if (!TextUtils.isEmpty(scene)){
            if (clickCountsToday==null){
                clickCountsToday=readCounts(clickCountsTodayKey);
            }
            Integer count = clickCountsToday.get(scene);
            count=count==null?0:count;
            clickCountsToday.put(scene,count+1);
            PrefsHelper.getDefault().putString(clickCountsTodayKey, new Gson().toJson(clickCountsToday));

        }


    }

    // Same as recordClick for shows. If filterByLimits has already loaded showCounts, the counts
    // are added to that same map, so later limit checks in this instance see them.
    public final void recordShow(String sdk,String scene){

        if (!TextUtils.isEmpty(sdk)){
            if (showCounts==null){
                showCounts=readCounts(showCountsMapKey);
            }

            Integer count = showCounts.get(sdk);
            count=count==null?0:count;
            showCounts.put(sdk,count+1);
            PrefsHelper.getDefault().putString(showCountsMapKey, new Gson().toJson(showCounts));

        }


        if (!TextUtils.isEmpty(scene)){
            if (showCountsToday==null){
                showCountsToday=readCounts(showCountsTodayKey);
            }
            Integer count = showCountsToday.get(scene);
            count=count==null?0:count;
            showCountsToday.put(scene,count+1);
            PrefsHelper.getDefault().putString(showCountsTodayKey, new Gson().toJson(showCountsToday));

        }


    }


    // The timestamp written here is what the next applyConfig compares with today to decide on the
    // daily reset; the total show counter is increased alongside the per-SDK and per-scene maps.
    @Override
    public void onAdShown(String sdk,String scene) {

        PrefsHelper.getDefault().putLong(lastShowTimeKey, System.currentTimeMillis());
        int showCount = PrefsHelper.getDefault().getInt(showCountKey, 0);
        PrefsHelper.getDefault().putInt(showCountKey, showCount + 1);
        recordShow(sdk,scene);

        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdEnded(){
        onAdComplete();
    }

    @Override
    public void onAdClicked(String sdk,String scene) {

        recordClick(sdk,scene);

        if (listener != null) {
            listener.onAdClick();
        }
    }

    // The placed ad stops the countdown and marks it cancelled, so after this completion can come
    // only from onAdEnded, scheduleNext, a null entry or resume, not from the timer.
    @Override
    public void onAdPlaced() {
        cancelled = true;
        cancel();
    }

    // onProgress gets the remaining milliseconds on each timer tick, onSplashEnd comes at most
    // once from onAdComplete, and onLoadFailed reports each early return.
    public interface AdListener {
        void onLoadFailed();

        void onProgress(long millisUntilDone);

        void onSplashEnd();

        void onAdShow();
        void onAdClick();

    }

    // Setting true stops any later onSplashEnd; setting false lets the next pair of signals fire
    // it again.
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
