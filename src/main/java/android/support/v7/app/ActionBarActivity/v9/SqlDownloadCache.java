/*
 * Defines a cross-process interface over DownloadInfo and SegmentInfo records, together with the
 * Binder code that carries it. A caller gets an implementation from Stub.asInterface. In the same
 * process, the Stub subclass is called directly. In another process, a Proxy writes each call into
 * a Parcel and transacts with a fixed code. Stub.onTransact reads that parcel in the receiving
 * process, calls the Stub subclass and writes the reply. For every method, the Proxy and
 * onTransact must agree on the code, the order of the arguments and the layout of the reply.
 */
package android.support.v7.app.ActionBarActivity.v9;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * When reached through a proxy, every method is a cross-process call and may throw
 * RemoteException, for instance when the remote process has died. Each method is bound to one
 * transaction code on both sides. Renumbering one side alone sends calls to the wrong method.
 */
public interface SqlDownloadCache extends IInterface {
    /**
     * Code 1. Takes nothing and returns nothing, so the proxy reads only the status header of the
     * reply.
     */
    void a() throws RemoteException;

    /**
     * Code 20. No arguments and no result, so only the token and the status cross the binder.
     */
    void c() throws RemoteException;

    /**
     * Code 10. Sends one int, and only the status comes back.
     */
    void d(int first) throws RemoteException;

    /**
     * Code 16. It differs from a(int, long) (code 23) only in the type of its second parameter.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo a(int first, int second) throws RemoteException;

    /**
     * Code 23. The long is sent after the int.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo a(int first, long value) throws RemoteException;

    /**
     * Code 22. Arguments go int, long, string, string, and either string may be null.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo a(int first, long value, String text, String secondText) throws RemoteException;

    /**
     * Code 30. One int in, and a DownloadInfo or null back behind a presence flag.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo j(int first) throws RemoteException;

    /**
     * Code 28. An int and then a long in, and a nullable DownloadInfo back. b, c and d with the
     * same parameter types share this layout, so only the code tells them apart.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo e(int first, long value) throws RemoteException;

    /**
     * Code 3. One int in, and a nullable DownloadInfo back behind a presence flag.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo b(int first) throws RemoteException;

    /**
     * Code 21. The same layout as b(int), under its own code.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo g(int first) throws RemoteException;

    /**
     * Code 29. One int in, and a nullable DownloadInfo back.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo i(int first) throws RemoteException;

    /**
     * Code 24. An int and then a long in, and a nullable DownloadInfo back.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo b(int first, long value) throws RemoteException;

    /**
     * Code 25. One int in, and a nullable DownloadInfo back.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo h(int first) throws RemoteException;

    /**
     * Code 11. A null entry is sent as a 0 flag and arrives as null.
     */
    void a(android.support.v7.app.ActionBarActivity.model.SegmentInfo entry) throws RemoteException;

    /**
     * Code 34. The list may be null and arrives as null.
     */
    void a(int first, List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> entries) throws RemoteException;

    /**
     * Code 32. No arguments, and the result travels as int 1 or 0.
     */
    boolean e() throws RemoteException;

    /**
     * Code 18. One int in, and a boolean back as int 1 or 0.
     */
    boolean e(int first) throws RemoteException;

    /**
     * Code 31. No arguments, and the boolean result travels as an int.
     */
    boolean d() throws RemoteException;

    /**
     * Code 19. One int in, and a boolean back as int 1 or 0.
     */
    boolean f(int first) throws RemoteException;

    /**
     * Code 8. No arguments, and a typed list of DownloadInfo back that may be null.
     */
    List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> b() throws RemoteException;

    /**
     * Code 6. One string in, which may be null, and a typed DownloadInfo list back.
     */
    List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> c(String text) throws RemoteException;

    /**
     * Code 7. The same layout as c(String), under its own code.
     */
    List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> d(String text) throws RemoteException;

    /**
     * Code 4. One string in, and a DownloadInfo list or null back.
     */
    List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> a(String text) throws RemoteException;

    /**
     * Code 5. One string in, and a DownloadInfo list or null back.
     */
    List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> b(String text) throws RemoteException;

    /**
     * Code 9. One int in, and a typed list of SegmentInfo back, with null kept apart from empty.
     */
    List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> c(int first) throws RemoteException;

