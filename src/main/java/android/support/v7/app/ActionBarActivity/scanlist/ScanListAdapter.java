/*
 * Keeps the shared list of scan items and redraws it through whichever ScanListView registered
 * itself last; that view reads and clears items directly.
 */
package android.support.v7.app.ActionBarActivity.scanlist;

import android.support.v7.app.ActionBarActivity.model.ScanItem;

import java.util.ArrayList;
import java.util.List;

/** The one shared model of the scan list; the attached ScanListView draws it. */
public class ScanListAdapter {
    private static final ScanListAdapter INSTANCE = new ScanListAdapter();

    final List<ScanItem> items = new ArrayList<>();
    ScanListView view;

    public static ScanListAdapter getInstance() {
        return INSTANCE;
    }

    /** The same item added twice (through the view and the model) is one row. */
    public void addItem(ScanItem item) {
        // contains goes by ScanItem.equals and scans the whole list, so each add is linear in the
        // list size.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    /**
     * Nothing is redrawn until this is called, since addItem only changes the list; with no view
     * attached it returns without drawing.
     */
    public void notifyChanged(boolean changed) {
        if (view != null) {
            view.refresh();
        }
    }
}
