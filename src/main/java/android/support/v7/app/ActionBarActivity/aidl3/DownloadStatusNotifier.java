/*
 * Turns download lifecycle callbacks into status codes for per-download Tracker objects, which
 * TrackerManager holds and looks up by download id. Each overridden callback first runs the
 * BaseDownloadListener behavior and then calls notifyStatus with a fixed code. The exceptions are
 * onPrepare, which registers a tracker first, and onProgress, which only updates progress.
 * Subclasses supply createTracker, which is used whenever TrackerManager has no tracker for the
 * id.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import com.ss.android.socialbase.downloader.exception.BaseException;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.tracker.Tracker;
import android.support.v7.app.ActionBarActivity.tracker.TrackerManager;

/**
 * 下载状态通知器
 *
 */
public abstract class DownloadStatusNotifier extends BaseDownloadListener implements ExtendedListener {

    @Override
    public void onPrepare(DownloadInfo info) {
        super.onPrepare(info);
        // Registration runs before notifyStatus so that the lookup there finds the tracker just
        // added.
        registerTracker(info);
        notifyStatus(1, info, null, true);
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException baseException) {
        super.onFailed(info, baseException);
        notifyStatus(-1, info, baseException, false);
    }

    @Override
    public void onProgress(DownloadInfo info) {
        super.onProgress(info);
        updateTrackerProgress(info);
    }

    @Override
    public void onPaused(DownloadInfo info) {
        super.onPaused(info);
        notifyStatus(-2, info, null, false);
    }

    @Override
    public void onResumed(DownloadInfo info) {
        super.onResumed(info);
        notifyStatus(2, info, null, false);
    }

    @Override
    public void onSuccessful(DownloadInfo info) {
        super.onSuccessful(info);
        notifyStatus(-3, info, null, false);
    }

    /**
     * Unlike the other callbacks, this one does not call the superclass method, and it skips
     * notification when info reports isWaitingNotifyDisabled.
     */
    @Override
    public void onWaiting(DownloadInfo info) {
        if (info != null && !info.isWaitingNotifyDisabled()) {
            notifyStatus(11, info, null, true);
        }
    }

    /**
     * 将状态交给对应的追踪器；状态 4 不上报，状态 -3 时已下载大小记为总大小
     */
    public final void notifyStatus(int downloadStatus, DownloadInfo info, BaseException baseException, boolean completed) {
        if (info == null) return;
        if (!info.isTrackEnabled()) return;
        // Code 4 is dropped here; updateTrackerProgress, which acts only while the download status
        // is 4, handles that case.
        if (downloadStatus == 4) return;

        Tracker tracker = TrackerManager.getInstance()
                .getTracker(info.getId());
        if (tracker == null) {
            tracker = this.createTracker();
        }

        tracker.setTotalBytes(info.getTotalBytes());
        // For code -3 the current bytes are set to the total, so with a total of 1000 and 990
        // read, the tracker sees 1000 of 1000.
        if (downloadStatus == -3) {
            tracker.setCurBytes(info.getTotalBytes());
        } else {
            tracker.setCurBytes(info.getCurBytes());
        }

        tracker.onStatusChange(downloadStatus, baseException, completed);
    }

    /**
     * 创建下载追踪器
     */
    public abstract Tracker createTracker();

    public final void registerTracker(DownloadInfo info) {
        if (info == null) return;
        if (!info.isTrackEnabled()) return;
        Tracker tracker = TrackerManager.getInstance().getTracker(info.getId());
        if (tracker == null) {
            tracker = this.createTracker();
            TrackerManager.getInstance().addTracker(tracker);
        } else {
            // An existing tracker for this id is refreshed from info instead of being replaced.
            tracker.update(info);
        }
    }

    public final void updateTrackerProgress(DownloadInfo info) {
        if (info == null) return;
        if (!info.isTrackEnabled()) return;
        if (info.getStatus() != 4) return;
        Tracker tracker = TrackerManager.getInstance().getTracker(info.getId());
        if (tracker == null) {
            tracker = this.createTracker();
        }

        tracker.updateProgress(info.getCurBytes(), info.getTotalBytes());
    }
}
