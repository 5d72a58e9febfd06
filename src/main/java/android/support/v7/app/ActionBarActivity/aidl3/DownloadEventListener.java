package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.annotation.Nullable;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * 下载事件监听接口
 */
public interface DownloadEventListener {
    /**
     * @param downloadInfo 下载任务信息
     * @param eventTag 事件标识
     */
    void onEvent(@Nullable DownloadInfo downloadInfo, @Nullable String eventTag);
}
