// Stand-in for com.ss.android.socialbase.downloader.constants.g of the Pangle (ByteDance)
// downloader library: the listener channels of a download task.
package com.ss.android.socialbase.downloader.constants;

public enum g {
    MAIN, SUB, NOTIFICATION
}
