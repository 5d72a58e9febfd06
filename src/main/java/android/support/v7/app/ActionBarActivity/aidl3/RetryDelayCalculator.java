/*
 * Runs calculateDelay in another process over Binder: two ints go out and a long comes back.
 * Stub.asInterface gives the local Stub when the binder is in this process and a proxy otherwise.
 * The proxy writes the token, retryCount and attempt and calls transact with code 1. The receiving
 * Stub reads them in the same order, calls the implementation, and writes the long after a
 * no-exception marker. The static defaultImpl answers only when transact returns false.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 重试间隔时间计算器接口
 *
 * 在进程间传递计算重试间隔时间的任务
 */
public interface RetryDelayCalculator extends IInterface {
    long calculateDelay(int retryCount, int attempt) throws RemoteException;

    public static abstract class Stub extends Binder implements RetryDelayCalculator {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator";
        static final int TRANSACTION_calculateDelay = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RetryDelayCalculator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof RetryDelayCalculator) ? (RetryDelayCalculator) iIn : new RetryDelayCalculatorProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_calculateDelay) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read left to right, so retryCount comes first and attempt second,
                // in the order the proxy wrote them.
                long _result = calculateDelay(data.readInt(), data.readInt());
                reply.writeNoException();
                // The result is written as a long and read with readLong, so the full 64-bit value
                // crosses unchanged.
                reply.writeLong(_result);
                return true;
            }
        }

        public static RetryDelayCalculator getDefaultImpl() {
            return RetryDelayCalculatorProxy.defaultImpl;
        }

        public static class RetryDelayCalculatorProxy implements RetryDelayCalculator {
            /**
             * Shared by every proxy of this interface and null until assigned.
             */
            public static RetryDelayCalculator defaultImpl;
            public IBinder remote;

            public RetryDelayCalculatorProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public long calculateDelay(int retryCount, int attempt) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(retryCount);
                    data.writeInt(attempt);

                    boolean _status = this.remote.transact(TRANSACTION_calculateDelay, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().calculateDelay(retryCount, attempt);
                    }

                    // Any exception the remote implementation raised is rethrown here, before
                    // readLong.
                    reply.readException();
                    return reply.readLong();
                } finally {
                    // Runs after the return value is read, giving both pooled Parcels back on
                    // every path.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
