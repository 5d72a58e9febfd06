/*
 * title and type are final. The remaining fields are mutable display state that is set after
 * construction and starts as null, 0 or false.
 */
package android.support.v7.app.ActionBarActivity.model;

import android.graphics.drawable.Drawable;

/** One row of the speed-up page's scan list: a group header (type 0) or an app (type 1). */
public class ScanItem {
    public final String title;
    public final int type;
    public String appName;
    public Drawable icon;
    public String groupTitle;
    public int displayMode;
    public boolean checked;
    public boolean expanded;

    public ScanItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Only stores the flag; nothing here updates other rows or a group header.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
