/*
 * Sends one request across processes over Binder: handleForbidden passes a
 * DownloadForbiddenCallback to the other side and gets back a boolean. The callback travels as a
 * binder object, so the receiving side rebuilds it through
 * DownloadForbiddenCallback.Stub.asInterface and can call back into the sender through it.
 * Stub.asInterface returns the local Stub in the same process and a proxy otherwise. The static
 * defaultImpl is used only when transact returns false.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 下载禁止列表处理接口
 *
 * 在进程间传递下载禁止处理请求
 */
public interface DownloadForbiddenHandler extends IInterface {
    boolean handleForbidden(DownloadForbiddenCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements DownloadForbiddenHandler {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadForbiddenAidlHandler";
        static final int TRANSACTION_handleForbidden = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DownloadForbiddenHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof DownloadForbiddenHandler) ? (DownloadForbiddenHandler) iIn : new DownloadForbiddenHandlerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_handleForbidden) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // A callback created in the receiving process comes back as its own local Stub,
                // and one from another process is wrapped in a proxy. A null binder yields null,
                // so handleForbidden can receive a null callback.
                DownloadForbiddenCallback _arg0 = DownloadForbiddenCallback.Stub.asInterface(data.readStrongBinder());
                boolean _result = this.handleForbidden(_arg0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
        }

        public static DownloadForbiddenHandler getDefaultImpl() {
            return DownloadForbiddenHandlerProxy.defaultImpl;
        }

        public static class DownloadForbiddenHandlerProxy implements DownloadForbiddenHandler {
            public static DownloadForbiddenHandler defaultImpl;
            public IBinder remote;

            public DownloadForbiddenHandlerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean handleForbidden(DownloadForbiddenCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the callback's binder, or null when no callback is given; the
                    // receiving onTransact turns it back into an interface.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);

                    boolean _status = this.remote.transact(TRANSACTION_handleForbidden, data, reply, 0);

                    // Falls back only when transact returns false and a defaultImpl has been set;
                    // otherwise the reply is read as usual.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().handleForbidden(callback);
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
