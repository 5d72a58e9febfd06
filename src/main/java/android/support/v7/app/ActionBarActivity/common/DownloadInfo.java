/*
 * Keeps a snapshot of a download's progress, status, timestamp and file name. loadFrom copies
 * these from the model DownloadInfo, and equals and hashCode compare snapshots field by field.
 */
package android.support.v7.app.ActionBarActivity.common;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.Arrays;

public class DownloadInfo {
    /**
     * These -1 defaults mark numeric fields that no loadFrom call has filled yet.
     */
    public long currentBytes = -1L;
    public long totalBytes = -1L;
    public int status = -1;
    public long timestamp = -1;
    public String fileName;

    public void loadFrom(android.support.v7.app.ActionBarActivity.model.DownloadInfo downloadInfo) {
        // A null source leaves every field at its previous value.
        if (downloadInfo == null) return;
        currentBytes = downloadInfo.getCurrentBytes();
        status = downloadInfo.getStatus();
        totalBytes = downloadInfo.getTotalBytes();
        timestamp = downloadInfo.getTimestamp();
        fileName = downloadInfo.getFileName();
        BaseException baseException = downloadInfo.getException();
        if (baseException != null) {
            baseException.getErrorCode();
        }
        // refresh is called on the source only after its values have been copied here.
        downloadInfo.refresh();
    }

    @Override
    public boolean equals(Object obj) {
        // Any argument that is not a DownloadInfo falls back to Object.equals, which is identity
        // and false for null.
        if (!(obj instanceof DownloadInfo) || obj == null) return super.equals(obj);
        DownloadInfo downloadInfo = (DownloadInfo) obj;
        boolean isCurrentBytesEqual = this.currentBytes == downloadInfo.currentBytes;
        boolean isStatusEqual = this.status == downloadInfo.status;
        boolean isTimeStampEqual = this.timestamp == downloadInfo.timestamp;
        // Null and empty names count as equal, so null against "" matches, while "a" against ""
        // does not. totalBytes is not part of the comparison.
        boolean isFileNameEqual = (TextUtils.isEmpty(this.fileName) && TextUtils.isEmpty(downloadInfo.fileName)) ||
                (!TextUtils.isEmpty(this.fileName) && !TextUtils.isEmpty(downloadInfo.fileName) && this.fileName.equals(downloadInfo.fileName));
        return isCurrentBytesEqual && isStatusEqual && isTimeStampEqual && isFileNameEqual;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with the numbers boxed into the
        // Object array.
        return Arrays.hashCode(new Object[]{currentBytes, status, timestamp, fileName});
    }
}
