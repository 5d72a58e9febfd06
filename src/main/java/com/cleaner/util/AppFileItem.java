/*
 * Holds one file a scan found, its path and size in bytes, as an immutable value; toString shows
 * both, for example "/a/b.apk (2048)".
 */
package com.cleaner.util;

/**
 * One file a scan found: its path and its size in bytes.
 */
public class AppFileItem {

    private final String path;
    private final long size;

    public AppFileItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path + " (" + size + ")";
    }
}
