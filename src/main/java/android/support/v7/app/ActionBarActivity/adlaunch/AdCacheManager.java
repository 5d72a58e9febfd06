package android.support.v7.app.ActionBarActivity.adlaunch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.adadapter.FullScreenVideoAdapter;
import android.support.v7.app.ActionBarActivity.adadapter.InterstitialAdSlot;
import android.support.v7.app.ActionBarActivity.adadapter.NativeAdSlot;
import android.support.v7.app.ActionBarActivity.adadapter.NativeFeedAdapter;
import android.support.v7.app.ActionBarActivity.adadapter.RewardVideoAdapter;
import android.support.v7.app.ActionBarActivity.adadapter.SplashAdAdapter;
import android.support.v7.app.ActionBarActivity.adcontroller.DrawLoader;
import android.support.v7.app.ActionBarActivity.adcontroller.NoticeLoader;
import android.support.v7.app.ActionBarActivity.adholder.BannerAdLoader;
import android.support.v7.app.ActionBarActivity.adholder.FullScreenVideoAdLoader;
import android.support.v7.app.ActionBarActivity.adholder.InterstitialAdLoader;
import android.support.v7.app.ActionBarActivity.adholder.NativeExpressAdHolder;
import android.support.v7.app.ActionBarActivity.adholder.NativeUnifiedAdHolder;
import android.support.v7.app.ActionBarActivity.adholder.RewardVideoAdHolder;
import android.support.v7.app.ActionBarActivity.adholder.SplashAdHolder;
import android.support.v7.app.ActionBarActivity.adlistener.AdLifecycle;
import android.support.v7.app.ActionBarActivity.admodel.ActivityAdListener;
import android.support.v7.app.ActionBarActivity.admodel.AdListener;
import android.support.v7.app.ActionBarActivity.admodel.AdListenerAdapter;
import android.support.v7.app.ActionBarActivity.admodel.AdSourceInfo;
import android.support.v7.app.ActionBarActivity.adloader.BannerAdapter;
import android.support.v7.app.ActionBarActivity.adloader.FeedLoader;
import android.support.v7.app.ActionBarActivity.adloader.InteractionAdapter;
import android.support.v7.app.ActionBarActivity.adloader.NativeLoader;
import android.support.v7.app.ActionBarActivity.adloader.SizedAdLoader;
import android.support.v7.app.ActionBarActivity.adloader.TitledAdLoader;
import android.support.v7.app.ActionBarActivity.adsource.EmptyAd;
import android.support.v7.app.ActionBarActivity.adsource.FloatWindowAd;
import android.support.v7.app.ActionBarActivity.adsource.FrameAd;
import android.support.v7.app.ActionBarActivity.adsource.TimedAdStat;
import android.support.v7.app.ActionBarActivity.adsource.TimedStatAd;
import android.support.v7.app.ActionBarActivity.adsource.ViewlessAd;
import android.support.v7.app.ActionBarActivity.adstore.KeyValueStore;
import android.support.v7.app.ActionBarActivity.adstore.StoreProvider;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.adwrap.ItemLoader;
import android.support.v7.app.ActionBarActivity.ad3.FeedAd;
import android.support.v7.app.ActionBarActivity.ad3.FullScreenVideoAd;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.debug.DebugFlags;
import android.support.v7.app.ActionBarActivity.display.DisplayUtils;
import android.support.v7.app.ActionBarActivity.kwad.FeedAdController;
import android.support.v7.app.ActionBarActivity.kwad.FullScreenVideoAdController;
import android.support.v7.app.ActionBarActivity.kwad.RewardVideoAdController;
import android.support.v7.app.ActionBarActivity.kwad.SplashAdController;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter.BuildInfo;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTFullScreenExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTPlayableWebPageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity;
import com.kwad.sdk.api.proxy.app.AdWebViewActivity;
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KSRewardLandScapeVideoActivity;
import com.kwad.sdk.api.proxy.app.KsFullScreenLandScapeVideoActivity;
import com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.zentetec.common.util.SceneStatistics;
import com.qq.e.ads.ADActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ui.SceneTransparentActivity;
import com.ui.InterstitialAdActivity;
import com.ui.AppContextLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 广告缓存管理
 */
