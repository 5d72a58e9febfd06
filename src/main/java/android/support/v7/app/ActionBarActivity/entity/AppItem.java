/*
 * Immutable holder of an app's package name, label and icon, with fields fixed at construction.
 */
package android.support.v7.app.ActionBarActivity.entity;

import android.graphics.drawable.Drawable;

/** An installed user app for the app-lock list; ordered by label, case ignored. */
public class AppItem implements Comparable<AppItem> {

    public final String packageName;
    public final String label;
    public final Drawable icon;

    public AppItem(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public int compareTo(AppItem other) {
        // CASE_INSENSITIVE_ORDER throws on a null label, so both labels must be set. "mail" and
        // "Mail" compare as equal, so their order after sorting is not defined by this method.
        return String.CASE_INSENSITIVE_ORDER.compare(label, other.label);
    }
}
