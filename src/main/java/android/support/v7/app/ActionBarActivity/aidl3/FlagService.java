/*
 * Exposes a single boolean query across processes. The Stub side answers isEnabled and decodes
 * incoming calls, while the proxy sends transaction 1 and reads an int back. asInterface returns
 * the local object in the same process and a proxy otherwise, so callers use one type either way
 * and pay for parceling only across processes.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One yes/no answer, across processes.
 */
public interface FlagService extends IInterface {
    boolean isEnabled() throws RemoteException;

    public static abstract class Stub extends Binder implements FlagService {
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.FlagService";
        /**
         * The only call, so with the interface query this code is the whole protocol; both sides
         * must agree on it.
         */
        static final int TRANSACTION_isEnabled = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static FlagService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // Without a local object the binder is remote, so every isEnabled becomes a blocking
            // transaction through the proxy.
            return (iIn != null && iIn instanceof FlagService) ? (FlagService) iIn : new FlagServiceProxy(obj);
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
                case TRANSACTION_isEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isEnabled();
                    reply.writeNoException();
                    // The answer goes as an int, 1 or 0, after the no-exception marker, the order
                    // the proxy reads it in.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class FlagServiceProxy implements FlagService {
            public IBinder remote;

            public FlagServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the remote isEnabled returns; a dead remote process surfaces
                    // here as a RemoteException.
                    this.remote.transact(TRANSACTION_isEnabled, data, reply, 0);
                    reply.readException();
                    // Nonzero counts as true, so a peer writing 1 or 0 is read correctly.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
