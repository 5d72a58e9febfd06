/*
 * Immutable app row whose identity is only its package name.
 */
package com.weldatec.clean.bean.softwaremanagement;

import android.graphics.drawable.Drawable;

/** An installed user app in the app manager. Equal by package name, so a selection matches reloaded rows. */
public class SoftInfo {

    private final String packageName;
    private final String appName;
    private final long size;
    private final Drawable icon;
    private final boolean running;

    public SoftInfo(String packageName, String appName, long size, Drawable icon, boolean running) {
        this.packageName = packageName;
        this.appName = appName;
        this.size = size;
        this.icon = icon;
        this.running = running;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean equals(Object o) {
        // Name, size, icon and running are ignored, so a reloaded row with a new size still equals
        // the old one. Null and other types give false.
        return o instanceof SoftInfo && packageName.equals(((SoftInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, so rows work as keys in hash sets and maps; both methods need a
        // non-null packageName.
        return packageName.hashCode();
    }
}