public class AdCacheManager {
    public KeyValueStore store = new KeyValueStore();

    public static AdCacheManager instance;

    static {
        Strings.decode("");
    }

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public static void logEvent(String tag, String event) {
        recordEvent(tag, event);
    }

    public String getSdkName(Object ad) {
        if (ad instanceof AdAdapterBase) {
            AdAdapterBase adapter = (AdAdapterBase) ad;
            return adapter.getSdkName();
        }
        return "";
    }

    public String getSlotId(Object ad) {
        if (ad instanceof AdAdapterBase) {
            return ((AdAdapterBase) ad).getAdUnitId();
        }
        return "";
    }

    public void release(Object ad) {
        if (ad == null) {
            return;
        }
        if (ad instanceof ItemLoader) {
            ItemLoader group = (ItemLoader) ad;
            ad = group.getResult();
            group.reset();
        }
        if (ad instanceof AdAdapterBase) {
            AdAdapterBase adapter = (AdAdapterBase) ad;
            adapter.destroy();
        }
    }

    public String getKey(Object item) {
        if (item instanceof AdAdapterBase) {
            AdAdapterBase adapter = (AdAdapterBase) item;
            return adapter.getSdkName();
        }
        return "";
    }

    public String load(Context context, AdLoaderBuilder builder) {
        builder.startLoad(context);
        String cacheKey = builder.getCacheKey();
        replaceLoader(cacheKey, builder);
        return cacheKey;
    }

    public void put(@NonNull String key, @NonNull Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        Object origin = store.remove(key);
        if (origin != null && origin != value) {
            release(origin);
        }
        store.put(key, value);
    }

    public Object get(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return store.get(key);
    }

    public void remove(String channel) {
        clear(channel, true);
    }

    public void clear(String slotId, boolean requireExposed) {
        if (TextUtils.isEmpty(slotId)) {
            return;
        }
        boolean shouldClear = true;
        if (requireExposed) {
            Object origin = store.get(slotId);
            if (origin instanceof AdAdapterBase) {
                AdAdapterBase adapter = (AdAdapterBase) origin;
                if (!adapter.isImpressed() && adapter.isValid()) {
                    shouldClear = false;
                }
            }
        }
        if (shouldClear) {
            release(store.remove(slotId));
            replaceLoader(slotId, null);
        }
    }

    public int getAdType(@NonNull String channel) {
        if (TextUtils.isEmpty(channel)) {
            return 0;
        }
        Object value = store.get(channel);
        return getAdTypeOf(value);
    }

    public boolean isInterstitial(String channel) {
        int adType = getAdType(channel);
        return adType == 112
                || adType == 102
                || adType == 133
                || adType == 156;
    }

    public boolean isBanner(String channel) {
        int adType = getAdType(channel);
        return adType == 113
                || adType == 104
                || adType == 120
                || adType == 122
                || adType == 130
                || adType == 152;
    }

    public boolean hasLoaded(String key) {
        Object value = get(key);
        if (value != null) {
            return isValid(value);
        }
        return false;
    }

    public boolean isLoadedNotShown(@NonNull String channel) {
        AdAdapterBase adapter = takeLoaded(channel);
        if (adapter == null) {
            return false;
        }
        return adapter.getStatus() == 3;
    }

    public AdAdapterBase takeLoaded(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object item = store.get(key);
        if (item == null) {
            return null;
        }
        if (item instanceof AdAdapterBase) {
            AdAdapterBase adapter = (AdAdapterBase) item;
            if (!adapter.isValid()) {
                store.remove(key);
                release(item);
                return null;
            } else {
                return adapter;
            }
        } else {
            if (DebugFlags.isDebug() || BuildInfo.isDebugBuild()) {
                throw new RuntimeException(Strings.decode("") + item.getClass().getName());
            }
            return null;
        }
    }

