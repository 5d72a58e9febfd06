/*
 * Lets one process ask another for the parts of a single download task: a DownloadInfo snapshot, a
 * set of helper and callback objects, and chunk listeners and task handlers looked up by int. A
 * caller turns an IBinder into this interface with Stub.asInterface, which yields either the
 * in-process Stub subclass or a Proxy around the binder. Each Proxy method writes the interface
 * token and its int arguments into pooled parcels, sends a fixed transaction code and unpacks the
 * reply. Stub.onTransact reads that same layout, calls the matching getter and writes the answer
 * back. Both sides must agree on codes, argument order and reply layout. A static default
 * implementation takes over when the remote side does not handle a code and one has been set.
 */
package android.support.v7.app.ActionBarActivity.download3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.aidl3.ActionCallbackService;
import android.support.v7.app.ActionBarActivity.aidl3.ChunkCountCalculator;
import android.support.v7.app.ActionBarActivity.aidl3.DownloadForbiddenHandler;
import android.support.v7.app.ActionBarActivity.aidl3.FlagService;
import android.support.v7.app.ActionBarActivity.aidl3.IChunkCallback;
import android.support.v7.app.ActionBarActivity.aidl3.IFileCallback;
import android.support.v7.app.ActionBarActivity.aidl3.JsonService;
import android.support.v7.app.ActionBarActivity.aidl3.NotificationClickCallback;
import android.support.v7.app.ActionBarActivity.aidl3.RangeChecker;
import android.support.v7.app.ActionBarActivity.aidl3.ResultCallback;
import android.support.v7.app.ActionBarActivity.aidl3.RetryDelayCalculator;
import android.support.v7.app.ActionBarActivity.aidl3.TaskHandlerService;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * Binder contract for one download task. Every method is a blocking cross-process call when
 * reached through Proxy, and any of them may throw RemoteException if the remote process dies.
 * Each interface-typed getter may return null.
 */
public interface DownloadAidlTask extends IInterface {
    /**
     * Sent as transaction 15 with no arguments. The reply is a single int. It sits beside
     * getTaskHandler, transaction 16, which takes an int index.
     */
    int getTaskHandlerCount() throws RemoteException;

    /**
     * Transaction 14, no arguments. The result travels as a binder, so a null return reaches a
     * remote caller as a null binder.
     */
    IFileCallback getFileCallback() throws RemoteException;

    /**
     * Transaction 1. This is the only getter that returns a parcelable. Through Proxy the caller
     * gets a new object unparceled from the reply. In-process callers get whatever the Stub
     * subclass returns.
     */
    DownloadInfo getTaskInfo() throws RemoteException;

    /**
     * Transaction 2, no arguments. The reply is a binder or null.
     */
    ChunkCountCalculator getChunkCountCalculator() throws RemoteException;

    /**
     * Transaction 6, no arguments. The reply is a binder or null.
     */
    ActionCallbackService getActionCallback() throws RemoteException;

    /**
     * Transaction 7, no arguments. The reply is a binder or null.
     */
    NotificationClickCallback getNotificationClickCallback() throws RemoteException;

    /**
     * Transaction 8, no arguments. The reply is a binder or null.
     */
    FlagService getFlagService() throws RemoteException;

    /**
     * Transaction 9, no arguments. The reply is a binder or null.
     */
    ResultCallback getResultCallback() throws RemoteException;

    /**
     * Transaction 10, no arguments. The reply is a binder or null.
     */
    DownloadForbiddenHandler getDownloadForbiddenHandler() throws RemoteException;

    /**
     * Transaction 11, no arguments. The reply is a binder or null.
     */
    RetryDelayCalculator getRetryDelayCalculator() throws RemoteException;

    /**
     * Transaction 12, no arguments. The reply is a binder or null.
     */
    RangeChecker getRangeChecker() throws RemoteException;

    /**
     * Transaction 13, no arguments. The reply is a binder or null.
     */
    JsonService getJsonService() throws RemoteException;

    /**
     * Transaction 4. The two ints are written channel first, then index, and the Stub reads them
     * in that same order.
     */
    IChunkCallback getListenerAt(int channel, int index) throws RemoteException;

