/*
 * Binder interface in the standard AIDL shape that delivers two maps across processes to
 * onLoadComplete. Callers get an instance through Stub.asInterface. In the same process they
 * receive the local object. Otherwise they receive a Proxy that writes the interface token and
 * both maps into a parcel and sends transaction 1. On the receiving side, Stub.onTransact checks
 * the token, reads the maps back in the same order and calls onLoadComplete. Both sides must agree
 * on the descriptor string and the map order.
 */
package android.support.v7.app.ActionBarActivity.v9;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface SqlCacheCallback extends IInterface {
    /**
     * The maps go through Parcel.writeMap, so their keys and values must be types Parcel can
     * write.
     */
    void onLoadComplete(Map current, Map retryTime) throws RemoteException;

    public static abstract class Stub extends Binder implements
            SqlCacheCallback {

        public static class Proxy implements
                SqlCacheCallback {
            public IBinder remote;
            /**
             * Fallback that gets the call locally when transact reports the transaction unhandled.
             */
            public static SqlCacheCallback defaultImpl;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onLoadComplete(Map current, Map retryTime)
                    throws RemoteException {
                // Both parcels come from the pool and go back in the finally block, even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                    _data.writeMap(current);
                    _data.writeMap(retryTime);
                    // Flags 0 makes this a two-way call that waits for the reply parcel.
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    // On success, or when no fallback exists, readException rethrows any exception
                    // the remote side wrote. Otherwise the call is replayed on defaultImpl.
                    if ((_status) || (getDefaultImpl() == null)) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().onLoadComplete(current, retryTime);
                    return;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it in
            // the same process.
            attachInterface(this, "com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
        }


        public static SqlCacheCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
            // A local match skips parceling entirely and calls the object directly.
            if (iin != null && iin instanceof SqlCacheCallback) {
                return (SqlCacheCallback) iin;
            }
            return new SqlCacheCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }


        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query by writing the same string the proxy uses as its
                // token.
                case 1598968902:
                    reply.writeString("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                    return true;
                case 1:
                    // enforceInterface throws a SecurityException when the incoming token does not
                    // match.
                    data.enforceInterface("com.ss.android.socialbase.downloader.db.ISqlCacheLoadCompleteCallbackAidl");
                    // Reads current and then retryTime, mirroring the proxy's write order. Values
                    // load with this class's loader.
                    Map current = (Map) data.readHashMap(getClass().getClassLoader());
                    Map retryTime = (Map) data.readHashMap(getClass().getClassLoader());
                    onLoadComplete(current, retryTime);
                    // Writing no exception is what lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
            }
            // Other codes fall back to Binder's default handling, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }

        public static SqlCacheCallback getDefaultImpl() {
            return SqlCacheCallback.Stub.Proxy.defaultImpl;
        }
    }
}