    public AdLoaderBuilder newBuilder() {
        return new AdLoaderBuilder();
    }

    public boolean discardExpired(String channel, SceneStatistics.AdStatisticBuilder builder) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        if (!store.contains(channel)) {
            return false;
        }

        Object item = store.get(channel);
        if (item == null) {
            return false;
        }
        if (item instanceof AdAdapterBase) {
            AdAdapterBase adapter = (AdAdapterBase) item;
            if (adapter.isValid() && !adapter.isImpressed()) {
                // 缓存的广告仍可用
                return true;
            }
            builder.statistic(Strings.decode(""));
            store.remove(channel);
            release(item);
            return false;
        } else {
            return true;
        }
    }

    public static boolean isSdkActivityName(String name) {
        return TextUtils.equals(name, TTDelegateActivity.class.getName()) || TextUtils.equals(name, TTFullScreenVideoActivity.class.getName()) ||
                TextUtils.equals(name, TTFullScreenExpressVideoActivity.class.getName()) || TextUtils.equals(name, TTPlayableWebPageActivity.class.getName()) ||
                TextUtils.equals(name, TTRewardVideoActivity.class.getName()) || TextUtils.equals(name, TTRewardExpressVideoActivity.class.getName()) ||
                TextUtils.equals(name, TTVideoWebPageActivity.class.getName()) || TextUtils.equals(name, TTWebPageActivity.class.getName()) ||
                TextUtils.equals(name, DownloadTaskDeleteActivity.class.getName()) || TextUtils.equals(name, com.ss.android.downloadlib.activity.TTDelegateActivity.class.getName()) ||
                TextUtils.equals(name, JumpUnknownSourceActivity.class.getName()) || TextUtils.equals(name, ADActivity.class.getName()) ||
                TextUtils.equals(name, PortraitADActivity.class.getName()) || TextUtils.equals(name, LandscapeADActivity.class.getName()) ||
                TextUtils.equals(name, RewardvideoPortraitADActivity.class.getName()) || TextUtils.equals(name, RewardvideoLandscapeADActivity.class.getName()) ||
                TextUtils.equals(name, AdWebViewActivity.class.getName()) || TextUtils.equals(name, KsFullScreenVideoActivity.class.getName()) ||
                TextUtils.equals(name, KsFullScreenLandScapeVideoActivity.class.getName()) || TextUtils.equals(name, KsRewardVideoActivity.class.getName()) ||
                TextUtils.equals(name, KSRewardLandScapeVideoActivity.class.getName()) || TextUtils.equals(name, FeedDownloadActivity.class.getName()) ||
                TextUtils.equals(name, BaseFragmentActivity.class.getName()) ||
                TextUtils.equals(name, AppActivity.class.getName()) || TextUtils.equals(name, MobRewardVideoActivity.class.getName());
    }

    public boolean isValid(Object item) {
        if (item instanceof ItemLoader) {
            item = ((ItemLoader) item).getResult();
        }
        if (item == null) {
            return false;
        }
        if (item instanceof AdAdapterBase) {
            return ((AdAdapterBase) item).isValid();
        }
        return true;
    }

    public static boolean isAdActivity(Activity activity) {
        if (activity instanceof InterstitialAdActivity || activity instanceof DownloadTaskDeleteActivity || activity instanceof JumpUnknownSourceActivity
                || activity instanceof com.ss.android.downloadlib.activity.TTDelegateActivity
                || activity instanceof TTWebPageActivity || activity instanceof TTPlayableWebPageActivity || activity instanceof TTVideoWebPageActivity || activity instanceof TTDelegateActivity
                || activity instanceof TTRewardVideoActivity || activity instanceof TTFullScreenVideoActivity || activity instanceof ADActivity
                || activity instanceof SceneTransparentActivity
                || activity instanceof AppActivity || activity instanceof MobRewardVideoActivity
                || activity instanceof SceneTransparentActivity || activity instanceof AdWebViewActivity
                || activity instanceof KsFullScreenVideoActivity || activity instanceof KsFullScreenLandScapeVideoActivity || activity instanceof KsRewardVideoActivity
                || activity instanceof KSRewardLandScapeVideoActivity || activity instanceof FeedDownloadActivity || activity instanceof BaseFragmentActivity) {
            return true;
        }
        return false;
    }

    public final void replaceLoader(String key, AdLoaderBuilder loader) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String statusKey = prefixKey(key);
        Object origin = store.get(statusKey);
        if (loader != origin) {
            store.remove(statusKey);
            if (origin instanceof AdLoaderBuilder) {
                ((AdLoaderBuilder) origin).withListener(null);
            }
            if (loader != null) {
                put(statusKey, loader);
            }
        }
    }

    public final String prefixKey(String key) {
        return Strings.decode("") + key;
    }

    public static void setLoaderOf(AdCacheManager manager, String cacheKey, AdLoaderBuilder loader) {
        manager.replaceLoader(cacheKey, loader);
    }

    public static int getAdTypeOf(@NonNull Object item) {
        if (item == null) {
            return 0;
        }
        if (item instanceof AdAdapterBase) {
            return ((AdAdapterBase) item).getAdType();
        } else {
            if (item instanceof ItemLoader) {
                item = ((ItemLoader) item).getResult();
            }
            if (item != null && item instanceof AdAdapterBase) {
                return ((AdAdapterBase) item).getAdType();
            }
        }
        return 0;
    }

    @SuppressLint("DefaultLocale")
    public static String formatParams(int type, @Nullable String slotId, @Nullable String channel, @Nullable String extra) {
        return String.format(Strings.decode(""), type, slotId, channel, extra);
    }

    public static void recordEvent(String slotId, String event) {
    }

    /**
     * 主类广告请求逻辑
     */
    public static class AdLoaderBuilder {
        public List<String> excludedIds;

        public AdListener listener;
        public String slotId;
        public int adType = -1;
        public String extra = "";
        public String channel = "";
        public String cacheKey;
        public boolean skipCache = false;

        private static final int STATE_ORIGIN = 0, STATE_LOADING = 1, STATE_LOAD_DONE = 2, STATE_CLICKED = 3,
                STATE_IMPRESSION = 4, STATE_REWARDED = 5, STATE_VIDEO_COMPLETE = 6, STATE_SKIPPED = 7,
                STATE_DISMISSED = 8, STATE_VIDEO_EXPIRED = 9, STATE_CLOSED = 10;
        public int state = STATE_ORIGIN;

        public Map<String, AdAdapterBase> loaders = new HashMap<>(12);
        public boolean cacheable = true;

        public SceneStatistics.AdStatisticBuilder statistic;

        public AdLoaderBuilder withTimedAdStat(Context context) {
            if (context instanceof Activity) {
                TimedAdStat adaptee = new TimedAdStat((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withBannerAdLoader(Context context, int count) {
            if (context instanceof Activity) {
                BannerAdLoader adaptee = new BannerAdLoader((Activity) context, count);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withExpressLoader(Context context, int width, int height) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            NativeExpressAdHolder adaptee = new NativeExpressAdHolder(activity, width, height);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withSizedBannerLoader(Context context, int width, int height, int count) {
            if (context instanceof Activity) {
                BannerAdapter adaptee = new BannerAdapter((Activity) context, width, height, count);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withSizedLoader(Context context, int width, int height) {
            if (context instanceof Activity) {
                SizedAdLoader adaptee = new SizedAdLoader((Activity) context, width, height);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withViewlessLoader(Context context, int width, int height) {
            if (context instanceof Activity) {
                ViewlessAd adaptee = new ViewlessAd((Activity) context, width, height);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withTimedStatAd(Context context, String name, int id) {
            if (context instanceof Activity) {
                TimedStatAd adaptee = new TimedStatAd((Activity) context, name, id);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withFullScreenVideoAdController() {
            FullScreenVideoAdController adaptee = new FullScreenVideoAdController();
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withFullScreenVideoAdapter(Context context) {
            if (context instanceof Activity) {
                FullScreenVideoAdapter adaptee = new FullScreenVideoAdapter((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withSplashAdAdapter(Context context) {
            SplashAdAdapter adaptee = new SplashAdAdapter(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withFrameAd(Context context) {
            if (context instanceof Activity) {
                FrameAd adaptee = new FrameAd((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withFeedAdController(Context context, int width, int height) {
            if (context instanceof Activity) {
                int pixelWidth = (int) (width * DisplayUtils.getDensity(context));
                FeedAdController adaptee = new FeedAdController((Activity) context, pixelWidth, height);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public AdLoaderBuilder withNativeLoader(Context context) {
            NativeLoader adaptee = new NativeLoader(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withRewardVideoAdController(Context context) {
            RewardVideoAdController adaptee = new RewardVideoAdController();
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withFullScreenVideoAdLoader(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            FullScreenVideoAdLoader adaptee = new FullScreenVideoAdLoader(activity);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withFeedLoader(Context context) {
            FeedLoader adaptee = new FeedLoader(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withFeedAd(Context context) {
            if (context instanceof Activity) {
                FeedAd adaptee = new FeedAd((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withNoticeLoader(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            NoticeLoader adaptee = new NoticeLoader(activity);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withSplashAdController(Context context) {
            SplashAdController adaptee = new SplashAdController(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withSplashAdHolder(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            SplashAdHolder adaptee = new SplashAdHolder(activity);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withEmptyAd(Context context) {
            if (context instanceof Activity) {
                EmptyAd adaptee = new EmptyAd((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withInterstitialAdLoader(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            InterstitialAdLoader adaptee = new InterstitialAdLoader(activity);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withInterstitialAdSlot(Context context) {
            if (context instanceof Activity) {
                InterstitialAdSlot adaptee = new InterstitialAdSlot((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withFloatWindowAd(Context context) {
            if (context instanceof Activity) {
                FloatWindowAd adaptee = new FloatWindowAd((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoaderBuilder withStatistic(SceneStatistics.AdStatisticBuilder statistic) {
            this.statistic = statistic;
            return this;
        }

        public AdLoaderBuilder withRewardVideoAdHolder(Context context) {
            RewardVideoAdHolder adaptee = new RewardVideoAdHolder(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withRewardVideoAdapter(Context context) {
            if (context instanceof Activity) {
                RewardVideoAdapter adaptee = new RewardVideoAdapter((Activity) context);
                loaders.put(adaptee.getSdkName(), adaptee);
            }
            return this;
        }

        public AdLoaderBuilder withNativeFeedAdapter(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            NativeFeedAdapter adaptee = new NativeFeedAdapter(activity);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withDrawLoader(Context context) {
            DrawLoader adaptee = new DrawLoader(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withFullScreenVideoAd(Context context) {
            FullScreenVideoAd adaptee = new FullScreenVideoAd(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withInteractionAdapter(Context context) {
            InteractionAdapter adaptee = new InteractionAdapter(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withTitledLoader(Context context, String title, int position) {
            TitledAdLoader adaptee = new TitledAdLoader(context, title, position);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withSizedLoaders(Context context, int width, int height) {
            withSizedLoader(context, width, height);
            withViewlessLoader(context, width, height);
            withExpressLoader(context, width, height);
            withFeedLoader(context);
            withDrawLoader(context);
            withFeedAdController(context, width, height);
            withNativeFeedAdapter(context);
            return this;
        }

        public AdLoaderBuilder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdLoaderBuilder withPresetLoaders(Context context, int itemId, int count, int width) {
            withTitledLoader(context, Strings.decode(""), itemId);
            withTimedStatAd(context, Strings.decode(""), itemId);
            withRewardVideoAdHolder(context);
            withRewardVideoAdController(context);
            withRewardVideoAdapter(context);
            return this;
        }

        public void startLoad(@NonNull Context context) {
            loadAd(context, slotId);
        }

        public AdLoaderBuilder withSecondaryLoaders(Context context) {
            withFeedAd(context);
            withEmptyAd(context);
            withNativeUnifiedAdHolder(context);
            withNoticeLoader(context);
            withNativeAdSlot(context);
            return this;
        }

        public AdLoaderBuilder withTertiaryLoaders(Context context) {
            withNativeLoader(context);
            withFrameAd(context);
            withSplashAdHolder(context);
            withSplashAdController(context);
            withSplashAdAdapter(context);
            return this;
        }

        public AdLoaderBuilder withNativeAdSlot(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : AppContextLauncher.getInstance();
            NativeAdSlot adaptee = new NativeAdSlot(activity);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public AdLoaderBuilder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AdLoaderBuilder withDefaultLoaders(Context context) {
            withInteractionAdapter(context);
            withFloatWindowAd(context);
            withFullScreenVideoAd(context);
            withTimedAdStat(context);
            withInterstitialAdLoader(context);
            withFullScreenVideoAdLoader(context);
            withFullScreenVideoAdController();
            withInterstitialAdSlot(context);
            withFullScreenVideoAdapter(context);
            return this;
        }

        /**
         * 加载广告
         */
        public void loadAd(@NonNull Context context, @NonNull String slotId) {
            if (TextUtils.isEmpty(slotId)) {
                if (DebugFlags.isDebug()) {
                    throw new IllegalArgumentException(Strings.decode(""));
                }
                if (listener != null) {
                    listener.onAdError(null, Strings.decode(""));
                }
                return;
            }
            state = STATE_LOADING;
            this.slotId = slotId;
            cacheKey = buildCacheKey();

            AdListener proxy = new AdListener() {

                @Override
                public void onAdImpression(AdSourceInfo adapter) {
                    if (listener != null) {
                        listener.onAdImpression(adapter);
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                    setState(AdLoaderBuilder.this, STATE_IMPRESSION);
                }

                @Override
                public void onAdRequested(AdSourceInfo adapter) {
                    if (listener != null && listener instanceof AdListenerAdapter) {
                        ((AdListenerAdapter) listener).onAdRequested(adapter);
                    }
                }

                @Override
                public void onRenderSuccess() {
                    if (listener != null) {
                        listener.onRenderSuccess();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                    setState(AdLoaderBuilder.this, STATE_VIDEO_COMPLETE);
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                    setState(AdLoaderBuilder.this, STATE_SKIPPED);
                }

                @Override
                public void onAdLoaded(AdSourceInfo adapter) {
                    if (isCacheable(AdLoaderBuilder.this)) {
                        AdCacheManager.getInstance().put(getCacheKey(AdLoaderBuilder.this), adapter);
                    }
                    setState(AdLoaderBuilder.this, STATE_LOAD_DONE);
                    if (listener != null) {
                        listener.onAdLoaded(adapter);
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                }

                @Override
                public void onAdStart() {
                    if (listener != null) {
                        listener.onAdStart();
                    }
                }

                @Override
                public void onAdClicked(AdSourceInfo adapter) {
                    setState(AdLoaderBuilder.this, STATE_CLICKED);
                    StoreProvider.getInstance().record(adType, AdLoaderBuilder.this.slotId, channel, extra);
                    if (listener != null) {
                        listener.onAdClicked(adapter);
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                }

                @Override
                public void onAdDismissed() {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                    setState(AdLoaderBuilder.this, STATE_DISMISSED);
                }

                @Override
                public void onAdRewarded(AdSourceInfo adapter) {
                    Object result = adapter;
                    if (listener != null && listener instanceof AdListenerAdapter) {
                        ((AdListenerAdapter) listener).onAdRewarded(adapter);
                    }
                    for (AdListenerRegistry.ChannelListener channelListener : AdListenerRegistry.listeners) {
                        channelListener.onAdEvent(channel);
                    }
                    if (adapter instanceof ItemLoader) {
                        result = ((ItemLoader) adapter).getResult();
                    }
                    if (result instanceof AdLifecycle || result instanceof ActivityAdListener) {
                        AdCacheManager.getInstance().remove(getCacheKey(AdLoaderBuilder.this));
                        ActivityTracker.getInstance().setTag(null);
                    }
                    setState(AdLoaderBuilder.this, STATE_REWARDED);
                }

                @Override
                public void onAdExpired() {
                    if (listener != null) {
                        listener.onAdExpired();
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                    setState(AdLoaderBuilder.this, STATE_VIDEO_EXPIRED);
                }

                @Override
                public void onAdError(AdSourceInfo sourceInfo, String msg) {
                    setState(AdLoaderBuilder.this, STATE_LOAD_DONE);
                    if (listener != null) {
                        listener.onAdError(sourceInfo, msg);
                    }
                    AdCacheManager.setLoaderOf(AdCacheManager.getInstance(), getCacheKey(AdLoaderBuilder.this), null);
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    AdCacheManager.logEvent(AdLoaderBuilder.this.slotId, Strings.decode(""));
                    setState(AdLoaderBuilder.this, STATE_CLOSED);
                }
            };

            if (!skipCache) {
                Object origin = AdCacheManager.getInstance().get(cacheKey);
                if (origin != null) {
                    if (origin instanceof AdAdapterBase) {
                        final AdAdapterBase adapter = (AdAdapterBase) origin;
                        if (adapter.isValid()) {
                            adapter.setListener(proxy);
                            state = STATE_LOAD_DONE;
                            if (listener != null) {
                                listener.onAdLoaded(adapter);
                                return;
                            }
                        }
                    }
                    AdCacheManager.getInstance().clear(cacheKey, false);
                }
            }
            final ItemLoader loader = new ItemLoader(AppContext.getInstance(), slotId);
            if (loaders.size() > 0) {
                AdAdapterBase[] adapters = loaders.values().toArray(new AdAdapterBase[0]);
                for (AdAdapterBase adapter : adapters) {
                    adapter.bindListener(loader);
                    adapter.setPlacement(channel);
                    adapter.setSlotId(slotId);
                    adapter.setStatBuilder(statistic);
                    adapter.setCacheKey(cacheKey);
                }
                loader.registerItems(adapters);
            }
            loader.setListener(proxy);
            loader.setTag(channel);
            if (excludedIds == null) {
                loader.startEmpty();
            } else {
                loader.start(excludedIds);
            }
            AdCacheManager.logEvent(this.slotId, Strings.decode(""));
        }

        public AdLoaderBuilder withAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public boolean isLoading() {
            return state == STATE_LOADING;
        }

        public Map<String, AdAdapterBase> getLoaders() {
            return loaders;
        }

        /* 由渠道、广告位和类型组成的缓存键 */
        public String buildCacheKey() {
            String builder = String.format(Locale.ENGLISH, Strings.decode(""),
                    channel, slotId, adType);
            if (!TextUtils.isEmpty(extra)) {
                builder += Strings.decode("") + extra;
            }
            return builder;
        }

        public AdLoaderBuilder withNativeUnifiedAdHolder(Context context) {
            NativeUnifiedAdHolder adaptee = new NativeUnifiedAdHolder(context);
            loaders.put(adaptee.getSdkName(), adaptee);
            return this;
        }

        public static String getCacheKey(AdLoaderBuilder builder) {
            return builder.cacheKey;
        }

        public static int getAdTypeOf(AdLoaderBuilder builder) {
            return builder.adType;
        }

        public static String getExtraOf(AdLoaderBuilder builder) {
            return builder.extra;
        }

        public static String getSlotIdOf(AdLoaderBuilder builder) {
            return builder.slotId;
        }

        public static String getChannelOf(AdLoaderBuilder builder) {
            return builder.channel;
        }

        public static boolean isCacheable(AdLoaderBuilder loader) {
            return loader.cacheable;
        }

        public static AdListener getListener(AdLoaderBuilder builder) {
            return builder.listener;
        }

        public static int setState(AdLoaderBuilder builder, int state) {
            builder.state = state;
            return state;
        }


    }
}