    /**
     * Transaction 3. One int argument goes out and one int comes back.
     */
    int getListenerCount(int channel) throws RemoteException;

    /**
     * Transaction 5. It takes the same single channel argument as getListenerCount but returns a
     * binder-backed listener.
     */
    IChunkCallback getListener(int channel) throws RemoteException;

    /**
     * Transaction 16. Its one int argument is the only value in the data parcel after the token.
     */
    TaskHandlerService getTaskHandler(int index) throws RemoteException;

    /**
     * Server side of the contract. A subclass implements the getters, and onTransact maps each
     * incoming transaction code to one of them. The codes in the switch must stay identical to the
     * ones Proxy sends. Renumbering either side breaks callers built against the other.
     */
    public static abstract class Stub extends Binder implements DownloadAidlTask {
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface can find it when the binder lives in this process. Without this call,
            // even a local caller would be wrapped in Proxy and every call would be parceled.
            attachInterface(this, "com.ss.android.socialbase.downloader.model.DownloadAidlTask");
        }

        /**
         * Returns null for a null binder. Returns the local object when the binder lives in this
         * process, so no parceling happens. Otherwise it wraps the binder in a new Proxy on every
         * call.
         */
        public static DownloadAidlTask asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A result comes back only when the binder is in this process and attached this same
            // descriptor. A binder from another process yields null here.
            IInterface iin = obj.queryLocalInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
            // A local object registered under this descriptor that is not a DownloadAidlTask fails
            // the instanceof test, so it is wrapped in Proxy just like a remote binder.
            if (iin == null || !(iin instanceof DownloadAidlTask)) {
                return new Proxy(obj);
            }
            return (DownloadAidlTask) iin;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so this object is what gets written when it is passed
            // to another process.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // binder starts as null and is set only when a getter returns a non-null object, so a
            // null result makes writeStrongBinder send a null binder. Every case returns, so it is
            // assigned at most once per call.
            IBinder binder = null;
            // One typed local per result type. Each case fills only the one it needs, and several
            // binder-valued cases share _result12.
            ChunkCountCalculator _result;
            ActionCallbackService _result2;
            NotificationClickCallback _result3;
            FlagService _result4;
            ResultCallback _result5;
            DownloadForbiddenHandler _result6;
            RetryDelayCalculator _result7;
            RangeChecker _result8;
            JsonService _result9;
            IFileCallback _result10;
            int _result11;
            IChunkCallback _result12;
            TaskHandlerService _result13;
            // 1598968902 is the interface transaction, answered with the descriptor
            if (code != 1598968902) {
                // Each case follows the same order: check the token, read the arguments in the
                // order Proxy wrote them, call the getter, write the no-exception header, then
                // write the result. If the getter throws, control leaves onTransact before
                // writeNoException is reached.
                switch (code) {
                    case 1:
                        // Each case first checks the interface token written by Proxy. A caller
                        // that sent a different descriptor gets a SecurityException instead of a
                        // result.
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        DownloadInfo _result14 = getTaskInfo();
                        // The header must precede the payload, because Proxy calls readException
                        // before it reads any result.
                        reply.writeNoException();
                        // A parcelable is sent as a presence flag followed by its fields: 1 then
                        // the object, or 0 alone for null. Proxy.getTaskInfo reads the same flag
                        // to decide whether to unparcel.
                        if (_result14 != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                            // object as being written as a return value.
                            _result14.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 2:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result = getChunkCountCalculator();
                        reply.writeNoException();
                        if (_result != null) {
                            // A non-null helper is sent as its binder, and the caller rebuilds an
                            // interface object from that binder on its side.
                            binder = _result.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 3:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // One int argument, read in the order Proxy.getListenerCount wrote it.
                        int _result15 = getListenerCount(data.readInt());
                        reply.writeNoException();
                        // A plain int result goes directly after the no-exception header, with no
                        // presence flag, because an int cannot be null.
                        reply.writeInt(_result15);
                        return true;
                    case 4:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Java evaluates arguments left to right, so the first readInt is the
                        // first value Proxy.getListenerAt wrote (channel) and the second is
                        // index. Splitting these into locals must keep that order.
                        _result12 = getListenerAt(data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (_result12 != null) {
                            binder = _result12.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 5:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Same reply shape as case 4, but with only the channel argument read from
                        // the data parcel.
                        _result12 = getListener(data.readInt());
                        reply.writeNoException();
                        if (_result12 != null) {
                            binder = _result12.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    // Cases 6 through 14 each repeat the case 2 pattern for a different getter: no
                    // arguments, and a binder or null in the reply.
                    case 6:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result2 = getActionCallback();
                        reply.writeNoException();
                        if (_result2 != null) {
                            binder = _result2.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 7:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result3 = getNotificationClickCallback();
                        reply.writeNoException();
                        if (_result3 != null) {
                            binder = _result3.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 8:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result4 = getFlagService();
                        reply.writeNoException();
                        if (_result4 != null) {
                            binder = _result4.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 9:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result5 = getResultCallback();
                        reply.writeNoException();
                        if (_result5 != null) {
                            binder = _result5.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 10:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result6 = getDownloadForbiddenHandler();
                        reply.writeNoException();
                        if (_result6 != null) {
                            binder = _result6.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 11:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result7 = getRetryDelayCalculator();
                        reply.writeNoException();
                        if (_result7 != null) {
                            binder = _result7.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 12:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result8 = getRangeChecker();
                        reply.writeNoException();
                        if (_result8 != null) {
                            binder = _result8.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 13:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result9 = getJsonService();
                        reply.writeNoException();
                        if (_result9 != null) {
                            binder = _result9.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 14:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        _result10 = getFileCallback();
                        reply.writeNoException();
                        if (_result10 != null) {
                            binder = _result10.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    case 15:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Code 15 is getTaskHandlerCount and 16 is getTaskHandler. The numbering
                        // follows this switch, not the declaration order in the interface.
                        _result11 = getTaskHandlerCount();
                        reply.writeNoException();
                        reply.writeInt(_result11);
                        return true;
                    case 16:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // The single int read here is the index Proxy.getTaskHandler wrote right
                        // after the token.
                        _result13 = getTaskHandler(data.readInt());
                        reply.writeNoException();
                        if (_result13 != null) {
                            binder = _result13.asBinder();
                        }
                        reply.writeStrongBinder(binder);
                        return true;
                    default:
                        // Unlisted codes go to Binder.onTransact, which handles a few system codes
                        // and otherwise returns false. That false becomes the return of transact
                        // on the caller's side, and it is what lets Proxy fall back to its default
                        // implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                return true;
            }
        }

        /**
         * Fallback used by every Proxy method when the remote side does not handle a transaction.
         * It is null unless something assigns Proxy.sDefaultImpl.
         */
        public static DownloadAidlTask getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements DownloadAidlTask {
            /**
             * A single static slot shared by every Proxy in the process and read through
             * Stub.getDefaultImpl. Assigning it changes the fallback for all proxies at once.
             */
            public static DownloadAidlTask sDefaultImpl;
            /**
             * The binder of the remote Stub. Every transact goes through it, and asBinder returns
             * it, so passing this proxy to another process sends the original binder rather than a
             * new one.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int getListenerCount(int channel) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    _data.writeInt(channel);
                    // The reply is parsed when the remote side handled the code, and also when it
                    // did not but no default exists. Only a false transact with a default set
                    // delegates instead. For example, a remote switch with no case 3 returns
                    // false, and with sDefaultImpl set the count then comes from
                    // sDefaultImpl.getListenerCount(channel).
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows any exception the Stub side recorded in place of
                        // writeNoException. Otherwise it consumes the header, so the next read
                        // lands on the result.
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().getListenerCount(channel);
                    }
                    // Returning from inside try still runs finally first, so both parcels are
                    // recycled before the caller sees the value. The int has already been read
                    // out, so recycling cannot change it.
                    return _result;
                } finally {
                    // Both parcels came from Parcel.obtain and are handed back here. Neither may
                    // be read or written after recycle.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskInfo() throws RemoteException {
                DownloadInfo _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Reads the presence flag that Stub case 1 wrote. A non-zero flag means a
                        // DownloadInfo follows, and zero means the result is null.
                        if (_reply.readInt() != 0) {
                            // createFromParcel must read the fields in the same order
                            // DownloadInfo.writeToParcel wrote them on the Stub side.
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().getTaskInfo();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IChunkCallback getListenerAt(int channel, int index) throws RemoteException {
                IChunkCallback _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Arguments go out in declaration order. The stub reads channel first and
                    // index second, so swapping these two writes silently swaps the values on
                    // the other side.
                    _data.writeInt(channel);
                    _data.writeInt(index);
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The binder from the reply is turned back into a callback by
                        // IChunkCallback's own Stub.asInterface, not by this interface's.
                        _result = IChunkCallback.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        // The default implementation receives the original channel and index, not
                        // values read back from a parcel.
                        _result = Stub.getDefaultImpl().getListenerAt(channel, index);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IChunkCallback getListener(int channel) throws RemoteException {
                IChunkCallback _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    _data.writeInt(channel);
                    if (this.mRemote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IChunkCallback.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getListener(channel);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public TaskHandlerService getTaskHandler(int index) throws RemoteException {
                TaskHandlerService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // index is the only argument here, and Stub case 16 reads it.
                    _data.writeInt(index);
                    if (this.mRemote.transact(16, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = TaskHandlerService.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getTaskHandler(index);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ChunkCountCalculator getChunkCountCalculator() throws RemoteException {
                ChunkCountCalculator _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 2 takes no arguments, so the data parcel carries only the interface
                    // token.
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = ChunkCountCalculator.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getChunkCountCalculator();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ActionCallbackService getActionCallback() throws RemoteException {
                ActionCallbackService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    if (this.mRemote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = ActionCallbackService.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getActionCallback();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public NotificationClickCallback getNotificationClickCallback() throws RemoteException {
                NotificationClickCallback _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Codes 6 to 14 here must match the Stub cases for the same getters one for
                    // one. Changing a code on only one side routes the call to a different getter.
                    if (this.mRemote.transact(7, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = NotificationClickCallback.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getNotificationClickCallback();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public FlagService getFlagService() throws RemoteException {
                FlagService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    if (this.mRemote.transact(8, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = FlagService.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getFlagService();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ResultCallback getResultCallback() throws RemoteException {
                ResultCallback _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    if (this.mRemote.transact(9, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = ResultCallback.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getResultCallback();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadForbiddenHandler getDownloadForbiddenHandler() throws RemoteException {
                DownloadForbiddenHandler _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    if (this.mRemote.transact(10, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = DownloadForbiddenHandler.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getDownloadForbiddenHandler();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public RetryDelayCalculator getRetryDelayCalculator() throws RemoteException {
                RetryDelayCalculator _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 11, no arguments. The reply is the no-exception header, then a binder
                    // that may be null.
                    if (this.mRemote.transact(11, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = RetryDelayCalculator.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getRetryDelayCalculator();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public RangeChecker getRangeChecker() throws RemoteException {
                RangeChecker _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    if (this.mRemote.transact(12, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = RangeChecker.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getRangeChecker();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public JsonService getJsonService() throws RemoteException {
                JsonService _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 13 follows the same no-argument, binder-reply pattern as codes 2 and 6
                    // to 12.
                    if (this.mRemote.transact(13, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = JsonService.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getJsonService();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IFileCallback getFileCallback() throws RemoteException {
                IFileCallback _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 14 is the last binder-valued code before the two task-handler codes, 15
                    // and 16.
                    if (this.mRemote.transact(14, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = IFileCallback.Stub.asInterface(_reply.readStrongBinder());
                    } else {
                        _result = Stub.getDefaultImpl().getFileCallback();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTaskHandlerCount() throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Same code the stub maps to getTaskHandlerCount in case 15. The reply is the exception
                    // header followed by a single int.
                    if (this.mRemote.transact(15, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Reads the int that Stub case 15 wrote right after writeNoException.
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().getTaskHandlerCount();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
