/*
 * Defines a cross-process interface over task ids, DownloadInfo and SegmentInfo values and
 * callback binders, plus the two Binder halves that carry it. Stub is subclassed on the service
 * side and turns each incoming transaction into a call on its own methods. Proxy is what a client
 * gets from Stub.asInterface for a binder in another process; it packs each call into a Parcel,
 * sends it under a fixed transaction code, and unpacks the reply. Both halves must write and read
 * arguments in the same order, tag every call with the same descriptor string, and agree on each
 * method's code, which is written out by hand on both sides and does not follow declaration order.
 * The one piece of shared state is Proxy.sDefaultImpl, a process-wide fallback used when the
 * remote side reports a code as unhandled.
 */
package android.support.v7.app.ActionBarActivity.aidl;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.aidl3.ActionCallbackService;
import android.support.v7.app.ActionBarActivity.aidl3.IChunkCallback;
import android.support.v7.app.ActionBarActivity.aidl3.IFileCallback;
import android.support.v7.app.ActionBarActivity.aidl3.NotificationClickCallback;
import android.support.v7.app.ActionBarActivity.aidl3.ProcessProgressCallback;
import android.support.v7.app.ActionBarActivity.download3.DownloadAidlTask;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.SegmentInfo;

import java.util.List;

/**
 * Any change to a method here must be matched in three places: this declaration, the Proxy method
 * that writes its arguments, and the onTransact case that reads them back under the same code.
 */
public interface IDownloadAidlService extends IInterface
{
  /**
   * Sent as transaction 14 with both strings in argument order; the int the service returns comes
   * back in the reply right after the exception header.
   */
  int queryTaskId(String paramString1, String paramString2) throws RemoteException;

  /**
   * Transaction 12. The string may be null, since Parcel.writeString accepts null, and the reply
   * is a typed list of DownloadInfo that arrives as null if the service returned a null list.
   */
  List<DownloadInfo> getTasksByGroup(String paramString) throws RemoteException;

  /**
   * Transaction 7, with nothing after the descriptor token; like every two-way call here the
   * caller blocks until the service replies.
   */
  void pauseAll() throws RemoteException;

  /**
   * Transaction 2; the task int is the only argument.
   */
  void pauseTask(int paramInt) throws RemoteException;

  /**
   * Transaction 50; the two ints are written and read in declaration order.
   */
  void setTaskValue(int paramInt1, int paramInt2) throws RemoteException;

