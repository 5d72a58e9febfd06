/*
 * Sends a download's twelve listener events, plus an identity query, across processes. A Stub
 * subclass implements them; its onTransact checks the interface token, unpacks a DownloadInfo and,
 * for the three failure-type events, a BaseException, then calls the matching method. The proxy
 * does the reverse, writing each argument behind a 1-or-0 presence flag, sending it with a
 * blocking transact and rethrowing any exception the reply records. asInterface picks the local
 * object within one process and a proxy across processes, so both sides must keep the same codes
 * and field order.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Listener events of one download, across processes. getOriginHashCode names the listener behind the stub.
 */
public interface IChunkCallback extends IInterface {
    int getOriginHashCode() throws RemoteException;

    void onPrepare(DownloadInfo downloadInfo) throws RemoteException;

    void onStart(DownloadInfo downloadInfo) throws RemoteException;

    void onProgress(DownloadInfo downloadInfo) throws RemoteException;

    void onPause(DownloadInfo downloadInfo) throws RemoteException;

    void onSuccess(DownloadInfo downloadInfo) throws RemoteException;

    void onCanceled(DownloadInfo downloadInfo) throws RemoteException;

    void onFirstStart(DownloadInfo downloadInfo) throws RemoteException;

    void onFirstSuccess(DownloadInfo downloadInfo) throws RemoteException;

    void onIntercept(DownloadInfo downloadInfo) throws RemoteException;

