/*
 * Builds a full-size ScrollView holding a vertical LinearLayout, registers itself on the adapter,
 * and rebuilds one row per item on each refresh. Rows come from the ListItemHandler, and adding
 * goes through the adapter, so the list content lives only in the adapter.
 */
package android.support.v7.app.ActionBarActivity.scanlist;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.handler.ListItemHandler;
import android.support.v7.app.ActionBarActivity.model.ScanItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A vertical scrolling list of the shared model's rows; a new one starts an empty list. */
public class ScanListView {
    private final ScanListAdapter adapter;
    private final ListItemHandler handler;
    private final ScrollView scrollView;
    private final LinearLayout rows;

    public ScanListView(ScanListAdapter adapter, FragmentActivity activity, ListItemHandler handler) {
        this.adapter = adapter;
        this.handler = handler;
        scrollView = new ScrollView(activity);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        // Clearing before registering means rows from an earlier screen never show in this one.
        // The last view built is the one notifyChanged reaches.
        adapter.items.clear();
        adapter.view = this;
    }

    public View getView() {
        return scrollView;
    }

    public void addItem(ScanItem item) {
        adapter.addItem(item);
    }

    public void refresh() {
        // Drops every row and recreates all of them in list order, so each refresh costs one
        // createRow call per item, even for rows that did not change.
        rows.removeAllViews();
        for (ScanItem item : adapter.items) {
            rows.addView(handler.createRow(rows.getContext(), item));
        }
    }
}