  /**
   * Transaction 44, four ints in order. setSegmentRangeLong has the same first three ints but
   * sends the last value as a long under its own code 43.
   */
  void setSegmentRange(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException;

  /**
   * Transaction 43: three ints then one long, read back in the same order, so changing an
   * argument's type on one side only would misalign every read after it.
   */
  void setSegmentRangeLong(int paramInt1, int paramInt2, int paramInt3, long paramLong) throws RemoteException;

  /**
   * Transaction 42: two ints then a long.
   */
  void setSegmentLength(int paramInt1, int paramInt2, long paramLong) throws RemoteException;

  /**
   * Transaction 25. The callback travels as its binder, and the boolean as an int 1 or 0 that the
   * service turns back into true for any non-zero value.
   */
  void addCallback(int paramInt1, int paramInt2, IChunkCallback paramIChunkCallback, int paramInt3, boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 27; the same layout as addCallback with one more boolean int appended after the
   * first one.
   */
  void addCallbackEx(int paramInt1, int paramInt2, IChunkCallback paramIChunkCallback, int paramInt3, boolean paramBoolean1, boolean paramBoolean2) throws RemoteException;

  /**
   * Transaction 56: an int followed by a long.
   */
  void setTaskLong(int paramInt, long paramLong) throws RemoteException;

  /**
   * Transaction 29, one of just two one-way calls in this interface: the proxy passes no reply
   * parcel, so it neither waits for the service nor sees an exception it throws. The Notification
   * is preceded by a 1/0 presence marker, so null can be sent.
   */
  void showNotification(int paramInt, Notification paramNotification) throws RemoteException;

  /**
   * Transaction 53. Only the callback's binder crosses the process boundary.
   */
  void setActionCallback(int paramInt, ActionCallbackService paramActionCallbackService) throws RemoteException;

  /**
   * Transaction 47. The list is written with writeTypedList, so a null list reaches the service as
   * null rather than as an empty list.
   */
  void addSegments(int paramInt, List<SegmentInfo> paramList) throws RemoteException;

  /**
   * Transaction 3; the boolean is sent as an int 1 or 0.
   */
  void setForeground(int paramInt, boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 1. Only the listener's binder is sent; the service rewraps it with
   * DownloadAidlTask.Stub.asInterface.
   */
  void registerListener(DownloadAidlTask paramDownloadAidlTask) throws RemoteException;

  /**
   * Transaction 38. A 1/0 marker comes before the segment's own parcel data, so a null segment
   * arrives as null.
   */
  void addSegment(SegmentInfo paramSegmentInfo) throws RemoteException;

  /**
   * Transaction 49; the callback crosses as a binder, in the same way as the listener in
   * registerListener.
   */
  void setServiceCallback(ProcessProgressCallback paramProcessProgressCallback) throws RemoteException;

  /**
   * Transaction 20. The strings are written with writeStringList and rebuilt on the service side
   * with createStringArrayList, so a null list stays null.
   */
  void pauseTasks(List<String> paramList) throws RemoteException;

  /**
   * Transaction 30, the other one-way call: the boolean goes over as 1 or 0, no reply is read and
   * the caller does not wait.
   */
  void setAllowed(boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 28. The DownloadInfo follows a presence marker, and the boolean result comes back
   * as an int read as true when non-zero.
   */
  boolean addTask(DownloadInfo paramDownloadInfo) throws RemoteException;

  /**
   * Transaction 15: two strings out, and back a DownloadInfo preceded by a 1 or 0 marker, so the
   * result may be null.
   */
  DownloadInfo getTaskByUrl(String paramString1, String paramString2) throws RemoteException;

  /**
   * Transaction 19; no arguments, and the reply is a typed list of DownloadInfo.
   */
  List<DownloadInfo> getAllTasks() throws RemoteException;

  /**
   * Transaction 16; one string out, a typed DownloadInfo list back.
   */
  List<DownloadInfo> getTasksByTag(String paramString) throws RemoteException;

  /**
   * Transaction 26; the ints, callback binder and boolean go in the same order as for addCallback,
   * only under a different code.
   */
  void removeCallback(int paramInt1, int paramInt2, IChunkCallback paramIChunkCallback, int paramInt3, boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 48; the same encoding as addSegments under a different code.
   */
  void replaceSegments(int paramInt, List<SegmentInfo> paramList) throws RemoteException;

  /**
   * Transaction 23: the int, then the boolean as 1 or 0.
   */
  void setNotifyFlag(int paramInt, boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 21; the same string-list encoding as pauseTasks.
   */
  void resumeTasks(List<String> paramList) throws RemoteException;

  /**
   * Transaction 4; the boolean reply is an int, read back as true when non-zero.
   */
  boolean isTaskPaused(int paramInt) throws RemoteException;

  /**
   * Transaction 39; the same marker-then-body argument and int-encoded boolean result as addTask.
   */
  boolean removeTask(DownloadInfo paramDownloadInfo) throws RemoteException;

  /**
   * Transaction 17; a string out, a DownloadInfo list back.
   */
  List<DownloadInfo> getFinishedTasks(String paramString) throws RemoteException;

  /**
   * Transaction 5; a single int argument and no result.
   */
  void resumeTask(int paramInt) throws RemoteException;

  /**
   * Transaction 22: the int, then the boolean as 1 or 0.
   */
  void setWifiOnly(int paramInt, boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 31; no arguments, int-encoded boolean reply.
   */
  boolean isServiceRunning() throws RemoteException;

  /**
   * Transaction 18; a string out, a DownloadInfo list back.
   */
  List<DownloadInfo> getRunningTasks(String paramString) throws RemoteException;

  /**
   * Transaction 6; a single int argument and no result.
   */
  void cancelTask(int paramInt) throws RemoteException;

  /**
   * Transaction 36: the int, then the boolean as 1 or 0.
   */
  void setTaskFlag(int paramInt, boolean paramBoolean) throws RemoteException;

  /**
   * Transaction 35; no arguments, int-encoded boolean reply.
   */
  boolean isDownloading() throws RemoteException;

  /**
   * Transaction 8; the reply carries a long, which the proxy must read with readLong to match the
   * service's writeLong.
   */
  long getTaskSize(int paramInt) throws RemoteException;

  /**
   * Transaction 32; a string out, a DownloadInfo list back.
   */
  List<DownloadInfo> getTasksByPath(String paramString) throws RemoteException;

  /**
   * Transaction 46; no arguments and no result.
   */
  void cancelAll() throws RemoteException;

  /**
   * Transaction 9; the reply is a plain int.
   */
  int getTaskStatus(int paramInt) throws RemoteException;

  /**
   * Transaction 55; no arguments, int-encoded boolean reply.
   */
  boolean isAnyRunning() throws RemoteException;

  /**
   * Transaction 10; int-encoded boolean reply.
   */
  boolean isTaskCompleted(int paramInt) throws RemoteException;

  /**
   * Transaction 11. The reply is a presence marker followed by the DownloadInfo data, so a null
   * result survives the round trip.
   */
  DownloadInfo getTaskInfo(int paramInt) throws RemoteException;

  /**
   * Transaction 13; the reply is a typed list of SegmentInfo.
   */
  List<SegmentInfo> getSegments(int paramInt) throws RemoteException;

  /**
   * Transaction 24; a single int argument and no result.
   */
  void restartTask(int paramInt) throws RemoteException;

  /**
   * Transaction 34; a single int argument and no result.
   */
  void stopTask(int paramInt) throws RemoteException;

  /**
   * Transaction 37; the reply is a plain int.
   */
  int getTaskProgress(int paramInt) throws RemoteException;

  /**
   * Transaction 40; int-encoded boolean reply.
   */
  boolean isTaskActive(int paramInt) throws RemoteException;

  /**
   * Transaction 41; a single int argument and no result.
   */
  void deleteTask(int paramInt) throws RemoteException;

  /**
   * Transaction 45; int-encoded boolean reply.
   */
  boolean hasTask(int paramInt) throws RemoteException;

  /**
   * Transaction 51. The service returns an interface, but only its binder is written to the reply,
   * and the proxy rewraps that binder with ActionCallbackService.Stub.asInterface.
   */
  ActionCallbackService getActionCallback(int paramInt) throws RemoteException;

  /**
   * Transaction 52. Same binder return rule as getActionCallback.
   */
  NotificationClickCallback getNotifier(int paramInt) throws RemoteException;

  /**
   * Transaction 54. Same binder return rule as getActionCallback.
   */
  IFileCallback getFileCallback(int paramInt) throws RemoteException;

  /**
   * Transaction 33, separate from isTaskPaused's code 4 even though both take an int and return a
   * boolean.
   */
  boolean isPaused(int paramInt) throws RemoteException;

  /**
   * Service-side base: a service extends it, implements the interface methods, and hands it out as
   * its IBinder. It also holds the static helpers clients use to get an interface from a binder.
   */
  public static abstract class Stub extends Binder
    implements IDownloadAidlService
  {
    /**
     * attachInterface records this object under the descriptor so that queryLocalInterface on this
     * binder returns it, which is what lets asInterface skip the Proxy when caller and service
     * share a process.
     */
    public Stub()
    {
      attachInterface(this, "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
    }

    /**
     * Returns null for a null binder. If the binder is a Stub registered in this process under the
     * same descriptor, that object itself is returned and calls become direct method calls with no
     * parceling. For any other binder, including a local one registered under another descriptor,
     * a new Proxy wraps it and every call goes through transact.
     */
    public static IDownloadAidlService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
      // The instanceof test keeps an object that was registered under this descriptor but does not
      // implement the interface from being cast; such a binder falls through to a Proxy instead.
      if ((localIInterface != null) && ((localIInterface instanceof IDownloadAidlService)))
        return (IDownloadAidlService)localIInterface;
      return new Proxy(paramIBinder);
    }

    /**
     * Gives the fallback the Proxy methods use when the remote side does not handle a code; it is
     * null unless something has assigned Proxy.sDefaultImpl.
     */
    public static IDownloadAidlService getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * A Stub is its own binder, so writing a Stub with writeStrongBinder hands out this object.
     */
    @Override
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Called for each incoming call to this binder. Each case reads the arguments in exactly the
     * order the matching Proxy method wrote them, calls the implementation, then writes the
     * exception header and any result. Returning true tells the binder layer the code was handled;
     * unlisted codes go to Binder.onTransact, and a false result from there is what makes a Proxy
     * fall back to sDefaultImpl.
     */
    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      // 1598968902 is the interface descriptor query
      if (paramInt1 != 1598968902)
      {
        // Each case number is a fixed wire code shared with the Proxy; renumbering one side alone
        // routes calls to the wrong method.
        switch (paramInt1)
        {
        case 1:
          // enforceInterface reads and checks the descriptor token, throwing SecurityException on
          // a mismatch; it must come before any argument read because the token sits at the front
          // of the data parcel.
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // A null binder from the proxy arrives here as a null reference and is passed on to
          // asInterface as such.
          registerListener(DownloadAidlTask.Stub.asInterface(paramParcel1.readStrongBinder()));
          // Writing the empty exception header is what lets the proxy's readException return
          // normally; for calls with a result, the value must be written after it.
          paramParcel2.writeNoException();
          return true;
        case 2:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          pauseTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 3:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Java evaluates arguments left to right, so the task int is read before the boolean
          // int. Example: setForeground(5, true) on the proxy writes 5 then 1; this reads 5, then
          // 1 != 0, giving true.
          setForeground(paramParcel1.readInt(), paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 4:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = isTaskPaused(paramParcel1.readInt());
          paramParcel2.writeNoException();
          // Booleans go back as 1 or 0; the proxy treats any non-zero value as true.
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 5:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          resumeTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 6:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          cancelTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 7:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          pauseAll();
          paramParcel2.writeNoException();
          return true;
        case 8:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          long l = getTaskSize(paramParcel1.readInt());
          paramParcel2.writeNoException();
          // A long result is written with writeLong, and the proxy reads it with readLong; using
          // writeInt here would leave the reply too short for the read.
          paramParcel2.writeLong(l);
          return true;
        }
        case 9:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          int j = getTaskStatus(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(j);
          return true;
        }
        case 10:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = isTaskCompleted(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 11:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          DownloadInfo localDownloadInfo = getTaskInfo(paramParcel1.readInt());
          paramParcel2.writeNoException();
          // The 1/0 marker ahead of the body lets the proxy tell a null result from an object. The
          // body is written with flag 1, PARCELABLE_WRITE_RETURN_VALUE, marking it as a return
          // value, where the proxy writes arguments with flag 0.
          if (localDownloadInfo != null)
          {
            paramParcel2.writeInt(1);
            localDownloadInfo.writeToParcel(paramParcel2, 1);
          }
          else
          {
            paramParcel2.writeInt(0);
          }
          return true;
        }
        case 12:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getTasksByGroup(paramParcel1.readString());
          paramParcel2.writeNoException();
          // writeTypedList writes the element count and then each element behind its own null
          // marker, or -1 for a null list, which the proxy's createTypedArrayList turns back into
          // null.
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 13:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getSegments(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 14:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Both strings are read in the order the proxy wrote them; swapping the arguments on one
          // side only would quietly swap their roles without any error.
          int i = queryTaskId(paramParcel1.readString(), paramParcel1.readString());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(i);
          return true;
        }
        case 15:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          DownloadInfo localDownloadInfo = getTaskByUrl(paramParcel1.readString(), paramParcel1.readString());
          paramParcel2.writeNoException();
          if (localDownloadInfo != null)
          {
            paramParcel2.writeInt(1);
            localDownloadInfo.writeToParcel(paramParcel2, 1);
          }
          else
          {
            paramParcel2.writeInt(0);
          }
          return true;
        }
        case 16:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getTasksByTag(paramParcel1.readString());
          paramParcel2.writeNoException();
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 17:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getFinishedTasks(paramParcel1.readString());
          paramParcel2.writeNoException();
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 18:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getRunningTasks(paramParcel1.readString());
          paramParcel2.writeNoException();
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 19:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getAllTasks();
          paramParcel2.writeNoException();
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 20:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // createStringArrayList rebuilds the list the proxy wrote with writeStringList, giving
          // null when the proxy sent a null list.
          pauseTasks(paramParcel1.createStringArrayList());
          paramParcel2.writeNoException();
          return true;
        case 21:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          resumeTasks(paramParcel1.createStringArrayList());
          paramParcel2.writeNoException();
          return true;
        case 22:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          setWifiOnly(paramParcel1.readInt(), paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 23:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          setNotifyFlag(paramParcel1.readInt(), paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 24:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          restartTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 25:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // The reads run int, int, binder, int, boolean-as-int, matching the writes in
          // Proxy.addCallback; the binder is rewrapped with IChunkCallback.Stub.asInterface.
          addCallback(paramParcel1.readInt(), paramParcel1.readInt(), IChunkCallback.Stub.asInterface(paramParcel1.readStrongBinder()), paramParcel1.readInt(), paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 26:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // The same read order as case 25; only the method called differs.
          removeCallback(paramParcel1.readInt(), paramParcel1.readInt(), IChunkCallback.Stub.asInterface(paramParcel1.readStrongBinder()), paramParcel1.readInt(), paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 27:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // As case 25 with one more boolean int read last; both booleans are true for any
          // non-zero value.
          addCallbackEx(paramParcel1.readInt(), paramParcel1.readInt(), IChunkCallback.Stub.asInterface(paramParcel1.readStrongBinder()), paramParcel1.readInt(), paramParcel1.readInt() != 0, paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 28:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // The marker decides whether a body follows. Example: addTask(null) on the proxy writes
          // the token and then 0, so this reads 0 and passes null without touching
          // DownloadInfo.CREATOR.
          DownloadInfo localDownloadInfo = paramParcel1.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(paramParcel1) : null;
          boolean bool = addTask(localDownloadInfo);
          // After the exception header the boolean result goes back as 1 or 0.
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 29:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          int i = paramParcel1.readInt();
          // The task int is read before the marker, matching the proxy's write order. This is a
          // one-way call, so nothing is written to the reply: the proxy sent none and is not
          // waiting.
          Notification localNotification = paramParcel1.readInt() != 0 ? Notification.CREATOR.createFromParcel(paramParcel1) : null;
          showNotification(i, localNotification);
          return true;
        }
        case 30:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Also one-way, so again no exception header or result is written.
          setAllowed(paramParcel1.readInt() != 0);
          return true;
        case 31:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // No arguments follow the token for this code.
          boolean bool = isServiceRunning();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 32:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          List localList = getTasksByPath(paramParcel1.readString());
          paramParcel2.writeNoException();
          paramParcel2.writeTypedList(localList);
          return true;
        }
        case 33:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Code 33 reads the same shape as code 4 but calls isPaused, not isTaskPaused.
          boolean bool = isPaused(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 34:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          stopTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 35:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = isDownloading();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 36:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          setTaskFlag(paramParcel1.readInt(), paramParcel1.readInt() != 0);
          paramParcel2.writeNoException();
          return true;
        case 37:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          int i = getTaskProgress(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(i);
          return true;
        }
        case 38:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // The same marker-then-body decoding as case 28, here for SegmentInfo; no result follows
          // the exception header.
          SegmentInfo localSegmentInfo = paramParcel1.readInt() != 0 ? SegmentInfo.CREATOR.createFromParcel(paramParcel1) : null;
          addSegment(localSegmentInfo);
          paramParcel2.writeNoException();
          return true;
        }
        case 39:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Decodes the argument as case 28 does, then returns the result of removeTask as 1 or 0.
          DownloadInfo localDownloadInfo = paramParcel1.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(paramParcel1) : null;
          boolean bool = removeTask(localDownloadInfo);
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 40:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = isTaskActive(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 41:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          deleteTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 42:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Two ints then a long, in the order Proxy.setSegmentLength writes them.
          setSegmentLength(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readLong());
          paramParcel2.writeNoException();
          return true;
        case 43:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Example: setSegmentRangeLong(7, 2, 3, 4096L) writes the token, 7, 2, 3 and then 4096
          // as a long; these reads take them back in that order, and a readInt for the last value
          // would read the wrong width.
          setSegmentRangeLong(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readLong());
          paramParcel2.writeNoException();
          return true;
        case 44:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Four ints, with the same first three as case 43 but an int where case 43 reads a long.
          setSegmentRange(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 45:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = hasTask(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 46:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          cancelAll();
          paramParcel2.writeNoException();
          return true;
        case 47:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // createTypedArrayList rebuilds each SegmentInfo through its CREATOR and yields null
          // when the proxy wrote a null list.
          addSegments(paramParcel1.readInt(), paramParcel1.createTypedArrayList(SegmentInfo.CREATOR));
          paramParcel2.writeNoException();
          return true;
        case 48:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Identical decoding to case 47 under a different code and method.
          replaceSegments(paramParcel1.readInt(), paramParcel1.createTypedArrayList(SegmentInfo.CREATOR));
          paramParcel2.writeNoException();
          return true;
        case 49:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Only a binder is read; it is rewrapped with ProcessProgressCallback.Stub.asInterface
          // before the call.
          setServiceCallback(ProcessProgressCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
        case 50:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // Two ints in the order Proxy.setTaskValue writes them.
          setTaskValue(paramParcel1.readInt(), paramParcel1.readInt());
          paramParcel2.writeNoException();
          return true;
        case 51:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          ActionCallbackService localActionCallbackService = getActionCallback(paramParcel1.readInt());
          paramParcel2.writeNoException();
          // A null callback is sent as a null binder, so the proxy receives null. Otherwise only
          // its binder crosses.
          paramParcel2.writeStrongBinder(localActionCallbackService != null ? localActionCallbackService.asBinder() : null);
          return true;
        }
        case 52:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // As in case 51, only the returned object's binder is written, or a null binder when the
          // service returns null.
          NotificationClickCallback localNotificationClickCallback = getNotifier(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeStrongBinder(localNotificationClickCallback != null ? localNotificationClickCallback.asBinder() : null);
          return true;
        }
        case 53:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // The callback's binder is rewrapped with ActionCallbackService.Stub.asInterface before
          // the call.
          setActionCallback(paramParcel1.readInt(), ActionCallbackService.Stub.asInterface(paramParcel1.readStrongBinder()));
          paramParcel2.writeNoException();
          return true;
        case 54:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // As in case 51, a null result goes back as a null binder and any other result as its
          // binder.
          IFileCallback localIFileCallback = getFileCallback(paramParcel1.readInt());
          paramParcel2.writeNoException();
          paramParcel2.writeStrongBinder(localIFileCallback != null ? localIFileCallback.asBinder() : null);
          return true;
        }
        case 55:
        {
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = isAnyRunning();
          paramParcel2.writeNoException();
          paramParcel2.writeInt(bool ? 1 : 0);
          return true;
        }
        case 56:
          paramParcel1.enforceInterface("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          // An int then a long, in the order Proxy.setTaskLong writes them.
          setTaskLong(paramParcel1.readInt(), paramParcel1.readLong());
          paramParcel2.writeNoException();
          return true;
        default:
          // Unknown codes go to Binder.onTransact; a false from it becomes the false that transact
          // returns to the proxy.
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        }
      }
      // For the descriptor query, the reply is just the descriptor string, which tells the caller
      // which interface this binder answers to; no enforceInterface check is made on this path.
      paramParcel2.writeString("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
      return true;
    }

    /**
     * Client-side implementation wrapping a binder from another process. Each method obtains a
     * data parcel and, for two-way calls, a reply parcel; writes the descriptor token and
     * arguments; calls transact with its fixed code; then reads the exception header and any
     * result. With flag 0 the call blocks until the service returns. The parcels are recycled in
     * finally on every path, including the fallback and exceptions, so they must not be touched
     * after a method returns.
     */
    public static class Proxy
      implements IDownloadAidlService
    {
      /**
       * Process-wide fallback consulted only when transact returns false, meaning the remote
       * onTransact did not handle the code. Being public and static, one assignment affects every
       * Proxy in the process. While it is null, the value transact returns is not acted on and the
       * reply is read as usual.
       */
      public static IDownloadAidlService sDefaultImpl;
      /**
       * The binder every call is sent through; it is also what asBinder returns, so writing this
       * proxy into another parcel sends the remote binder rather than the proxy object.
       */
      public IBinder mRemote;

      /**
       * asInterface never passes null here, since it returns null for a null binder before
       * building a Proxy.
       */
      public Proxy(IBinder paramIBinder)
      {
        this.mRemote = paramIBinder;
      }

      /**
       * Writes two ints, the callback's binder or a null binder, an int and the boolean as 1 or 0,
       * in the order case 25 reads them.
       */
      @Override
      public void addCallback(int paramInt1, int paramInt2, IChunkCallback paramIChunkCallback, int paramInt3, boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeStrongBinder(paramIChunkCallback != null ? paramIChunkCallback.asBinder() : null);
          localParcel1.writeInt(paramInt3);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          boolean bool = this.mRemote.transact(25, localParcel1, localParcel2, 0);
          // The reply is read when the service handled the code, or when there is no fallback to
          // try. Only when transact returned false and sDefaultImpl is set does the call go to the
          // fallback with the same arguments, and then the reply parcel is left unread.
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            // readException rethrows an exception the service side reported in the reply;
            // otherwise it consumes the empty header so any result after it can be read.
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().addCallback(paramInt1, paramInt2, paramIChunkCallback, paramInt3, paramBoolean);
          return;
        }
        finally
        {
          // Recycling both parcels in finally returns them to Parcel's pool even when transact or
          // readException throws.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Same layout as addCallback with the second boolean written last, matching case 27.
       */
      @Override
      public void addCallbackEx(int paramInt1, int paramInt2, IChunkCallback paramIChunkCallback, int paramInt3, boolean paramBoolean1, boolean paramBoolean2)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeStrongBinder(paramIChunkCallback != null ? paramIChunkCallback.asBinder() : null);
          localParcel1.writeInt(paramInt3);
          localParcel1.writeInt(paramBoolean1 ? 1 : 0);
          localParcel1.writeInt(paramBoolean2 ? 1 : 0);
          boolean bool = this.mRemote.transact(27, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().addCallbackEx(paramInt1, paramInt2, paramIChunkCallback, paramInt3, paramBoolean1, paramBoolean2);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * The SegmentInfo is written with flag 0, as an ordinary argument, after a 1 marker; a null
       * segment is sent as a lone 0.
       */
      @Override
      public void addSegment(SegmentInfo paramSegmentInfo)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          if (paramSegmentInfo != null)
          {
            localParcel1.writeInt(1);
            paramSegmentInfo.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          boolean bool = this.mRemote.transact(38, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().addSegment(paramSegmentInfo);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * writeTypedList writes the count and each element, or -1 for a null list, which case 47
       * turns back into null.
       */
      @Override
      public void addSegments(int paramInt, List<SegmentInfo> paramList)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeTypedList(paramList);
          boolean bool = this.mRemote.transact(47, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().addSegments(paramInt, paramList);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the DownloadInfo behind a presence marker, as addSegment does, and returns the
       * int-encoded result.
       */
      @Override
      public boolean addTask(DownloadInfo paramDownloadInfo)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          if (paramDownloadInfo != null)
          {
            localParcel1.writeInt(1);
            paramDownloadInfo.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          boolean bool = this.mRemote.transact(28, localParcel1, localParcel2, 0);
          // The condition is the inverse of the one in the void methods but picks the same paths:
          // the fallback only when transact returned false and a default exists, otherwise the
          // exception header and then the result int.
          if ((!bool) && (IDownloadAidlService.Stub.getDefaultImpl() != null))
            return IDownloadAidlService.Stub.getDefaultImpl().addTask(paramDownloadInfo);
          localParcel2.readException();
          // Any non-zero int counts as true, matching the 1 or 0 case 28 writes.
          return localParcel2.readInt() != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public IBinder asBinder()
      {
        // Returning the remote binder, not this, means the binder layer sees the same object the
        // service handed out.
        return this.mRemote;
      }

      /**
       * No arguments follow the token; code 46 is the whole request.
       */
      @Override
      public void cancelAll()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = this.mRemote.transact(46, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().cancelAll();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 6.
       */
      @Override
      public void cancelTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(6, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().cancelTask(paramInt);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 41.
       */
      @Override
      public void deleteTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(41, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().deleteTask(paramInt);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * No arguments; the reply list is rebuilt through DownloadInfo.CREATOR and comes back null
       * if the service returned null.
       */
      @Override
      public List<DownloadInfo> getAllTasks()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = this.mRemote.transact(19, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<DownloadInfo> localList = localParcel2.createTypedArrayList(DownloadInfo.CREATOR);
            return localList;
          }
          List<DownloadInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getAllTasks();
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 51 and expects a binder in the reply instead of parcel data.
       */
      @Override
      public ActionCallbackService getActionCallback(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(51, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            // The service wrote only the callback's binder, or a null binder for a null callback;
            // ActionCallbackService.Stub.asInterface wraps what was read into an interface object
            // for the caller.
            ActionCallbackService localActionCallbackService2 = ActionCallbackService.Stub.asInterface(localParcel2.readStrongBinder());
            return localActionCallbackService2;
          }
          ActionCallbackService localActionCallbackService1 = IDownloadAidlService.Stub.getDefaultImpl().getActionCallback(paramInt);
          return localActionCallbackService1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 54.
       */
      @Override
      public IFileCallback getFileCallback(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(54, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            // Same unwrapping as getActionCallback, here for IFileCallback.
            IFileCallback localIFileCallback2 = IFileCallback.Stub.asInterface(localParcel2.readStrongBinder());
            return localIFileCallback2;
          }
          IFileCallback localIFileCallback1 = IDownloadAidlService.Stub.getDefaultImpl().getFileCallback(paramInt);
          return localIFileCallback1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * One string out under code 17; the reply list is rebuilt through DownloadInfo.CREATOR.
       */
      @Override
      public List<DownloadInfo> getFinishedTasks(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString);
          boolean bool = this.mRemote.transact(17, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<DownloadInfo> localList = localParcel2.createTypedArrayList(DownloadInfo.CREATOR);
            return localList;
          }
          List<DownloadInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getFinishedTasks(paramString);
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 52.
       */
      @Override
      public NotificationClickCallback getNotifier(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(52, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            // Same unwrapping as getActionCallback, here for NotificationClickCallback.
            NotificationClickCallback localNotificationClickCallback2 = NotificationClickCallback.Stub.asInterface(localParcel2.readStrongBinder());
            return localNotificationClickCallback2;
          }
          NotificationClickCallback localNotificationClickCallback1 = IDownloadAidlService.Stub.getDefaultImpl().getNotifier(paramInt);
          return localNotificationClickCallback1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * One string out under code 18; the reply list is rebuilt through DownloadInfo.CREATOR.
       */
      @Override
      public List<DownloadInfo> getRunningTasks(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString);
          boolean bool = this.mRemote.transact(18, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<DownloadInfo> localList = localParcel2.createTypedArrayList(DownloadInfo.CREATOR);
            return localList;
          }
          List<DownloadInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getRunningTasks(paramString);
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 13; the reply is a SegmentInfo list, rebuilt through
       * SegmentInfo.CREATOR.
       */
      @Override
      public List<SegmentInfo> getSegments(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(13, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<SegmentInfo> localList = localParcel2.createTypedArrayList(SegmentInfo.CREATOR);
            return localList;
          }
          List<SegmentInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getSegments(paramInt);
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      @Override
      public long getTaskSize(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(8, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            // readLong matches the writeLong in case 8; reading an int here would return only part
            // of the value.
            long l2 = localParcel2.readLong();
            return l2;
          }
          long l1 = IDownloadAidlService.Stub.getDefaultImpl().getTaskSize(paramInt);
          return l1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 9 and returns the plain int the service wrote.
       */
      @Override
      public int getTaskStatus(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(9, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            int j = localParcel2.readInt();
            return j;
          }
          int i = IDownloadAidlService.Stub.getDefaultImpl().getTaskStatus(paramInt);
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * One string out under code 12; the reply list is rebuilt through DownloadInfo.CREATOR.
       */
      @Override
      public List<DownloadInfo> getTasksByGroup(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString);
          boolean bool = this.mRemote.transact(12, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<DownloadInfo> localList = localParcel2.createTypedArrayList(DownloadInfo.CREATOR);
            return localList;
          }
          List<DownloadInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getTasksByGroup(paramString);
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * One string out under code 32; the reply list is rebuilt through DownloadInfo.CREATOR.
       */
      @Override
      public List<DownloadInfo> getTasksByPath(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString);
          boolean bool = this.mRemote.transact(32, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<DownloadInfo> localList = localParcel2.createTypedArrayList(DownloadInfo.CREATOR);
            return localList;
          }
          List<DownloadInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getTasksByPath(paramString);
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * One string out under code 16; the reply list is rebuilt through DownloadInfo.CREATOR.
       */
      @Override
      public List<DownloadInfo> getTasksByTag(String paramString)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString);
          boolean bool = this.mRemote.transact(16, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            List<DownloadInfo> localList = localParcel2.createTypedArrayList(DownloadInfo.CREATOR);
            return localList;
          }
          List<DownloadInfo> localList2 = IDownloadAidlService.Stub.getDefaultImpl().getTasksByTag(paramString);
          return localList2;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 11 and reads back a possibly null DownloadInfo.
       */
      @Override
      public DownloadInfo getTaskInfo(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(11, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            // A 0 marker means the service returned null and no body follows; a non-zero marker
            // means a DownloadInfo body follows and is rebuilt through its CREATOR.
            DownloadInfo localDownloadInfo2 = localParcel2.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(localParcel2) : null;
            return localDownloadInfo2;
          }
          DownloadInfo localDownloadInfo1 = IDownloadAidlService.Stub.getDefaultImpl().getTaskInfo(paramInt);
          return localDownloadInfo1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes the two strings in argument order under code 15 and decodes the reply as
       * getTaskInfo does.
       */
      @Override
      public DownloadInfo getTaskByUrl(String paramString1, String paramString2)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          boolean bool = this.mRemote.transact(15, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            DownloadInfo localDownloadInfo2 = localParcel2.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(localParcel2) : null;
            return localDownloadInfo2;
          }
          DownloadInfo localDownloadInfo1 = IDownloadAidlService.Stub.getDefaultImpl().getTaskByUrl(paramString1, paramString2);
          return localDownloadInfo1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 37 and returns the plain int reply.
       */
      @Override
      public int getTaskProgress(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(37, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            int j = localParcel2.readInt();
            return j;
          }
          int i = IDownloadAidlService.Stub.getDefaultImpl().getTaskProgress(paramInt);
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 45; the boolean reply is an int, true when non-zero.
       */
      @Override
      public boolean hasTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool2 = this.mRemote.transact(45, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().hasTask(paramInt);
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * No arguments under code 55; boolean reply as an int.
       */
      @Override
      public boolean isAnyRunning()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool2 = this.mRemote.transact(55, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isAnyRunning();
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * No arguments under code 35; boolean reply as an int.
       */
      @Override
      public boolean isDownloading()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool2 = this.mRemote.transact(35, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isDownloading();
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 33, which is distinct from isTaskPaused's code 4.
       */
      @Override
      public boolean isPaused(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool2 = this.mRemote.transact(33, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isPaused(paramInt);
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * No arguments under code 31; boolean reply as an int.
       */
      @Override
      public boolean isServiceRunning()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool2 = this.mRemote.transact(31, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isServiceRunning();
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 40; boolean reply as an int.
       */
      @Override
      public boolean isTaskActive(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool2 = this.mRemote.transact(40, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isTaskActive(paramInt);
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 10; boolean reply as an int.
       */
      @Override
      public boolean isTaskCompleted(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool2 = this.mRemote.transact(10, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isTaskCompleted(paramInt);
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 4; boolean reply as an int.
       */
      @Override
      public boolean isTaskPaused(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool2 = this.mRemote.transact(4, localParcel1, localParcel2, 0);
          if ((bool2) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return localParcel2.readInt() != 0;
          }
          boolean bool1 = IDownloadAidlService.Stub.getDefaultImpl().isTaskPaused(paramInt);
          return bool1;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * No arguments under code 7 and no result beyond the exception header.
       */
      @Override
      public void pauseAll()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          boolean bool = this.mRemote.transact(7, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().pauseAll();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 2.
       */
      @Override
      public void pauseTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(2, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().pauseTask(paramInt);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * writeStringList writes the count then each string, or -1 for a null list; case 20 rebuilds
       * it with createStringArrayList.
       */
      @Override
      public void pauseTasks(List<String> paramList)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeStringList(paramList);
          boolean bool = this.mRemote.transact(20, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().pauseTasks(paramList);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes both strings in argument order under code 14 and returns the int reply.
       */
      @Override
      public int queryTaskId(String paramString1, String paramString2)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          boolean bool = this.mRemote.transact(14, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            int j = localParcel2.readInt();
            return j;
          }
          int i = IDownloadAidlService.Stub.getDefaultImpl().queryTaskId(paramString1, paramString2);
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Same encoding as addTask under code 39; the fallback test is likewise written inverted but
       * selects the same paths as the void methods.
       */
      @Override
      public boolean removeTask(DownloadInfo paramDownloadInfo)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          if (paramDownloadInfo != null)
          {
            localParcel1.writeInt(1);
            paramDownloadInfo.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          boolean bool = this.mRemote.transact(39, localParcel1, localParcel2, 0);
          if ((!bool) && (IDownloadAidlService.Stub.getDefaultImpl() != null))
            return IDownloadAidlService.Stub.getDefaultImpl().removeTask(paramDownloadInfo);
          localParcel2.readException();
          return localParcel2.readInt() != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Same layout as addCallback under code 26.
       */
      @Override
      public void removeCallback(int paramInt1, int paramInt2, IChunkCallback paramIChunkCallback, int paramInt3, boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeStrongBinder(paramIChunkCallback != null ? paramIChunkCallback.asBinder() : null);
          localParcel1.writeInt(paramInt3);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          boolean bool = this.mRemote.transact(26, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().removeCallback(paramInt1, paramInt2, paramIChunkCallback, paramInt3, paramBoolean);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the listener's binder, or a null binder for a null listener, under code 1.
       */
      @Override
      public void registerListener(DownloadAidlTask paramDownloadAidlTask)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeStrongBinder(paramDownloadAidlTask != null ? paramDownloadAidlTask.asBinder() : null);
          boolean bool = this.mRemote.transact(1, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().registerListener(paramDownloadAidlTask);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Same list encoding as addSegments under code 48.
       */
      @Override
      public void replaceSegments(int paramInt, List<SegmentInfo> paramList)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeTypedList(paramList);
          boolean bool = this.mRemote.transact(48, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().replaceSegments(paramInt, paramList);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 24.
       */
      @Override
      public void restartTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(24, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().restartTask(paramInt);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends the task int under code 5.
       */
      @Override
      public void resumeTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(5, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().resumeTask(paramInt);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Same string-list encoding as pauseTasks under code 21.
       */
      @Override
      public void resumeTasks(List<String> paramList)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeStringList(paramList);
          boolean bool = this.mRemote.transact(21, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().resumeTasks(paramList);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * The only one-way call besides showNotification, so it obtains a single parcel and reads no
       * reply.
       */
      @Override
      public void setAllowed(boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel.writeInt(paramBoolean ? 1 : 0);
          // Flag 1 is FLAG_ONEWAY and the reply parcel is null, so transact returns without
          // waiting for the service and there is no exception header to read; a failure on the
          // service side does not reach this caller.
          boolean bool = this.mRemote.transact(30, localParcel, null, 1);
          if ((!bool) && (IDownloadAidlService.Stub.getDefaultImpl() != null))
          {
            IDownloadAidlService.Stub.getDefaultImpl().setAllowed(paramBoolean);
            return;
          }
          return;
        }
        finally
        {
          localParcel.recycle();
        }
      }

      /**
       * Writes the task int, then the boolean as 1 or 0, under code 3.
       */
      @Override
      public void setForeground(int paramInt, boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          boolean bool = this.mRemote.transact(3, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setForeground(paramInt, paramBoolean);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes the task int, then the boolean as 1 or 0, under code 23.
       */
      @Override
      public void setNotifyFlag(int paramInt, boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          boolean bool = this.mRemote.transact(23, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setNotifyFlag(paramInt, paramBoolean);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes the task int and then the callback's binder under code 53.
       */
      @Override
      public void setActionCallback(int paramInt, ActionCallbackService paramActionCallbackService)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          // A null callback is sent as a null binder, which case 53 turns back into null.
          localParcel1.writeStrongBinder(paramActionCallbackService != null ? paramActionCallbackService.asBinder() : null);
          boolean bool = this.mRemote.transact(53, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setActionCallback(paramInt, paramActionCallbackService);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes two ints then a long under code 42, matching the reads in case 42.
       */
      @Override
      public void setSegmentLength(int paramInt1, int paramInt2, long paramLong)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeLong(paramLong);
          boolean bool = this.mRemote.transact(42, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setSegmentLength(paramInt1, paramInt2, paramLong);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes four ints under code 44; the last one is an int here, where setSegmentRangeLong
       * sends a long.
       */
      @Override
      public void setSegmentRange(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeInt(paramInt3);
          localParcel1.writeInt(paramInt4);
          boolean bool = this.mRemote.transact(44, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setSegmentRange(paramInt1, paramInt2, paramInt3, paramInt4);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes three ints then a long under code 43; see case 43 for a worked example of the
       * layout.
       */
      @Override
      public void setSegmentRangeLong(int paramInt1, int paramInt2, int paramInt3, long paramLong)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          localParcel1.writeInt(paramInt3);
          localParcel1.writeLong(paramLong);
          boolean bool = this.mRemote.transact(43, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setSegmentRangeLong(paramInt1, paramInt2, paramInt3, paramLong);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Sends only the callback's binder, or a null binder, under code 49.
       */
      @Override
      public void setServiceCallback(ProcessProgressCallback paramProcessProgressCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeStrongBinder(paramProcessProgressCallback != null ? paramProcessProgressCallback.asBinder() : null);
          boolean bool = this.mRemote.transact(49, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setServiceCallback(paramProcessProgressCallback);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes the task int, then the boolean as 1 or 0, under code 36.
       */
      @Override
      public void setTaskFlag(int paramInt, boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          boolean bool = this.mRemote.transact(36, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setTaskFlag(paramInt, paramBoolean);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes an int then a long under code 56.
       */
      @Override
      public void setTaskLong(int paramInt, long paramLong)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeLong(paramLong);
          boolean bool = this.mRemote.transact(56, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setTaskLong(paramInt, paramLong);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes two ints in argument order under code 50.
       */
      @Override
      public void setTaskValue(int paramInt1, int paramInt2)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          boolean bool = this.mRemote.transact(50, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setTaskValue(paramInt1, paramInt2);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * Writes the task int, then the boolean as 1 or 0, under code 22.
       */
      @Override
      public void setWifiOnly(int paramInt, boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          boolean bool = this.mRemote.transact(22, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().setWifiOnly(paramInt, paramBoolean);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      /**
       * One-way like setAllowed: one parcel, no reply, and the Notification is written with flag 0
       * behind a 1/0 marker so null can be sent.
       */
      @Override
      public void showNotification(int paramInt, Notification paramNotification)
        throws RemoteException
      {
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel.writeInt(paramInt);
          if (paramNotification != null)
          {
            localParcel.writeInt(1);
            paramNotification.writeToParcel(localParcel, 0);
          }
          else
          {
            localParcel.writeInt(0);
          }
          boolean bool = this.mRemote.transact(29, localParcel, null, 1);
          // Returns early when the code was handled or no fallback exists; this is the same test
          // setAllowed writes the other way round, and in both cases the fallback runs only when
          // transact returned false and sDefaultImpl is set.
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
            return;
          IDownloadAidlService.Stub.getDefaultImpl().showNotification(paramInt, paramNotification);
        }
        finally
        {
          localParcel.recycle();
        }
      }

      /**
       * Sends the task int under code 34 and reads only the exception header.
       */
      @Override
      public void stopTask(int paramInt)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.ss.android.socialbase.downloader.downloader.IDownloadAidlService");
          localParcel1.writeInt(paramInt);
          boolean bool = this.mRemote.transact(34, localParcel1, localParcel2, 0);
          if ((bool) || (IDownloadAidlService.Stub.getDefaultImpl() == null))
          {
            localParcel2.readException();
            return;
          }
          IDownloadAidlService.Stub.getDefaultImpl().stopTask(paramInt);
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
