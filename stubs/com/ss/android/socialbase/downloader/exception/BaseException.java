// Stand-in for com.ss.android.socialbase.downloader.exception.BaseException of the Pangle
// (ByteDance) downloader library: a checked, parcelable exception with an error code.
package com.ss.android.socialbase.downloader.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds an int error code; parcelling writes only the code and message, so the rebuilt exception
 * has no cause.
 */
public class BaseException extends Exception implements Parcelable {
    private final int errorCode;

    public BaseException(int code, Throwable cause) {
        super(cause);
        this.errorCode = code;
    }

    public BaseException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(getMessage());
    }

    public static final Creator<BaseException> CREATOR = new Creator<BaseException>() {
        @Override
        public BaseException createFromParcel(Parcel in) {
            return new BaseException(in.readInt(), in.readString());
        }

        @Override
        public BaseException[] newArray(int size) {
            return new BaseException[size];
        }
    };
}
