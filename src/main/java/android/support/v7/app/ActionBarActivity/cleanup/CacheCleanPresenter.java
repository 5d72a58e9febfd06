/*
 * Runs cache cleaning or resetting off the main thread and brackets the work with start and finish
 * callbacks to the view. Each method calls onCleanStart on the caller's thread and runs the
 * CacheCleaner step on an io thread inside a map over one placeholder item. It then calls
 * onCleanFinished on the main thread. Both subscriptions are passed to addDisposable.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleaner.CacheCleaner;
import android.support.v7.app.ActionBarActivity.contract.CacheCleanContract;
import android.support.v7.app.ActionBarActivity.contract.CacheCleanView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CacheCleanPresenter extends BasePresenter<CacheCleanView> implements CacheCleanContract {
    public CacheCleanPresenter(Context context) {
        super(context);
    }

    public void cleanCacheAsync() {
        // Called before subscribing, so the view sees the start before any work begins; a view
        // must be attached, because viewRef.get() is dereferenced directly.
        viewRef.get().onCleanStart();
        // The empty string is only a trigger: map passes it through unchanged and the consumer
        // ignores it.
        addDisposable(Observable.just("").subscribeOn(Schedulers.io()).map(new Function() {
            public Object runClean(String str) throws Exception {
                CacheCleaner.cleanCache();
                return str;
            }

            @Override
            public Object apply(Object obj) throws Exception {
                String str = (String) obj;
                runClean(str);
                return str;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // Reached only when cleanCache returns without throwing.
                viewRef.get().onCleanFinished();
            }
        }));
    }

    /**
     * Same flow as cleanCacheAsync, with resetCache in place of cleanCache.
     */
    public void resetCacheAsync() {
        viewRef.get().onCleanStart();
        addDisposable(Observable.just("").subscribeOn(Schedulers.io()).map(new Function() {
            public Object runReset(String str) throws Exception {
                CacheCleaner.resetCache();
                return str;
            }

            @Override
            public Object apply(Object obj) throws Exception {
                String str = (String) obj;
                runReset(str);
                return str;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                viewRef.get().onCleanFinished();
            }
        }));
    }
}