    /**
     * Code 26. An int and then a long in, and a nullable DownloadInfo back.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo c(int first, long value) throws RemoteException;

    /**
     * Code 27. An int and then a long in, and a nullable DownloadInfo back.
     */
    android.support.v7.app.ActionBarActivity.model.DownloadInfo d(int first, long value) throws RemoteException;

    /**
     * Code 36. The callback is passed by binder reference.
     */
    void a(SqlCacheCallback callback) throws RemoteException;

    /**
     * Code 17. The boolean result travels as int 1 or 0.
     */
    boolean a(android.support.v7.app.ActionBarActivity.model.DownloadInfo record) throws RemoteException;

    /**
     * Code 13. Two ints and then a long, with no result.
     */
    void a(int first, int second, long value) throws RemoteException;

    /**
     * Code 14. Three ints and then a long, with no result.
     */
    void a(int first, int second, int third, long value) throws RemoteException;

    /**
     * Code 33. A null record is sent as a 0 flag.
     */
    void b(android.support.v7.app.ActionBarActivity.model.DownloadInfo record) throws RemoteException;

    /**
     * Code 15. Four ints in parameter order, with no result.
     */
    void a(int first, int second, int third, int fourth) throws RemoteException;

    /**
     * Code 12. A nullable SegmentInfo behind a presence flag, in the same layout as code 11.
     */
    void b(android.support.v7.app.ActionBarActivity.model.SegmentInfo entry) throws RemoteException;

    /**
     * Code 35. The list may be null and arrives as null.
     */
    void b(int first, List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> entries) throws RemoteException;

    /**
     * Code 2. One int in, and a boolean back as int 1 or 0.
     */
    boolean a(int first) throws RemoteException;

    /**
     * Receiving side. Each incoming transaction is unpacked, the matching method is called, and its
     * result is written back. Subclasses supply the methods.
     */
    public static abstract class Stub extends Binder implements SqlDownloadCache {
        /**
         * Written first into every request parcel and checked by every case. It is also the string
         * sent back for the interface transaction, so both sides must hold the same text.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.db.ISqlDownloadCacheAidl";

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this object
         * and same-process callers in asInterface skip the proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into a SqlDownloadCache. A null binder gives null. A binder from this
         * process that already implements it is returned as is and called directly, with no
         * marshalling. Any other binder is wrapped in a Proxy that marshals every call.
         */
        public static SqlDownloadCache asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also catches a local object registered under the same descriptor
            // that is not a SqlDownloadCache. That object gets a proxy rather than a failed cast.
            if (localInterface == null || !(localInterface instanceof SqlDownloadCache)) {
                return new Proxy(binder);
            }
            // Local path: methods run on the caller's thread with the caller's own argument
            // objects, and no parcel is used.
            return (SqlDownloadCache) localInterface;
        }

