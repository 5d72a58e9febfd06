/*
 * Defines the binder form of a task handler with two calls on a DownloadInfo: handle, which
 * returns nothing, and needHandle, which returns a boolean. Both proxy methods write the
 * descriptor token, then an int presence flag and, when the argument is non-null, the parcelled
 * DownloadInfo. Stub.onTransact mirrors this by reading the flag before calling
 * DownloadInfo.CREATOR, so a null argument arrives as null. Codes 1 and 2 route to handle and
 * needHandle. Here handle declares only RemoteException.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * A task handler, across processes.
 */
public interface TaskHandlerService extends IInterface {
    void handle(DownloadInfo downloadInfo) throws RemoteException;

    boolean needHandle(DownloadInfo downloadInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements TaskHandlerService {
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.TaskHandlerService";
        /**
         * These codes pick the method on the wire and must be the same on both sides.
         */
        static final int TRANSACTION_handle = 1;
        static final int TRANSACTION_needHandle = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself within its process, and otherwise a
         * TaskHandlerServiceProxy around the remote binder.
         */
        public static TaskHandlerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof TaskHandlerService) ? (TaskHandlerService) iIn : new TaskHandlerServiceProxy(obj);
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
                case TRANSACTION_handle: {
                    data.enforceInterface(DESCRIPTOR);
                    // A call that comes through onTransact hands the implementation a DownloadInfo
                    // rebuilt from the parcel, not the caller's instance, so changes made to it do
                    // not reach the caller.
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    this.handle(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_needHandle: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    boolean _result = this.needHandle(_downloadInfo);
                    reply.writeNoException();
                    // The boolean is written as int 1 or 0 after the no-exception marker.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class TaskHandlerServiceProxy implements TaskHandlerService {
            public IBinder remote;

            public TaskHandlerServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void handle(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null DownloadInfo is sent as a 0 flag with no body, which the Stub reads
                    // back as null.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Blocks until the remote handle returns; the reply holds nothing after the
                    // exception marker.
                    this.remote.transact(TRANSACTION_handle, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean needHandle(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_needHandle, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
