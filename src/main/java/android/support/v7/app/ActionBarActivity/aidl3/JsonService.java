/*
 * Defines a binder interface with three calls on a JSON configuration: one pushes a config string
 * to the implementation, and two read back an int array and a name. Stub.asInterface returns the
 * local Stub or a JsonServiceProxy. The proxy writes the descriptor token and any argument into a
 * pooled Parcel, sends the method's transaction code and reads the reply. Stub.onTransact
 * dispatches on the same code, checks the token, calls the implementation and writes the result.
 * The codes 1 to 3 and the order of fields must match on both sides.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A JSON configuration slot, across processes; the config travels as text.
 */
public interface JsonService extends IInterface {
    void applyConfig(String json) throws RemoteException;

    int[] getConfigIds() throws RemoteException;

    String getConfigName() throws RemoteException;

    public static abstract class Stub extends Binder implements JsonService {
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.JsonService";
        /**
         * The codes pick the method on the wire, so changing one on a single side sends calls to
         * the wrong method.
         */
        static final int TRANSACTION_applyConfig = 1;
        static final int TRANSACTION_getConfigIds = 2;
        static final int TRANSACTION_getConfigName = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when it lives in this process, and
         * otherwise a new proxy wrapping the remote binder.
         */
        public static JsonService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof JsonService) ? (JsonService) iIn : new JsonServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking a token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // applyConfig has no return value, so the reply holds only the no-exception
                // marker.
                case TRANSACTION_applyConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String _json = data.readString();
                    this.applyConfig(_json);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConfigIds: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _result = this.getConfigIds();
                    reply.writeNoException();
                    // writeIntArray writes the length before the elements, and -1 for a null
                    // array; createIntArray in the proxy reads this back, so a null array arrives
                    // as null.
                    reply.writeIntArray(_result);
                    return true;
                }
                case TRANSACTION_getConfigName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getConfigName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Codes not listed here fall through to Binder.onTransact.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class JsonServiceProxy implements JsonService {
            public IBinder remote;

            public JsonServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void applyConfig(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    this.remote.transact(TRANSACTION_applyConfig, data, reply, 0);
                    // The call has no result, so nothing is read after the exception check; a
                    // remote exception surfaces here as a thrown exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] getConfigIds() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getConfigIds, data, reply, 0);
                    reply.readException();
                    return reply.createIntArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getConfigName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getConfigName, data, reply, 0);
                    reply.readException();
                    // The name is read only after readException has consumed the exception header,
                    // matching the Stub's order of writeNoException then writeString.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