    void onFailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onRetry(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onRetryDelay(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    public static abstract class Stub extends Binder implements IChunkCallback {
        /**
         * Written first by every proxy call and checked first by every stub case; a mismatch
         * throws SecurityException before any argument is read.
         */
        private static final String DESCRIPTOR = "android.support.v7.app.ActionBarActivity.aidl3.IChunkCallback";
        /**
         * Codes 1 to 13 follow the method order, and the stub dispatches on the code alone, so
         * inserting a method mid-list would shift every later code and deliver events to the wrong
         * handler on a peer using the old numbering.
         */
        static final int TRANSACTION_getOriginHashCode = 1;
        static final int TRANSACTION_onPrepare = 2;
        static final int TRANSACTION_onStart = 3;
        static final int TRANSACTION_onProgress = 4;
        static final int TRANSACTION_onPause = 5;
        static final int TRANSACTION_onSuccess = 6;
        static final int TRANSACTION_onCanceled = 7;
        static final int TRANSACTION_onFirstStart = 8;
        static final int TRANSACTION_onFirstSuccess = 9;
        /**
         * Code 10 carries onIntercept, the event ExtendedListener adds; codes 11 to 13 are the
         * events that also carry a BaseException.
         */
        static final int TRANSACTION_onIntercept = 10;
        static final int TRANSACTION_onFailed = 11;
        static final int TRANSACTION_onRetry = 12;
        static final int TRANSACTION_onRetryDelay = 13;

        public Stub() {
            // Registers this stub under DESCRIPTOR, which lets asInterface in the same process
            // return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IChunkCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must null-check what they
            // get.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder was created in this process; events are then plain
            // Java calls and the DownloadInfo is not copied through a Parcel.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // Otherwise the proxy parcels every argument, so the receiver gets copies, and changes
            // it makes to them do not reach the sender.
            return (iIn != null && iIn instanceof IChunkCallback) ? (IChunkCallback) iIn : new IChunkCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    // Lets a remote caller ask which interface this binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getOriginHashCode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int comes from the implementation; the proxy reads it with readInt only
                    // after the exception marker.
                    int _result = this.getOriginHashCode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onPrepare: {
                    data.enforceInterface(DESCRIPTOR);
                    // Presence flag: 0 yields null, any other value means a DownloadInfo body
                    // follows, written by the proxy's writeToParcel and rebuilt here by
                    // DownloadInfo.CREATOR.
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    this.onPrepare(_downloadInfo);
                    // The reply goes back only after the handler returns, so the sending thread
                    // waits for onPrepare to finish.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // Same flag-then-body layout as onPrepare; a null info arrives as null, not as
                    // an empty object.
                    this.onStart(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // Each progress event is a full blocking round trip with a parcelled
                    // DownloadInfo, so a slow handler here delays the sender on every update.
                    this.onProgress(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPause: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // The stub's onPause gets a fresh DownloadInfo rebuilt from the parcel, never
                    // the sender's object.
                    this.onPause(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    this.onSuccess(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCanceled: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    this.onCanceled(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFirstStart: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    this.onFirstStart(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFirstSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // Separate codes keep first-start and first-success distinct from plain start
                    // and success, so each reaches its own handler.
                    this.onFirstSuccess(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onIntercept: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    this.onIntercept(_downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // The exception has its own flag after the DownloadInfo, and the read order
                    // must match the proxy's write order, info first. Example: info present and e
                    // null arrive as 1, info body, 0, so _e is null.
                    BaseException _e = data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null;
                    this.onFailed(_downloadInfo, _e);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRetry: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // Same two-flag layout as onFailed: info flag and body, then exception flag
                    // and body.
                    BaseException _e = data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null;
                    this.onRetry(_downloadInfo, _e);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRetryDelay: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo _downloadInfo = data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null;
                    // Again info first, then exception; reading them the other way round would
                    // parse exception bytes as a DownloadInfo.
                    BaseException _e = data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null;
                    this.onRetryDelay(_downloadInfo, _e);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside 1 to 13 and the interface query go to Binder, which returns
                    // false for codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Each method obtains two parcels, writes the token and then the arguments, transacts with
         * flags 0, checks the reply for an exception and recycles both parcels in finally.
         */
        public static class IChunkCallbackProxy implements IChunkCallback {
            public IBinder remote;

            public IChunkCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so the proxy can itself be written into another
                // parcel and passed on.
                return this.remote;
            }

            @Override
            public int getOriginHashCode() throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even when
                // transact throws, so a failing remote does not leak them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the remote getOriginHashCode returns; a dead process surfaces
                    // as a RemoteException.
                    this.remote.transact(TRANSACTION_getOriginHashCode, data, reply, 0);
                    reply.readException();
                    // Read only after readException, matching the stub's order of marker then
                    // value.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPrepare(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the body, or just 0 for null; the stub's readInt check
                    // depends on this exact layout.
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        // Flags 0 asks for a plain copy of the object's fields into the parcel.
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_onPrepare, data, reply, 0);
                    // Rethrows an exception the stub recorded, so a remote failure reaches whoever
                    // called onPrepare.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Synchronous: onStart on the sending side returns only after the remote
                    // handler has finished.
                    this.remote.transact(TRANSACTION_onStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Each progress update pays a full parcel copy of the DownloadInfo plus a
                    // blocking round trip.
                    this.remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A RemoteException here means the remote listener may not have seen the
                    // pause.
                    this.remote.transact(TRANSACTION_onPause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same null handling as onPrepare: a null info is sent as a lone 0 and arrives
                    // as null.
                    this.remote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Cancellation goes through the same blocking path, so it is not delivered any
                    // sooner than other events.
                    this.remote.transact(TRANSACTION_onCanceled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFirstStart(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 8 keeps this event apart from onStart's code 3, even though the
                    // arguments are laid out the same way.
                    this.remote.transact(TRANSACTION_onFirstStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFirstSuccess(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_onFirstSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onIntercept(DownloadInfo downloadInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Sent as code 10, which the stub routes to its own onIntercept.
                    this.remote.transact(TRANSACTION_onIntercept, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The exception is flagged and written after the DownloadInfo, matching the
                    // stub's read order; swapping these two blocks would make the stub parse
                    // exception bytes as a DownloadInfo.
                    if (e != null) {
                        data.writeInt(1);
                        // The stub rebuilds this with BaseException.CREATOR, so the receiver gets
                        // a new object built from the parcel, not the one passed here.
                        e.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Example: info null and e present send 0, then 1 and the exception body; the
                    // stub reads a null info and a rebuilt exception.
                    this.remote.transact(TRANSACTION_onFailed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo, BaseException e) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Same order as onFailed: the info block first, then the exception block.
                    if (e != null) {
                        data.writeInt(1);
                        e.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_onRetry, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRetryDelay(DownloadInfo downloadInfo, BaseException e) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadInfo != null) {
                        data.writeInt(1);
                        downloadInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Both flags are always written, even when both values are null, so the stub
                    // can always read two ints.
                    if (e != null) {
                        data.writeInt(1);
                        e.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 13 is the last one; a new event would need a new code on both sides.
                    this.remote.transact(TRANSACTION_onRetryDelay, data, reply, 0);
                    // Rethrows whatever the remote onRetryDelay recorded, as in every other method
                    // here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
