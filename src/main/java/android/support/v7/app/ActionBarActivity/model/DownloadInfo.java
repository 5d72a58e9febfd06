/*
 * Holds a download's id, status, byte counts, flags, file name and last error, and copies them to
 * a Parcel and back so the record can cross process boundaries. The getters only read fields. The
 * Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package android.support.v7.app.ActionBarActivity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * One download's record as the downloader hands it around, in process and across binders.
 */
public class DownloadInfo implements Parcelable {
    public int id;
    public int status;
    public long curBytes;
    public long totalBytes;
    public long timestamp;
    public boolean trackEnabled;
    public boolean waitingNotifyDisabled;
    public String fileName;
    public BaseException exception;
    // Stays in this process: it is not parcelled.
    public Object extraValue;

    public DownloadInfo() {
    }

    /**
     * Reads fields in exactly writeToParcel's order: two ints, three longs, two booleans, the
     * name, then the exception. Reorder one side and every later field misreads. extraValue is
     * left null here.
     */
    protected DownloadInfo(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        curBytes = in.readLong();
        totalBytes = in.readLong();
        timestamp = in.readLong();
        // Booleans travel as ints, and any non-zero value reads as true.
        trackEnabled = in.readInt() != 0;
        waitingNotifyDisabled = in.readInt() != 0;
        fileName = in.readString();
        // A leading int says whether a BaseException follows. A 0 leaves exception null, so an
        // absent error comes back from the round trip as null.
        if (in.readInt() != 0) {
            exception = BaseException.CREATOR.createFromParcel(in);
        }
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    /**
     * Same value as getCurBytes, under a second name.
     */
    public long getCurrentBytes() {
        return getCurBytes();
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isTrackEnabled() {
        return trackEnabled;
    }

    public boolean isWaitingNotifyDisabled() {
        return waitingNotifyDisabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFileName() {
        return fileName;
    }

    public BaseException getException() {
        return exception;
    }

    // A plain record has no store to reload from.
    public void refresh() {
    }

    public void setExtraValue(Object extraValue) {
        this.extraValue = extraValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeLong(curBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(timestamp);
        dest.writeInt(trackEnabled ? 1 : 0);
        dest.writeInt(waitingNotifyDisabled ? 1 : 0);
        dest.writeString(fileName);
        // The flag must be written before the exception so the reader knows whether to parse one.
        if (exception != null) {
            dest.writeInt(1);
            exception.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
