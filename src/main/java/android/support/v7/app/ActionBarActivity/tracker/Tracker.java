/*
 * Holds the values of one download as they change. The setters or update(DownloadInfo) overwrite
 * the public fields, which are not synchronized, and TrackerManager finds the tracker by its final
 * id.
 */
package android.support.v7.app.ActionBarActivity.tracker;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Status and bytes of one download's notification. A host subclass would post the notification.
 */
public class Tracker {
    /**
     * The key under which TrackerManager stores this tracker.
     */
    public final int id;
    public long curBytes;
    public long totalBytes;
    public int status;

    public Tracker(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    /**
     * Only the status is stored here. A subclass that needs the exception or the completed flag
     * must read them itself.
     */
    public void onStatusChange(int status, BaseException baseException, boolean completed) {
        this.status = status;
    }

    /**
     * Copies all three values from the info, replacing whatever the setters left.
     */
    public void update(DownloadInfo info) {
        this.curBytes = info.getCurBytes();
        this.totalBytes = info.getTotalBytes();
        this.status = info.getStatus();
    }

    public void updateProgress(long curBytes, long totalBytes) {
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
    }
}
