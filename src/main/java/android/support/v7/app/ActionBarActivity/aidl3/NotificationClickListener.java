/*
 * In-process form of the three notification events, each taking a DownloadInfo and returning a
 * boolean result.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * 下载通知点击回调接口
 */
public interface NotificationClickListener {
    boolean onClickNotification(DownloadInfo info);

    boolean onCancelNotification(DownloadInfo info);

    boolean onDismissNotification(DownloadInfo info);
}
