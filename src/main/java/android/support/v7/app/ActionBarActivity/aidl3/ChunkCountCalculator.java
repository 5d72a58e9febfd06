/*
 * Carries one call, calculateChunkCount, across processes over Binder. A caller holding an IBinder
 * uses Stub.asInterface and gets either the local Stub subclass or a proxy. The proxy writes the
 * interface token and the long length into a Parcel and calls transact with code 1. On the
 * receiving side, Stub.onTransact checks the token, reads the long, calls the concrete
 * implementation, and writes the int result after a no-exception marker. The static defaultImpl,
 * shared by all proxies, is used only when transact returns false.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 分块数量计算器接口
 *
 * 在进程间传递计算分块数量的任务
 */
public interface ChunkCountCalculator extends IInterface {
    int calculateChunkCount(long totalLength) throws RemoteException;

    public static abstract class Stub extends Binder implements ChunkCountCalculator {
        /**
         * Both sides must use the same string: writeInterfaceToken puts it into every request, and
         * enforceInterface rejects a request that carries a different token.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IChunkCntAidlCalculator";
        static final int TRANSACTION_calculateChunkCount = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ChunkCountCalculator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process, queryLocalInterface returns the Stub that the constructor
            // registered, so calls skip Parcel marshalling; otherwise each call goes through a new
            // proxy around the binder.
            return (iIn != null && iIn instanceof ChunkCountCalculator) ? (ChunkCountCalculator) iIn : new ChunkCountCalculatorProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_calculateChunkCount) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                int _result = calculateChunkCount(data.readLong());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
        }

        public static ChunkCountCalculator getDefaultImpl() {
            return ChunkCountCalculatorProxy.defaultImpl;
        }

        public static class ChunkCountCalculatorProxy implements ChunkCountCalculator {
            public static ChunkCountCalculator defaultImpl;
            public IBinder remote;

            public ChunkCountCalculatorProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int calculateChunkCount(long totalLength) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(totalLength);

                    // Flag 0 makes this a blocking two-way call; a false status is redirected to
                    // defaultImpl only if one has been set.
                    boolean _status = this.remote.transact(TRANSACTION_calculateChunkCount, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().calculateChunkCount(totalLength);
                    }

                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
