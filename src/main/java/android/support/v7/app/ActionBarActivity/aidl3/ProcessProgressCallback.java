/*
 * Forwards a pair of ints to another process over Binder through onProgress, with no return value.
 * A caller turns an IBinder into this interface with Stub.asInterface, getting the local Stub in
 * the same process or a proxy otherwise. The proxy writes the token and both ints and calls
 * transact, and the receiving Stub reads them and calls the implementation. The static defaultImpl
 * is used only when transact returns false.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 处理进度回调接口
 *
 * 在进程间传递处理进度的信息
 */
public interface ProcessProgressCallback extends IInterface {
    void onProgress(int count, int value) throws RemoteException;

    public static abstract class Stub extends Binder implements ProcessProgressCallback {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.ProcessAidlCallback";
        static final int TRANSACTION_onProgress = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ProcessProgressCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof ProcessProgressCallback) ? (ProcessProgressCallback) iIn : new ProcessProgressCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onProgress) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readInt is count and the
                // second is value, matching the order the proxy wrote them; for count 3 and value
                // 40 the implementation gets onProgress(3, 40).
                this.onProgress(data.readInt(), data.readInt());
                // A reply is written even with no return value, so the proxy's readException can
                // rethrow a remote exception.
                reply.writeNoException();
                return true;
            }
        }

        public static ProcessProgressCallback getDefaultImpl() {
            return ProcessProgressCallbackProxy.defaultImpl;
        }

        public static class ProcessProgressCallbackProxy implements ProcessProgressCallback {
            /**
             * Shared by all proxies of this interface.
             */
            public static ProcessProgressCallback defaultImpl;
            public IBinder remote;

            public ProcessProgressCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onProgress(int count, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(count);
                    data.writeInt(value);
                    // Flag 0 makes the caller block until the receiver's onProgress finishes.
                    boolean _status = this.remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onProgress(count, value);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
