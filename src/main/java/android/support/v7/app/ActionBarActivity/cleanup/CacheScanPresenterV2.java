/*
 * Drives the same scanning animation as CacheScanPresenter for the V2 scan view and exposes six
 * junk groups (cache, residual, apk, ad, memory, system) read from CacheStore.getInstance().
 * startScan subscribes to a 100 ms interval, whose ticks pass a fixed filter and are shown on the
 * main thread as one of 22 sample paths in a cycle. With scanning false, the view gets one
 * onScanProgress(false, "") and every tick is dropped.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.CacheStore;
import android.support.v7.app.ActionBarActivity.contract.CacheScanV2Contract;
import android.support.v7.app.ActionBarActivity.contract.CacheScanV2View;
import android.support.v7.app.ActionBarActivity.entity.JunkGroup;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CacheScanPresenterV2 extends BasePresenter<CacheScanV2View> implements CacheScanV2Contract {
    public final CacheStore cacheStore;
    /**
     * The modulus in startScan is the literal 22, this array's length, so it must change together
     * with the entry count, or entries are skipped or the index runs past the end.
     */
    public static final String[] cachePaths = {"Android/data/com.activision.callofduty.heroes/cache/UnityShaderCache", "Android/data/mobi.infolife.ezweather/cache", "Android/data/net.giosis.shopping.jp/files/PageLog", "Android/data/net.giosis.shopping.jp/files/Log", "Android/data/net.giosis.shopping.jp/files/ContentsNew", "Android/data/net.giosis.shopping.jp/cache", "TunnyBrowser/app_appcache", "TunnyBrowser/feedback", "Android/data/mobi.mgeek.TunnyBrowser/cache/images", "TunnyBrowser/cache", "TunnyBrowser/files/EN/adblock", "Android/data/com.ea.gp.minions/files/.vungle", "moji/crash", "moji/ugcImgCache", "moji/temp", "Android/data/jp.co.bandainamcoent.BNEI0242/cache/UnityShaderCache", "360/MobileSafe/temp", "360/MobileSafe/persistence/data", "flashscore/image", "Android/data/jp.recochoku.android.store/albumthumbs", "Android/data/com.square_enix.hoshinodqjp/files/html/css", ".data/mail"};

    public CacheScanPresenterV2(Context context) {
        super(context);
        // Takes the store from CacheStore.getInstance() instead of constructing one, as
        // CacheScanPresenter does with its repository.
        this.cacheStore = CacheStore.getInstance();
    }

    /**
     * Returns value unchanged and ignores the tick; CacheScanV2TickFilter calls it and discards
     * the result.
     */
    public static boolean passThrough(boolean value, Long tick) throws Exception {
        return value;
    }

    public JunkGroup getCacheJunk() {
        return this.cacheStore.getCacheJunk();
    }

    public JunkGroup getResidualJunk() {
        return this.cacheStore.getResidualJunk();
    }

    public JunkGroup getApkJunk() {
        return this.cacheStore.getApkJunk();
    }

    public JunkGroup getAdJunk() {
        return this.cacheStore.getAdJunk();
    }

    public JunkGroup getMemoryJunk() {
        return this.cacheStore.getMemoryJunk();
    }

    public JunkGroup getSystemJunk() {
        return this.cacheStore.getSystemJunk();
    }

    public void startScan(final boolean scanning) {
        if (!scanning) {
            getView().onScanProgress(false, "");
        }
        // Every 100 ms, show one of the sample paths as the path being scanned.
        addDisposable(Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).filter(new CacheScanV2TickFilter(scanning)).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) tick -> {
            // Example: tick 5 shows entry 5, and tick 27 shows entry 5 again, since 27 % 22 is 5.
            getView().onScanProgress(scanning, cachePaths[(int) (tick % 22L)]);
        }));
    }
}
