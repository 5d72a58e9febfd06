/*
 * Carries three notification events across processes over Binder; each sends an optional
 * DownloadInfo and returns a boolean. Stub.asInterface returns the local Stub when the binder
 * belongs to this process and a proxy otherwise. Each proxy method writes the interface token, a
 * presence flag and, when present, the parcelled DownloadInfo, then calls transact with its own
 * code. Stub.onTransact reads these back in the same order, calls the matching method, and replies
 * with a no-exception marker and the result as an int. A static defaultImpl shared by all proxies
 * answers only when transact returns false.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * 通知点击事件回调接口
 *
 * 在进程间传递通知相关事件
 */
public interface NotificationClickCallback extends IInterface {
    boolean onClickNotification(DownloadInfo downloadInfo) throws RemoteException;

    boolean onCancelNotification(DownloadInfo downloadInfo) throws RemoteException;

    boolean onDismissNotification(DownloadInfo downloadInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements NotificationClickCallback {
        /**
         * Sent by writeInterfaceToken on every call and checked by enforceInterface; both sides
         * must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.INotificationClickAidlCallback";
        /**
         * Codes 1 to 3 identify the method on the wire; proxy and stub must agree on them, and
         * reordering them would route calls to the wrong method.
         */
        static final int TRANSACTION_onClickNotification = 1;
        static final int TRANSACTION_onCancelNotification = 2;
        static final int TRANSACTION_onDismissNotification = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static NotificationClickCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof NotificationClickCallback) ? (NotificationClickCallback) iIn : new NotificationClickCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Nested checks dispatch code 1 to onClickNotification, 2 to onCancelNotification and
            // 3 to onDismissNotification, answer INTERFACE_TRANSACTION with the descriptor, and
            // pass any other code to Binder.
            if (code != TRANSACTION_onClickNotification) {
                if (code != TRANSACTION_onCancelNotification) {
                    if (code != TRANSACTION_onDismissNotification) {
                        if (code != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        } else {
                            reply.writeString(DESCRIPTOR);
                            return true;
                        }
                    } else {
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo _arg0;
                        // A 0 flag means the sender passed null; otherwise the flag is followed by
                        // the fields that writeToParcel wrote, which CREATOR reads back into a new
                        // DownloadInfo.
                        if (data.readInt() != 0) {
                            _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        boolean _result = this.onDismissNotification(_arg0);
                        reply.writeNoException();
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _result = this.onCancelNotification(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                DownloadInfo _arg0;
                if (data.readInt() != 0) {
                    _arg0 = DownloadInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                // The proxy reads the int result written here as true for any non-zero value.
                boolean _result = this.onClickNotification(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
        }

        public static NotificationClickCallback getDefaultImpl() {
            return NotificationClickCallbackProxy.defaultImpl;
        }

        public static class NotificationClickCallbackProxy implements NotificationClickCallback {
            /**
             * Static, so one fallback covers every proxy of this interface; until it is set, a
             * false transact status is not redirected.
             */
            public static NotificationClickCallback defaultImpl;
            public IBinder remote;

            public NotificationClickCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean onClickNotification(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int flag lets null cross the process boundary: 1 followed by the
                    // object's fields, or just 0, matching what onTransact reads.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flag 0 makes this a two-way call that blocks until the other side replies.
                    boolean _status = this.remote.transact(TRANSACTION_onClickNotification, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onClickNotification(downloadInfo);
                    }

                    // Rethrows an exception that the remote side recorded instead of the
                    // no-exception marker, before the result is read.
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    // Both Parcels go back to the pool on every path, including the defaultImpl
                    // return and a thrown exception, so _result is read before this runs.
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean onCancelNotification(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Uses code 2, so the stub routes it to onCancelNotification.
                    boolean _status = this.remote.transact(TRANSACTION_onCancelNotification, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onCancelNotification(downloadInfo);
                    }

                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean onDismissNotification(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Same sequence as the two methods above, differing only in the transaction
                    // code and the fallback method.
                    boolean _status = this.remote.transact(TRANSACTION_onDismissNotification, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onDismissNotification(downloadInfo);
                    }

                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }
        }
    }
}
