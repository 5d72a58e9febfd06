/*
 * Carries three callback calls across a binder. A Stub subclass implements them and its onTransact
 * unpacks incoming calls, while the proxy packs the arguments into a Parcel, sends them and reads
 * the reply. asInterface chooses the path: the local object itself when the binder lives in this
 * process, a proxy otherwise. Both sides must write and read the fields in the same order and
 * agree on codes 1 to 3, or the receiver misreads the parcel. Every call is two-way, so the caller
 * blocks until the remote side returns.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * A task's action callback, across processes.
 */
public interface ActionCallbackService extends IInterface {
    void onAction(int actionType, DownloadInfo downloadInfo, String url, String md5) throws RemoteException;

    boolean check(boolean isFirstCheck) throws RemoteException;

    String getName() throws RemoteException;

    public static abstract class Stub extends Binder implements ActionCallbackService {
        /**
         * The token written by proxies and checked by enforceInterface; if the two processes use
         * different strings, the call fails with a SecurityException.
         */
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.ActionCallbackService";
        /**
         * Dispatch relies on the code alone, so these numbers must be identical on both sides;
         * renumbering would route a call to the wrong method on any peer still using these values.
         */
        static final int TRANSACTION_onAction = 1;
        static final int TRANSACTION_check = 2;
        static final int TRANSACTION_getName = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface can return it to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ActionCallbackService asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // Finds an object only when the binder was created in this process; calls then go
            // straight to it, with no parceling.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return (iIn != null && iIn instanceof ActionCallbackService) ? (ActionCallbackService) iIn : new ActionCallbackServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query, so the other side can learn which interface this
                // binder serves.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAction: {
                    data.enforceInterface(DESCRIPTOR);
                    int _actionType = data.readInt();
                    // A leading int flags presence: 0 means null, any other value means a
                    // DownloadInfo body follows, matching the proxy's writeInt(1) or writeInt(0).
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    String _url = data.readString();
                    String _md5 = data.readString();
                    this.onAction(_actionType, _downloadInfo, _url, _md5);
                    // Marks a normal return, which the proxy's readException checks before it
                    // reads anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_check: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int: 1 for true, 0 for false.
                    boolean _isFirstCheck = data.readInt() != 0;
                    boolean _result = this.check(_isFirstCheck);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    // Codes not handled above go to Binder's default handling, which returns false
                    // for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Stands in for a remote implementation, turning each call into a transaction on the
         * wrapped binder; it keeps no other state.
         */
        public static class ActionCallbackServiceProxy implements ActionCallbackService {
            public IBinder remote;

            public ActionCallbackServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this proxy, so the binder can be passed
                // on to other processes.
                return this.remote;
            }

            @Override
            public void onAction(int actionType, DownloadInfo downloadInfo, String url, String md5) throws RemoteException {
                // Parcels come from a pool; the finally block returns both even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first, because the stub's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(actionType);
                    // A null info is sent as a lone 0 with no body, so the stub hands its handler
                    // null rather than parsing an empty object.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(url);
                    data.writeString(md5);
                    // Flags 0 makes this a two-way call, so this thread waits until the remote
                    // onAction has returned.
                    this.remote.transact(TRANSACTION_onAction, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply; without this
                    // call a remote failure would go unnoticed.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean check(boolean isFirstCheck) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isFirstCheck ? 1 : 0);
                    this.remote.transact(TRANSACTION_check, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, which matches the stub writing 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getName, data, reply, 0);
                    reply.readException();
                    // Can be null, since the stub writes whatever its getName returned and
                    // writeString carries null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
