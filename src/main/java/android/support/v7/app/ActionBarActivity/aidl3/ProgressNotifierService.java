/*
 * Defines a binder callback with one call, onComplete, that takes no arguments, so another process
 * can signal completion back to the process that created the Stub. RangeChecker sends it as a
 * strong binder. The receiver wraps that binder with asInterface and calls onComplete, which the
 * proxy turns into a transaction carrying only the descriptor token.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Completion notice for a range check, across processes.
 */
public interface ProgressNotifierService extends IInterface {
    void onComplete() throws RemoteException;

    public static abstract class Stub extends Binder implements ProgressNotifierService {
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.ProgressNotifierService";
        /**
         * The only code this Stub handles itself; any other code goes to Binder's default
         * handling.
         */
        static final int TRANSACTION_onComplete = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself within its own process, and otherwise a
         * proxy around the remote binder.
         */
        public static ProgressNotifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof ProgressNotifierService) ? (ProgressNotifierService) iIn : new ProgressNotifierServiceProxy(obj);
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
                case TRANSACTION_onComplete: {
                    // The token check runs before the callback, so a caller with a mismatched
                    // descriptor gets a SecurityException and the callback never runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class ProgressNotifierServiceProxy implements ProgressNotifierService {
            public IBinder remote;

            public ProgressNotifierServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the caller blocks until onComplete on the
                    // other side returns and its exception marker is read.
                    this.remote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
