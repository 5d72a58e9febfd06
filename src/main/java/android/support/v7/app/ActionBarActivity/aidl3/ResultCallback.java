/*
 * Defines a binder callback that carries a download's outcome to another process: a DownloadInfo,
 * a BaseException and an int code. The proxy flattens the two objects into the Parcel, each behind
 * a presence flag, and then writes the code. Stub.onTransact reads the same three fields in that
 * order, rebuilds the objects through their CREATORs and calls onResult. Either object may be
 * null, and the code is always sent.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * A task's result, across processes.
 */
public interface ResultCallback extends IInterface {
    void onResult(DownloadInfo downloadInfo, BaseException e, int code) throws RemoteException;

    public static abstract class Stub extends Binder implements ResultCallback {
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.ResultCallback";
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof ResultCallback) ? (ResultCallback) iIn : new ResultCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Each object is preceded by an int flag. A flag of 0 means null with no
                    // object data after it, so the CREATOR must not run in that case, or the later
                    // fields would be read at the wrong place.
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    BaseException _e = data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null;
                    // The code is read last because the proxy writes it after both objects;
                    // reordering on one side alone shifts every field.
                    int _code = data.readInt();
                    this.onResult(_downloadInfo, _e, _code);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class ResultCallbackProxy implements ResultCallback {
            public IBinder remote;

            public ResultCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(DownloadInfo downloadInfo, BaseException e, int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the parcelled DownloadInfo, or 0 alone for null,
                    // matching the flag check in the Stub.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The exception uses the same flag scheme and is flattened by BaseException's
                    // own writeToParcel.
                    if (e != null) {
                        data.writeInt(1);
                        e.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(code);
                    this.remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
