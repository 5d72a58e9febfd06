/*
 * Holds a chunk's id, its index and three byte offsets kept as longs, and copies them through a
 * Parcel.
 */
package android.support.v7.app.ActionBarActivity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One downloaded range (chunk) of a download.
 */
public class SegmentInfo implements Parcelable {
    public int id;
    public int index;
    public long startOffset;
    public long endOffset;
    public long currentOffset;

    public SegmentInfo() {
    }

    /**
     * Reads the two ints and then the three longs in writeToParcel's order. Changing either side
     * alone shifts every later value.
     */
    protected SegmentInfo(Parcel in) {
        id = in.readInt();
        index = in.readInt();
        startOffset = in.readLong();
        endOffset = in.readLong();
        currentOffset = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(index);
        dest.writeLong(startOffset);
        dest.writeLong(endOffset);
        dest.writeLong(currentOffset);
    }

    /**
     * Required by Parcelable. newArray only allocates, so every slot is null.
     */
    public static final Creator<SegmentInfo> CREATOR = new Creator<SegmentInfo>() {
        @Override
        public SegmentInfo createFromParcel(Parcel in) {
            return new SegmentInfo(in);
        }

        @Override
        public SegmentInfo[] newArray(int size) {
            return new SegmentInfo[size];
        }
    };
}
