/*
 * Defines a binder interface that asks another process to turn two strings into a Uri. A caller
 * gets an IFileCallback from Stub.asInterface. Inside the same process that is the Stub object
 * itself, called directly. Otherwise it is an IFileCallbackProxy, which writes the descriptor
 * token and both strings to a Parcel, transacts code 1 and rebuilds a Uri from the reply. On the
 * receiving side, Stub.onTransact reads the strings in the same order and calls the
 * implementation's resolveUri.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Resolves a file's Uri, across processes.
 */
public interface IFileCallback extends IInterface {
    Uri resolveUri(String first, String second) throws RemoteException;

    public static abstract class Stub extends Binder implements IFileCallback {
        /**
         * Descriptor written as the interface token by the proxy and checked by enforceInterface;
         * both sides must use the same text, or the call fails with a SecurityException.
         */
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.IFileCallback";
        static final int TRANSACTION_resolveUri = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the local Stub when queryLocalInterface finds it
         * in this process. Otherwise wraps the remote binder in a new proxy.
         */
        public static IFileCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof IFileCallback) ? (IFileCallback) iIn : new IFileCallbackProxy(obj);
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
                case TRANSACTION_resolveUri: {
                    // The token is checked before any argument is read, and the strings are read
                    // in the order the proxy wrote them: first, then second.
                    data.enforceInterface(DESCRIPTOR);
                    String _first = data.readString();
                    String _second = data.readString();
                    Uri _result = this.resolveUri(_first, _second);
                    reply.writeNoException();
                    // The reply carries an int flag: 1 for a non-null result, 0 for a null one.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(data, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class IFileCallbackProxy implements IFileCallback {
            public IBinder remote;

            public IFileCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Uri resolveUri(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(first);
                    data.writeString(second);
                    // Flags 0 make this a blocking two-way call; readException rethrows here any
                    // exception the remote side wrote in place of writeNoException.
                    this.remote.transact(TRANSACTION_resolveUri, data, reply, 0);
                    reply.readException();
                    // A nonzero flag means a Uri is parcelled after it, so Uri.CREATOR reads it; a
                    // flag of 0 gives null.
                    return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels were taken from the pool by obtain and go back in finally, also
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
