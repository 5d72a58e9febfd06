/*
 * Gives the view the app list from AppListRepository.getInstance(), sorted by AppItem's natural
 * order. If the repository reports itself loaded, the cached list is sorted and handed over at
 * once on the calling thread. Otherwise it is loaded on an io thread and delivered on the main
 * thread. reloadSortedList always fetches anew, by that same async path.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.clean.service.AppListRepository;
import android.support.v7.app.ActionBarActivity.contract.SortedListContract;
import android.support.v7.app.ActionBarActivity.contract.SortedListView;
import android.support.v7.app.ActionBarActivity.entity.AppItem;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SortedListPresenter extends BasePresenter<SortedListView> implements SortedListContract {
    public AppListRepository softManager;

    public SortedListPresenter(Context context) {
        super(context);
        this.softManager = AppListRepository.getInstance();
    }

    public void loadSortedList() {
        if (this.softManager.isLoaded()) {
            SortedListView view = getView();
            // With no view attached, the cached branch does nothing, and nothing retries later.
            if (view != null) {
                List<AppItem> items = this.softManager.getCachedItems();
                // Collections.sort reorders, in place, the very list object that getCachedItems
                // returned.
                Collections.sort(items);
                view.onItemsLoaded(items);
            }
        } else {
            addDisposable(this.softManager.loadItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<AppItem>>) items -> {
                // The view is looked up at delivery time because it may have detached while
                // loading ran.
                SortedListView view = getView();
                if (view != null) {
                    Collections.sort(items);
                    view.onItemsLoaded(items);
                }
            }));
        }
    }

    /**
     * Ignores isLoaded and always asks the repository to reload.
     */
    public void reloadSortedList() {
        addDisposable(this.softManager.reloadItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<AppItem>>) items -> {
            SortedListView view = getView();
            if (view != null) {
                Collections.sort(items);
                view.onItemsLoaded(items);
            }
        }));
    }
}
