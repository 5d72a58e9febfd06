/*
 * Drives a scanning animation for the cache-scan view and exposes cache and temp junk groups from
 * a CacheRepository built for each presenter. startScan subscribes to a 100 ms interval, whose
 * ticks pass a fixed filter and reach the view on the main thread as one of 22 sample paths in a
 * cycle. With scanning false, the view gets a single onScanProgress(false, "") and no tick gets
 * through.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.CacheRepository;
import android.support.v7.app.ActionBarActivity.contract.CacheScanContract;
import android.support.v7.app.ActionBarActivity.contract.CacheScanView;
import android.support.v7.app.ActionBarActivity.entity.JunkGroup;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CacheScanPresenter extends BasePresenter<CacheScanView> implements CacheScanContract {
    public final CacheRepository cacheManager;
    /**
     * The modulus in startScan is the literal 22, this array's length. Changing the number of
     * entries without changing that literal either skips entries or indexes past the end.
     */
    public static final String[] cachePaths = {"Android/data/com.activision.callofduty.heroes/cache/UnityShaderCache", "Android/data/mobi.infolife.ezweather/cache", "Android/data/net.giosis.shopping.jp/files/PageLog", "Android/data/net.giosis.shopping.jp/files/Log", "Android/data/net.giosis.shopping.jp/files/ContentsNew", "Android/data/net.giosis.shopping.jp/cache", "TunnyBrowser/app_appcache", "TunnyBrowser/feedback", "Android/data/mobi.mgeek.TunnyBrowser/cache/images", "TunnyBrowser/cache", "TunnyBrowser/files/EN/adblock", "Android/data/com.ea.gp.minions/files/.vungle", "moji/crash", "moji/ugcImgCache", "moji/temp", "Android/data/jp.co.bandainamcoent.BNEI0242/cache/UnityShaderCache", "360/MobileSafe/temp", "360/MobileSafe/persistence/data", "flashscore/image", "Android/data/jp.recochoku.android.store/albumthumbs", "Android/data/com.square_enix.hoshinodqjp/files/html/css", ".data/mail"};

    public CacheScanPresenter(Context context) {
        super(context);
        this.cacheManager = new CacheRepository();
    }

    /**
     * Returns value unchanged and ignores the tick; CacheScanTickFilter calls it and discards the
     * result.
     */
    public static boolean passThrough(boolean value, Long tick) throws Exception {
        return value;
    }

    public JunkGroup getCacheItems() {
        return this.cacheManager.getCacheItems();
    }

    public JunkGroup getTempItems() {
        return this.cacheManager.getTempItems();
    }

    /**
     * Each call subscribes a new interval of its own.
     */
    public void startScan(final boolean scanning) {
        if (!scanning) {
            getView().onScanProgress(false, "");
        }
        // Every 100 ms, show one of the sample paths as the path being scanned.
        addDisposable(Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).filter(new CacheScanTickFilter(scanning)).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) tick -> {
            // Example: tick 0 shows entry 0, tick 21 the last entry, and tick 22 wraps back to
            // entry 0, so one full cycle takes 2.2 s.
            getView().onScanProgress(scanning, cachePaths[(int) (tick % 22L)]);
        }));
    }
}
