/*
 * Defines a binder call that hands another process a start and an end position plus a completion
 * callback, and gets back a boolean. The proxy writes two longs and the callback's binder.
 * Stub.onTransact reads them in the same order, turns the binder back into a
 * ProgressNotifierService through that interface's asInterface, and passes all three to the
 * implementation. The callback travels as a binder, not as copied data, so the implementation can
 * call onComplete on it, and that call runs in the process that created the notifier.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Range check of a download, across processes; the notifier travels as a binder.
 */
public interface RangeChecker extends IInterface {
    boolean checkRange(long start, long end, ProgressNotifierService notifierService) throws RemoteException;

    public static abstract class Stub extends Binder implements RangeChecker {
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.RangeChecker";
        static final int TRANSACTION_checkRange = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when found in this process, and otherwise
         * a RangeCheckerProxy.
         */
        public static RangeChecker asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof RangeChecker) ? (RangeChecker) iIn : new RangeCheckerProxy(obj);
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
                case TRANSACTION_checkRange: {
                    data.enforceInterface(DESCRIPTOR);
                    long _start = data.readLong();
                    long _end = data.readLong();
                    // When the proxy wrote a null binder, readStrongBinder yields null and
                    // asInterface returns null, so implementations must accept a missing notifier.
                    ProgressNotifierService _notifierService = ProgressNotifierService.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.checkRange(_start, _end, _notifierService);
                    reply.writeNoException();
                    // The boolean travels as int 1 or 0; the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class RangeCheckerProxy implements RangeChecker {
            public IBinder remote;

            public RangeCheckerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean checkRange(long start, long end, ProgressNotifierService notifierService) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(start);
                    data.writeLong(end);
                    // For a local Stub, asBinder is the object itself; for a proxy it is the
                    // remote binder the proxy wraps. A notifier passed along therefore still
                    // reaches the process that created it.
                    data.writeStrongBinder(notifierService != null ? notifierService.asBinder() : null);
                    this.remote.transact(TRANSACTION_checkRange, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
