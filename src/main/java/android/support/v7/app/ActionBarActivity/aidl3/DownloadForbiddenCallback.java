/*
 * Cross-process callback with two calls over Binder: code 1 pushes a list of strings to the other
 * side, and code 2 asks it for a boolean. Stub.asInterface returns the local Stub when the binder
 * lives in this process and a proxy otherwise. The proxy marshals arguments into a pooled Parcel,
 * calls transact and reads the reply, while Stub.onTransact on the receiving side unpacks them in
 * the same order and calls the concrete implementation. A static defaultImpl, shared by all
 * proxies, answers only when transact reports false.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 下载禁止列表回调接口
 *
 * 在进程间传递下载禁止列表相关信息
 */
public interface DownloadForbiddenCallback extends IInterface {
    void onForbiddenListUpdate(List<String> forbiddenList) throws RemoteException;

    boolean isForbidden() throws RemoteException;

    public static abstract class Stub extends Binder implements DownloadForbiddenCallback {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlCallback";
        static final int TRANSACTION_onForbiddenListUpdate = 1;
        static final int TRANSACTION_isForbidden = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DownloadForbiddenCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof DownloadForbiddenCallback) ? (DownloadForbiddenCallback) iIn : new DownloadForbiddenCallbackProxy(obj);
        }

        public static DownloadForbiddenCallback getDefaultImpl() {
            return DownloadForbiddenCallbackProxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes are checked in turn: 1 and 2 go to the two methods, INTERFACE_TRANSACTION
            // returns the descriptor, and anything else goes to Binder's default handling.
            if (code != TRANSACTION_onForbiddenListUpdate) {
                if (code != TRANSACTION_isForbidden) {
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    } else {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isForbidden();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any
                    // non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Reads the list that writeStringList wrote; a null list sent by the proxy arrives
                // here as null.
                List<String> _arg0 = data.createStringArrayList();
                this.onForbiddenListUpdate(_arg0);
                reply.writeNoException();
                return true;
            }
        }

        public static class DownloadForbiddenCallbackProxy implements DownloadForbiddenCallback {
            /**
             * Static, so one fallback is shared by every proxy of this interface; it stays null
             * until some code assigns it.
             */
            public static DownloadForbiddenCallback defaultImpl;
            public IBinder remote;

            public DownloadForbiddenCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onForbiddenListUpdate(List<String> forbiddenList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(forbiddenList);
                    boolean _status = this.remote.transact(TRANSACTION_onForbiddenListUpdate, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onForbiddenListUpdate(forbiddenList);
                        return;
                    }
                    // Rethrows any exception the remote side wrote in place of writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isForbidden() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_isForbidden, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isForbidden();
                    }

                    reply.readException();
                    // The result is read before finally recycles the reply; both Parcels go back
                    // to the pool on every path, including the defaultImpl return and a thrown
                    // exception.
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
