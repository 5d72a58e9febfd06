/*
 * A single callback that delivers a loaded list of AppItem entries to the view.
 */
package android.support.v7.app.ActionBarActivity.contract;

import android.support.v7.app.ActionBarActivity.entity.AppItem;

import java.util.List;

public interface SortedListView {
    void onItemsLoaded(List<AppItem> items);
}