        /**
         * Returns the static Proxy.defaultImpl. Proxy methods consult it only after transact
         * returned false, so it serves calls whose code the remote side does not handle. While it
         * is null, those calls go on to read the reply instead.
         */
        public static SqlDownloadCache getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * A Stub is its own binder, so handing it to another process hands out this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true when the code was handled. Calls from another process arrive on binder
         * threads, so the subclass methods may run on several threads at once.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface transaction: reply with the descriptor
            if (code != 1598968902) {
                // Each case number is the transaction code one proxy method sends, and the proxy
                // methods are not in code order, so match them by number. A case must read
                // arguments in the order its proxy wrote them and write results in the order the
                // proxy reads them. Otherwise both parcels fall out of step.
                switch (code) {
                    case 1:
                        // enforceInterface compares the token the proxy wrote with
                        // writeInterfaceToken against DESCRIPTOR and throws SecurityException on a
                        // mismatch. This check must come before any argument is read.
                        data.enforceInterface(DESCRIPTOR);
                        a();
                        // writeNoException writes the status header that the proxy's readException
                        // consumes first, so it must precede any result written to the reply.
                        reply.writeNoException();
                        return true;
                    // Code 2, a(int). One int is read, then the status and the boolean are
                    // written.
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        boolean found = a(data.readInt());
                        reply.writeNoException();
                        // Booleans travel as int 1 or 0, and the proxy maps any nonzero value to
                        // true.
                        reply.writeInt(found ? 1 : 0);
                        return true;
                    // Code 3, b(int). One int is read, and a nullable record is written back.
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record3 = b(data.readInt());
                        reply.writeNoException();
                        // A nullable record travels behind an int flag: 1 followed by the record,
                        // or 0 alone. The proxy reads the flag before calling CREATOR, so both
                        // sides must keep this layout.
                        if (record3 != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the
                            // record as a return value. The proxy writes arguments with 0.
                            record3.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 4, a(String). The string arrives as null if the proxy wrote null.
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> list4 = a(data.readString());
                        reply.writeNoException();
                        // For a null list, writeTypedList writes -1, and createTypedArrayList on
                        // the proxy turns that back into null. A null result therefore stays
                        // distinct from an empty list.
                        reply.writeTypedList(list4);
                        return true;
                    // Code 5, b(String). A string is read, and a typed DownloadInfo list is
                    // written back.
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> list5 = b(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(list5);
                        return true;
                    // Code 6, c(String). A string is read, and a typed DownloadInfo list is
                    // written back.
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> list6 = c(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(list6);
                        return true;
                    // Code 7, d(String). A string is read, and a typed DownloadInfo list is
                    // written back.
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> list7 = d(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(list7);
                        return true;
                    // Code 8, b(). Nothing is read after the token, and the list is all the reply
                    // holds after the status.
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> list8 = b();
                        reply.writeNoException();
                        reply.writeTypedList(list8);
                        return true;
                    // Code 9, c(int). The list holds SegmentInfo, so the proxy must read it with
                    // the SegmentInfo creator, not the DownloadInfo one.
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> list9 = c(data.readInt());
                        reply.writeNoException();
                        reply.writeTypedList(list9);
                        return true;
                    // Code 10, d(int). The method returns nothing, so the reply carries only the
                    // status.
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        d(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        // A flag of 0 gives a null entry. Otherwise the entry is built from the
                        // bytes that follow the flag, matching proxy a(SegmentInfo).
                        a(data.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.SegmentInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    // Code 12, b(SegmentInfo). The same flag layout as case 11, and only the
                    // status goes back.
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        b(data.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.SegmentInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the two ints and then the
                        // long are read in the order proxy a(int, int, long) wrote them.
                        a(data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        // Three ints, then the long, in the order proxy a(int, int, int, long)
                        // wrote them.
                        a(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        // Four ints read in order. All four share one type, so a swapped order
                        // would go unnoticed here and silently reach the wrong parameter.
                        a(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        // Case 16 is a(int, int), while case 23 is a(int, long). Overloads that
                        // differ in one parameter type are told apart only by their code.
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record16 = a(data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (record16 != null) {
                            reply.writeInt(1);
                            record16.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        // The record is rebuilt only when the flag is nonzero, following the
                        // layout proxy a(DownloadInfo) writes. The returned boolean goes back as 1 or 0.
                        boolean saved = a(data.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(saved ? 1 : 0);
                        return true;
                    // Code 18, e(int). One int is read, and the boolean is written as 1 or 0.
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        boolean result18 = e(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result18 ? 1 : 0);
                        return true;
                    // Code 19, f(int). One int is read, and the boolean is written as 1 or 0.
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        boolean result19 = f(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result19 ? 1 : 0);
                        return true;
                    // Code 20, c(). Nothing is read after the token, and nothing is written after
                    // the status.
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        c();
                        reply.writeNoException();
                        return true;
                    // Code 21, g(int). One int is read, and a flag plus the record, or the flag 0
                    // alone, is written back.
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record21 = g(data.readInt());
                        reply.writeNoException();
                        if (record21 != null) {
                            reply.writeInt(1);
                            record21.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads int, long, string, string, matching proxy a(int, long, String,
                        // String). Either string is null if the proxy wrote null.
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record22 = a(data.readInt(), data.readLong(), data.readString(), data.readString());
                        reply.writeNoException();
                        if (record22 != null) {
                            reply.writeInt(1);
                            record22.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 23, a(int, long). The long follows the int and takes eight bytes, where
                    // case 16 reads a second four-byte int.
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record23 = a(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (record23 != null) {
                            reply.writeInt(1);
                            record23.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 24, b(int, long). An int and then a long are read, and a nullable
                    // record is written back.
                    case 24:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record24 = b(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (record24 != null) {
                            reply.writeInt(1);
                            record24.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 25, h(int). One int is read, and a nullable record is written back.
                    case 25:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record25 = h(data.readInt());
                        reply.writeNoException();
                        if (record25 != null) {
                            reply.writeInt(1);
                            record25.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 26, c(int, long). An int and then a long are read, and a nullable
                    // record is written back.
                    case 26:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record26 = c(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (record26 != null) {
                            reply.writeInt(1);
                            record26.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 27, d(int, long). An int and then a long are read, and a nullable
                    // record is written back.
                    case 27:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record27 = d(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (record27 != null) {
                            reply.writeInt(1);
                            record27.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 28, e(int, long). An int and then a long are read, and a nullable
                    // record is written back.
                    case 28:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record28 = e(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (record28 != null) {
                            reply.writeInt(1);
                            record28.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 29, i(int). One int is read, and a nullable record is written back.
                    case 29:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record29 = i(data.readInt());
                        reply.writeNoException();
                        if (record29 != null) {
                            reply.writeInt(1);
                            record29.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 30, j(int). One int is read, and a nullable record is written back.
                    case 30:
                        data.enforceInterface(DESCRIPTOR);
                        android.support.v7.app.ActionBarActivity.model.DownloadInfo record30 = j(data.readInt());
                        reply.writeNoException();
                        if (record30 != null) {
                            reply.writeInt(1);
                            record30.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    // Code 31, d(). There are no arguments, and the boolean is written as 1 or 0.
                    case 31:
                        data.enforceInterface(DESCRIPTOR);
                        boolean result31 = d();
                        reply.writeNoException();
                        reply.writeInt(result31 ? 1 : 0);
                        return true;
                    // Code 32, e(). There are no arguments, and the boolean is written as 1 or 0.
                    // Only the code tells it apart from case 31.
                    case 32:
                        data.enforceInterface(DESCRIPTOR);
                        boolean result32 = e();
                        reply.writeNoException();
                        reply.writeInt(result32 ? 1 : 0);
                        return true;
                    // Code 33, b(DownloadInfo). A flag and then the record are read, and only the
                    // status goes back.
                    case 33:
                        data.enforceInterface(DESCRIPTOR);
                        b(data.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 34:
                        data.enforceInterface(DESCRIPTOR);
                        // createTypedArrayList gives null when the proxy sent a null list, so
                        // a(int, List) can receive null as well as an empty list.
                        a(data.readInt(), data.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.SegmentInfo.CREATOR));
                        reply.writeNoException();
                        return true;
                    case 35:
                        data.enforceInterface(DESCRIPTOR);
                        // Same layout as case 34: an int, then a typed list that may arrive as
                        // null.
                        b(data.readInt(), data.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.SegmentInfo.CREATOR));
                        reply.writeNoException();
                        return true;
                    case 36:
                        data.enforceInterface(DESCRIPTOR);
                        // The callback arrives as a binder reference rather than a copy, and
                        // asInterface turns it back into a SqlCacheCallback before a(callback) is
                        // called.
                        a(SqlCacheCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes not listed here go to Binder.onTransact, which returns false for
                        // codes it does not know. The proxy sees that as transact returning false
                        // and may then use the getDefaultImpl() fallback.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // The interface transaction skips enforceInterface and writeNoException, so the
                // reply holds the descriptor string alone.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Sending side for a binder from another process. Each method writes the interface token
         * and its arguments, transacts with a fixed code, and reads the reply in the layout
         * onTransact writes for that code.
         */
        public static class Proxy implements SqlDownloadCache {
            /**
             * Shared by every proxy instance and read through getDefaultImpl().
             */
            public static SqlDownloadCache defaultImpl;
            /**
             * The remote binder that every call is sent to, and the one asBinder returns.
             */
            public IBinder remote;

            /**
             * Keeps the binder as given. Nothing is checked until the first call is made.
             */
            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Returns the remote binder, so passing this proxy on to another process passes the
             * original binder, not a wrapper.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void a() throws RemoteException {
                // Both parcels come from the pool and go back to it in finally, on success and on
                // exception alike. Neither may be used after recycle.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because onTransact checks it before reading
                    // anything else.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This is a synchronous call (flags 0), so transact blocks until the reply is
                    // filled. transact returns false when the remote onTransact did not handle
                    // code 1. Only in that case, and only if getDefaultImpl() returns a non-null object, is the
                    // call handed to that object. In every other case the reply is read as the
                    // remote side wrote it.
                    if (this.remote.transact(1, data, reply, 0) || getDefaultImpl() == null) {
                        // readException rethrows an exception the remote side reported, before any
                        // result is read.
                        reply.readException();
                        return;
                    }
                    // Fallback: the same call runs on the object from getDefaultImpl(). The
                    // parcels filled above are only recycled.
                    getDefaultImpl().a();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 2 with one int. Example: a reply int of 2 still gives true, because only
             * 0 turns the result false.
             */
            @Override
            public boolean a(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Starts as true and becomes false only when the reply int is 0, which mirrors
                    // the 1 or 0 written by case 2.
                    boolean result = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(2, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return getDefaultImpl().a(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3. One int goes out, and the status, the flag and then the record are read back
             * in that order.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo b(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(3, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        // Reads the presence flag written by case 3 and builds a record only when
                        // the flag is nonzero. A flag of 0 yields null.
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().b(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6. The string may be null and then arrives as null in case 6.
             */
            @Override
            public List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> c(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    if (this.remote.transact(6, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        // A list the remote side sent as null comes back as null rather than
                        // empty.
                        return reply.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR);
                    }
                    return getDefaultImpl().c(text);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7. The same layout as c(String), so only the code picks the remote method.
             */
            @Override
            public List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> d(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    if (this.remote.transact(7, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR);
                    }
                    return getDefaultImpl().d(text);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 18. One int goes out, and the reply int becomes the boolean, with 0 as false.
             */
            @Override
            public boolean e(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean result = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(18, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return getDefaultImpl().e(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 19. One int goes out, and the reply int becomes the boolean, with 0 as false.
             */
            @Override
            public boolean f(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean result = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(19, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return getDefaultImpl().f(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 21. One int goes out, and a nullable record comes back and is built with the
             * DownloadInfo creator.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo g(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(21, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().g(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 25. One int goes out, and a nullable record comes back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo h(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(25, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().h(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 29. One int goes out, and a nullable record comes back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo i(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(29, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().i(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 30. One int goes out, and a nullable record comes back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo j(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(30, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().j(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4. A string goes out, and a typed list comes back: empty if it was sent empty,
             * null if it was sent as null.
             */
            @Override
            public List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> a(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    if (this.remote.transact(4, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR);
                    }
                    return getDefaultImpl().a(text);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9. One int goes out, and the reply is read with the SegmentInfo creator to
             * match what case 9 writes.
             */
            @Override
            public List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> c(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    if (this.remote.transact(9, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.SegmentInfo.CREATOR);
                    }
                    return getDefaultImpl().c(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10. One int goes out, and nothing but the status comes back.
             */
            @Override
            public void d(int first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    // A void call reads only the status. On the fallback path the getDefaultImpl() object runs
                    // d(int) locally instead.
                    if (this.remote.transact(10, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().d(first);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 32. Only the token is sent, and the boolean comes back as an int.
             */
            @Override
            public boolean e() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean result = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.remote.transact(32, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return getDefaultImpl().e();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5. A string goes out, and a typed DownloadInfo list comes back.
             */
            @Override
            public List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> b(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    if (this.remote.transact(5, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR);
                    }
                    return getDefaultImpl().b(text);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 11. The entry is written behind a presence flag, and the call returns nothing.
             */
            @Override
            public void a(android.support.v7.app.ActionBarActivity.model.SegmentInfo entry) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag 1 followed by the entry, or 0 alone. Case 11 reads
                    // the same layout. writeToParcel gets 0 because the entry is an argument, not
                    // a return value.
                    if (entry != null) {
                        data.writeInt(1);
                        entry.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(11, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().a(entry);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 27. The int goes before the long, the order in which case 27 reads them.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo d(int first, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeLong(value);
                    if (this.remote.transact(27, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().d(first, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 28. An int and then a long go out, and a nullable record comes back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo e(int first, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeLong(value);
                    if (this.remote.transact(28, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().e(first, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 20. Only the token goes out, and the reply holds only the status.
             */
            @Override
            public void c() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.remote.transact(20, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().c();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8. Only the token goes out, and a typed DownloadInfo list comes back.
             */
            @Override
            public List<android.support.v7.app.ActionBarActivity.model.DownloadInfo> b() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.remote.transact(8, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createTypedArrayList(android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR);
                    }
                    return getDefaultImpl().b();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 26. An int and then a long go out, and a nullable record comes back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo c(int first, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeLong(value);
                    if (this.remote.transact(26, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().c(first, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13. The long is written last, matching the reads in case 13.
             */
            @Override
            public void a(int first, int second, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeInt(second);
                    data.writeLong(value);
                    if (this.remote.transact(13, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().a(first, second, value);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12. The method returns nothing, so only the status is read.
             */
            @Override
            public void b(android.support.v7.app.ActionBarActivity.model.SegmentInfo entry) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same flag layout as a(SegmentInfo), read back by case 12.
                    if (entry != null) {
                        data.writeInt(1);
                        entry.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(12, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().b(entry);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 31. Only the token goes out, and the boolean comes back as an int.
             */
            @Override
            public boolean d() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean result = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.remote.transact(31, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return getDefaultImpl().d();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 14. Three ints and then the long go out, and only the status comes back.
             */
            @Override
            public void a(int first, int second, int third, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeInt(second);
                    data.writeInt(third);
                    data.writeLong(value);
                    if (this.remote.transact(14, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().a(first, second, third, value);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 24. An int and then a long go out, and a nullable record comes back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo b(int first, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeLong(value);
                    if (this.remote.transact(24, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().b(first, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 15. The ints go out in parameter order, and case 15 passes them on in the same
             * order.
             */
            @Override
            public void a(int first, int second, int third, int fourth) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeInt(second);
                    data.writeInt(third);
                    data.writeInt(fourth);
                    if (this.remote.transact(15, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().a(first, second, third, fourth);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 33. The method returns nothing, so only the status is read after the record.
             */
            @Override
            public void b(android.support.v7.app.ActionBarActivity.model.DownloadInfo record) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag, then the record. Case 33 rebuilds it only when the flag is nonzero.
                    if (record != null) {
                        data.writeInt(1);
                        record.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(33, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().b(record);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 16. Two ints go out, whereas a(int, long) sends an int and a long under code
             * 23.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo a(int first, int second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeInt(second);
                    if (this.remote.transact(16, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().a(first, second);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 35. An int and then the typed list go out, and only the status comes back.
             */
            @Override
            public void b(int first, List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> entries) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    // writeTypedList accepts a null list and writes -1, which case 35 reads back
                    // as null.
                    data.writeTypedList(entries);
                    if (this.remote.transact(35, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().b(first, entries);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 17. A record goes out behind a flag, and a boolean comes back.
             */
            @Override
            public boolean a(android.support.v7.app.ActionBarActivity.model.DownloadInfo record) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean result = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag, then the record. Case 17 answers with a boolean written as 1 or 0.
                    if (record != null) {
                        data.writeInt(1);
                        record.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(17, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = false;
                        }
                        return result;
                    }
                    return getDefaultImpl().a(record);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 22. An int, a long and then two strings go out, and a nullable record comes
             * back.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo a(int first, long value, String text, String secondText) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeLong(value);
                    // The strings are written after the int and the long. Case 22 reads them in
                    // exactly this order.
                    data.writeString(text);
                    data.writeString(secondText);
                    if (this.remote.transact(22, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().a(first, value, text, secondText);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 23. An int and then a long go out, and a nullable record comes back behind a
             * flag.
             */
            @Override
            public android.support.v7.app.ActionBarActivity.model.DownloadInfo a(int first, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    data.writeLong(value);
                    if (this.remote.transact(23, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? android.support.v7.app.ActionBarActivity.model.DownloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return getDefaultImpl().a(first, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 34. An int and then the typed list go out, and only the status comes back.
             */
            @Override
            public void a(int first, List<android.support.v7.app.ActionBarActivity.model.SegmentInfo> entries) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(first);
                    // A null list is sent as -1 and reaches case 34 as null.
                    data.writeTypedList(entries);
                    if (this.remote.transact(34, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().a(first, entries);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 36. The callback goes out as a binder, and only the status comes back.
             */
            @Override
            public void a(SqlCacheCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the callback's binder, or null when no callback is given. The remote
                    // side holds a live reference to this process's object rather than a copy.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(36, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().a(callback);
                    }
                } finally {
                    // If transact or readException throws, this finally still returns both parcels
                    // to the pool before the exception reaches the caller.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
