/*
 * Converts a download task and its callbacks between local interfaces and their AIDL Stub
 * counterparts, in both directions, so the task can cross a process boundary.
 * toTaskSnapshotService exposes a local TaskSnapshot as a DownloadAidlTask stub whose getters wrap
 * each part when asked. toTaskSnapshot reads every part of a remote DownloadAidlTask once and
 * stores local adapters in a new TaskSnapshot. Local-to-remote wrappers forward calls as they are,
 * while remote-to-local wrappers catch RemoteException, print it and return a fallback value.
 * Listener stubs may post their calls to the main thread through one shared main-looper Handler.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity.aidl.Counter;
import android.support.v7.app.ActionBarActivity.aidl.IdLookup;
import android.support.v7.app.ActionBarActivity.aidl3.ActionCallback;
import android.support.v7.app.ActionBarActivity.aidl3.ActionCallbackService;
import android.support.v7.app.ActionBarActivity.aidl3.ChunkCountCalculator;
import android.support.v7.app.ActionBarActivity.aidl3.DownloadForbiddenCallback;
import android.support.v7.app.ActionBarActivity.aidl3.DownloadForbiddenHandler;
import android.support.v7.app.ActionBarActivity.aidl3.ExtendedListener;
import android.support.v7.app.ActionBarActivity.aidl3.FlagService;
import android.support.v7.app.ActionBarActivity.aidl3.ForbiddenChecker;
import android.support.v7.app.ActionBarActivity.aidl3.ForbiddenListListener;
import android.support.v7.app.ActionBarActivity.aidl3.IChunkCallback;
import android.support.v7.app.ActionBarActivity.aidl3.IFileCallback;
import android.support.v7.app.ActionBarActivity.aidl3.JsonConfigAdapter;
import android.support.v7.app.ActionBarActivity.aidl3.JsonConfigProvider;
import android.support.v7.app.ActionBarActivity.aidl3.JsonService;
import android.support.v7.app.ActionBarActivity.aidl3.Listener;
import android.support.v7.app.ActionBarActivity.aidl3.NetworkAvailabilityChecker;
import android.support.v7.app.ActionBarActivity.aidl3.NotificationClickCallback;
import android.support.v7.app.ActionBarActivity.aidl3.NotificationClickListener;
import android.support.v7.app.ActionBarActivity.aidl3.ProcessProgressCallback;
import android.support.v7.app.ActionBarActivity.aidl3.ProgressListener;
import android.support.v7.app.ActionBarActivity.aidl3.ProgressNotifier;
import android.support.v7.app.ActionBarActivity.aidl3.ProgressNotifierService;
import android.support.v7.app.ActionBarActivity.aidl3.RangeChecker;
import android.support.v7.app.ActionBarActivity.aidl3.RangeCheckerService;
import android.support.v7.app.ActionBarActivity.aidl3.ResultCallback;
import android.support.v7.app.ActionBarActivity.aidl3.ResultCallbackService;
import android.support.v7.app.ActionBarActivity.aidl3.RetryDelayCalculator;
import android.support.v7.app.ActionBarActivity.aidl3.TaskHandler;
import android.support.v7.app.ActionBarActivity.aidl3.TaskHandlerService;
import android.support.v7.app.ActionBarActivity.aidl3.UriResolver;
import android.support.v7.app.ActionBarActivity.download3.DownloadAidlTask;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.TaskSnapshot;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static converters plus one shared Handler. Each to/from method here returns null for
 * null input, so a missing part on one side stays null on the other instead of becoming an empty
 * wrapper.
 */
public class AidlWrappers {
    /**
     * Created once when the class loads, bound to the main Looper. Every listener stub built with
     * isMainLooper true posts through this same instance, so those events reach the main thread in
     * the order they were posted.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the shared static instance. The listener stubs below call this rather than reading
     * the field, so they all post to one queue.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The anonymous stub keeps the snapshot and converts its fields each time a getter runs, not
     * up front. Each call therefore builds a fresh wrapper from whatever the snapshot holds at
     * that moment, and a null field gives a null result through the converter's own null check.
     */
    public static DownloadAidlTask toTaskSnapshotService(final TaskSnapshot taskSnapshot) {
        if (taskSnapshot == null) {
            return null;
        }
        return new DownloadAidlTask.Stub() {

            @Override
            public DownloadInfo getTaskInfo() throws RemoteException {
                return taskSnapshot.getDownloadInfo();
            }

            @Override
            public ChunkCountCalculator getChunkCountCalculator() throws RemoteException {
                // The snapshot's IdLookup travels as a ChunkCountCalculator; toIdLookup turns it
                // back into an IdLookup on the receiving side.
                return toChunkCountService(taskSnapshot.getIdLookup());
            }

            @Override
            public ActionCallbackService getActionCallback() throws RemoteException {
                return toActionCallbackService(taskSnapshot.getActionCallback());
            }

            @Override
            public NotificationClickCallback getNotificationClickCallback() throws RemoteException {
                return toNotificationClickCallback(taskSnapshot.getNotificationClickListener());
            }

            @Override
            public FlagService getFlagService() throws RemoteException {
                return toFlagService(taskSnapshot.getNetworkAvailabilityChecker());
            }

            @Override
            public ResultCallback getResultCallback() throws RemoteException {
                // Naming is reversed relative to the other getters: fromResultCallbackService
                // builds the remote ResultCallback stub from the local ResultCallbackService, and
                // toResultCallbackService undoes it in toTaskSnapshot.
                return fromResultCallbackService(taskSnapshot.getResultCallbackService());
            }

            @Override
            public DownloadForbiddenHandler getDownloadForbiddenHandler() throws RemoteException {
                return toDownloadForbiddenHandler(taskSnapshot.getForbiddenChecker());
            }

            @Override
            public RetryDelayCalculator getRetryDelayCalculator() throws RemoteException {
                // The local Counter is exposed as a RetryDelayCalculator, and toCounter on the
                // other side rebuilds a Counter from it.
                return toCounterService(taskSnapshot.getCounter());
            }

            @Override
            public RangeChecker getRangeChecker() throws RemoteException {
                // The local RangeCheckerService is exposed as the remote RangeChecker;
                // toRangeCheckerService reverses it.
                return fromRangeCheckerService(taskSnapshot.getRangeCheckerService());
            }

            @Override
            public IFileCallback getFileCallback() throws RemoteException {
                return toFileCallback(taskSnapshot.getUriResolver());
            }

            @Override
            public JsonService getJsonService() throws RemoteException {
                return toJsonService(taskSnapshot.getJsonConfigProvider());
            }

            @Override
            public int getTaskHandlerCount() throws RemoteException {
                // Counts task handlers. copyTaskHandlers uses it as the bound for getTaskHandler.
                return taskSnapshot.getTaskHandlers().size();
            }

            @Override
            public int getListenerCount(int channel) throws RemoteException {
                // Returns the listener count of the channel with that ordinal. copyListeners
                // uses it as the loop bound for getListenerAt.
                return taskSnapshot.getListenerCount(ChannelMapper.toType(channel));
            }

            @Override
            public IChunkCallback getListener(int channel) throws RemoteException {
                // The int channel is an ordinal of g, turned back into the constant by
                // ChannelMapper.toType. The flag is true for every channel except SUB, so events
                // for the other channels are posted to the main thread, while SUB events run on
                // whatever thread delivers the call.
                return toListenerService(taskSnapshot.getListener(ChannelMapper.toType(channel)), channel != g.SUB.ordinal());
            }

            @Override
            public TaskHandlerService getTaskHandler(int index) throws RemoteException {
                // The index comes from the loop in copyTaskHandlers, which stays below
                // getTaskHandlerCount; it is handed to the snapshot unchanged.
                return toTaskHandlerService(taskSnapshot.getTaskHandler(index));
            }

            @Override
            public IChunkCallback getListenerAt(int channel, int index) throws RemoteException {
                // Same thread rule as getListener, applied to one listener picked by index within
                // the channel.
                return toListenerService(taskSnapshot.getListenerAt(ChannelMapper.toType(channel), index), channel != g.SUB.ordinal());
            }
        };
    }

    // When isMainLooper is set, the callbacks are posted to the main thread.
    public static IChunkCallback toListenerService(final Listener listener, final boolean isMainLooper) {
        // Each event method below follows one pattern: with isMainLooper set, it captures the
        // arguments in a Runnable and posts it, so the stub method returns before the listener
        // runs and any exception from the listener is thrown on the main thread, not back to the
        // caller. Without the flag, the listener runs right away on the calling thread.
        if (listener == null) {
            return null;
        }
        return new IChunkCallback.Stub() {

            @Override
            public int getOriginHashCode() throws RemoteException {
                // Reports the hash of the wrapped local listener, not of this stub. copyListeners
                // keys its SparseArray by this value, so two stubs around the same listener give
                // the same key.
                return listener.hashCode();
            }

            @Override
            public void onFirstSuccess(final DownloadInfo downloadInfo) throws RemoteException {
                // The listener and downloadInfo are final captures, so the posted Runnable sees
                // the same objects that arrived with this call.
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFirstSuccess(downloadInfo);
                        }
                    });
                } else {
                    listener.onFirstSuccess(downloadInfo);
                }

            }

            @Override
            public void onPause(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPause(downloadInfo);
                        }
                    });
                } else {
                    listener.onPause(downloadInfo);
                }
            }

            @Override
            public void onCanceled(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCanceled(downloadInfo);
                        }
                    });
                } else {
                    listener.onCanceled(downloadInfo);
                }
            }

            @Override
            public void onPrepare(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrepare(downloadInfo);
                        }
                    });
                } else {
                    listener.onPrepare(downloadInfo);
                }
            }

            @Override
            public void onStart(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(downloadInfo);
                        }
                    });
                } else {
                    listener.onStart(downloadInfo);
                }
            }

            @Override
            public void onSuccess(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(downloadInfo);
                        }
                    });
                } else {
                    listener.onSuccess(downloadInfo);
                }
            }

            @Override
            public void onProgress(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(downloadInfo);
                        }
                    });
                } else {
                    listener.onProgress(downloadInfo);
                }
            }

            @Override
            public void onIntercept(final DownloadInfo downloadInfo) throws RemoteException {
                // Only an ExtendedListener has onIntercept. For a plain Listener the event is
                // dropped whatever isMainLooper says, and no error is raised.
                if (listener instanceof ExtendedListener) {
                    if (isMainLooper) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ((ExtendedListener) listener).onIntercept(downloadInfo);

                            }
                        });
                    } else {
                        ((ExtendedListener) listener).onIntercept(downloadInfo);
                    }
                }
            }

            @Override
            public void onFirstStart(final DownloadInfo downloadInfo) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFirstStart(downloadInfo);
                        }
                    });
                } else {
                    listener.onFirstStart(downloadInfo);
                }
            }

            @Override
            public void onFailed(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                // Exception-carrying events follow the same rule: the BaseException is captured
                // together with downloadInfo and handed over unchanged.
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(downloadInfo, e);
                        }
                    });
                } else {
                    listener.onFailed(downloadInfo, e);
                }
            }

            @Override
            public void onRetryDelay(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetryDelay(downloadInfo, e);
                        }
                    });
                } else {
                    listener.onRetryDelay(downloadInfo, e);
                }
            }

            @Override
            public void onRetry(final DownloadInfo downloadInfo, final BaseException e) throws RemoteException {
                if (isMainLooper) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry(downloadInfo, e);
                        }
                    });
                } else {
                    listener.onRetry(downloadInfo, e);
                }
            }
        };
    }

    /**
     * Forwards all three calls straight to the local callback with no exception handling. The
     * reverse wrapper, toActionCallback, is the one that catches failures and supplies fallbacks.
     */
    public static ActionCallbackService toActionCallbackService(final ActionCallback actionCallback) {
        if (actionCallback == null) {
            return null;
        }
        return new ActionCallbackService.Stub() {

            @Override
            public void onAction(int actionType, DownloadInfo downloadInfo, String url, String md5) throws RemoteException {
                actionCallback.onAction(actionType, downloadInfo, url, md5);
            }

            @Override
            public boolean check(boolean isFirstCheck) throws RemoteException {
                return actionCallback.check(isFirstCheck);
            }

            @Override
            public String getName() throws RemoteException {
                return actionCallback.getName();
            }
        };
    }

    /**
     * Plain forwarding of the click, cancel and dismiss events; the boolean each local method
     * returns goes back to the remote caller unchanged.
     */
    public static NotificationClickCallback toNotificationClickCallback(final NotificationClickListener callback) {
        if (callback == null) {
            return null;
        }
        return new NotificationClickCallback.Stub() {

            @Override
            public boolean onClickNotification(DownloadInfo info) throws RemoteException {
                return callback.onClickNotification(info);
            }

            @Override
            public boolean onCancelNotification(DownloadInfo info) throws RemoteException {
                return callback.onCancelNotification(info);
            }

            @Override
            public boolean onDismissNotification(DownloadInfo info) throws RemoteException {
                return callback.onDismissNotification(info);
            }
        };
    }

    /**
     * Example: a remote calculateDelay(2, 5) calls counter.calculateDelay(2, 5) and returns its
     * long as is; toCounter on the other side reverses this wrapper.
     */
    public static RetryDelayCalculator toCounterService(final Counter counter) {
        if (counter == null) {
            return null;
        }
        return new RetryDelayCalculator.Stub() {
            @Override
            public long calculateDelay(int currentRetryCount, int totalRetryCount) throws RemoteException {
                return counter.calculateDelay(currentRetryCount, totalRetryCount);
            }
        };
    }


    /**
     * Paired with toForbiddenChecker. On each call the listener argument crosses in the direction
     * opposite to the checker: a remote DownloadForbiddenCallback comes in here and is handed to
     * the local checker as a ForbiddenListListener.
     */
    public static DownloadForbiddenHandler toDownloadForbiddenHandler(final ForbiddenChecker checker) {
        if (checker == null) {
            return null;
        }
        return new DownloadForbiddenHandler.Stub() {
            @Override
            public boolean handleForbidden(DownloadForbiddenCallback callback) throws RemoteException {
                // The incoming DownloadForbiddenCallback is wrapped into a local ForbiddenListListener
                // on every call, so the handler only deals with local types.
                return checker.checkForbidden(toForbiddenListListener(callback));
            }
        };
    }

    /**
     * Both strings are passed through in the same order; the returned Uri goes back unchanged.
     * toUriResolver is the reverse and returns null when the remote call fails.
     */
    public static IFileCallback toFileCallback(final UriResolver uriResolver) {
        if (uriResolver == null) {
            return null;
        }
        return new IFileCallback.Stub() {
            @Override
            public Uri resolveUri(String first, String second) throws RemoteException {
                return uriResolver.resolveUri(first, second);
            }
        };
    }

    public static ForbiddenListListener toForbiddenListListener(final DownloadForbiddenCallback callback) {
        if (callback == null) {
            return null;
        }
        return new ForbiddenListListener() {
            @Override
            public void onForbiddenListChanged(List<String> list) {
                // A failed remote call is printed and swallowed here. isForbidden below reports
                // false in that case.
                try {
                    callback.onForbiddenListUpdate(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isForbidden() {
                try {
                    return callback.isForbidden();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * The notifier argument crosses in the direction opposite to the checker: the incoming remote
     * ProgressNotifierService is turned into a local ProgressNotifier before the local checkRange
     * runs. toRangeCheckerService does the mirror image.
     */
    public static RangeChecker fromRangeCheckerService(final RangeCheckerService rangeCheckerService) {
        if (rangeCheckerService == null) {
            return null;
        }
        return new RangeChecker.Stub() {
            @Override
            public boolean checkRange(long start, long end, ProgressNotifierService notifierService) throws RemoteException {
                return rangeCheckerService.checkRange(start, end, toProgressNotifier(notifierService));
            }
        };
    }

    /**
     * Remote-to-local adapter for a single completion signal. A failed onComplete is printed and
     * ignored, so the local code that signals completion never sees the failure.
     */
    public static ProgressNotifier toProgressNotifier(final ProgressNotifierService notifierService) {
        if (notifierService == null) {
            return null;
        }
        return new ProgressNotifier() {
            @Override
            public void onComplete() {
                try {
                    notifierService.onComplete();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Forwards downloadInfo, the exception and the code unchanged. Unlike toResultCallbackService,
     * it passes a null downloadInfo through instead of dropping the call.
     */
    public static ResultCallback fromResultCallbackService(final ResultCallbackService resultCallbackService) {
        if (resultCallbackService == null) {
            return null;
        }
        return new ResultCallback.Stub() {
            @Override
            public void onResult(DownloadInfo downloadInfo, BaseException e, int code) throws RemoteException {
                resultCallbackService.onResult(downloadInfo, e, code);
            }
        };
    }

    /**
     * Exposes a local JsonConfigProvider as the remote JsonService. Configuration crosses as JSON
     * text and is parsed back into a JSONObject here.
     */
    public static JsonService toJsonService(final JsonConfigProvider provider) {
        if (provider == null) {
            return null;
        }
        return new JsonService.Stub() {
            @Override
            public void applyConfig(String json) throws RemoteException {
                // TextUtils.isEmpty is true for both null and a zero-length string, so neither
                // reaches the JSONObject constructor or the provider.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                try {
                    // Text that is not a valid JSON object makes the constructor throw
                    // JSONException; that is printed and swallowed, so loadConfig is not called
                    // and the remote caller gets no error.
                    JSONObject object = new JSONObject(json);
                    provider.loadConfig(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int[] getConfigIds() throws RemoteException {
                // Only a JsonConfigAdapter can supply id ranges; for any other provider the remote
                // side gets null. A provider built by toJsonConfigProvider is always an adapter,
                // so a wrapped-back remote service keeps its ranges.
                if (provider instanceof JsonConfigAdapter) {
                    return ((JsonConfigAdapter) provider).getRanges();
                }
                return null;
            }

            @Override
            public String getConfigName() throws RemoteException {
                return provider.getConfigKey();
            }
        };
    }

    /**
     * The length goes through unchanged, and the int that IdLookup.lookup returns is the chunk
     * count reported to the remote caller.
     */
    public static ChunkCountCalculator toChunkCountService(final IdLookup idLookup) {
        if (idLookup == null) {
            return null;
        }
        return new ChunkCountCalculator.Stub() {
            @Override
            public int calculateChunkCount(long length) throws RemoteException {
                return idLookup.lookup(length);
            }
        };
    }

    /**
     * Maps isEnabled on the remote side to isAvailable on the local checker;
     * toNetworkAvailabilityChecker reverses it and answers false when the call fails.
     */
    public static FlagService toFlagService(final NetworkAvailabilityChecker checker) {
        if (checker == null) {
            return null;
        }
        return new FlagService.Stub() {
            @Override
            public boolean isEnabled() throws RemoteException {
                return checker.isAvailable();
            }
        };
    }

    /**
     * Reads each part of the remote task once and stores a local adapter for it, so later calls on
     * the snapshot reach the remote objects through those adapters. A RemoteException at any step
     * abandons the partly filled snapshot and returns null.
     */
    public static TaskSnapshot toTaskSnapshot(DownloadAidlTask aidlTask) {
        if (aidlTask == null) {
            return null;
        }
        try {
            // getTaskInfo comes first because the snapshot is built around the DownloadInfo; every
            // setter below fills one field of that instance.
            TaskSnapshot taskSnapshot = new TaskSnapshot(aidlTask.getTaskInfo());
            taskSnapshot.setIdLookup(toIdLookup(aidlTask.getChunkCountCalculator()));
            taskSnapshot.setActionCallback(toActionCallback(aidlTask.getActionCallback()));
            taskSnapshot.setNetworkAvailabilityChecker(toNetworkAvailabilityChecker(aidlTask.getFlagService()));
            taskSnapshot.setResultCallbackService(toResultCallbackService(aidlTask.getResultCallback()));
            taskSnapshot.setJsonConfigProvider(toJsonConfigProvider(aidlTask.getJsonService()));
            taskSnapshot.setForbiddenChecker(toForbiddenChecker(aidlTask.getDownloadForbiddenHandler()));
            taskSnapshot.setRangeCheckerService(toRangeCheckerService(aidlTask.getRangeChecker()));
            taskSnapshot.setUriResolver(toUriResolver(aidlTask.getFileCallback()));
            taskSnapshot.setNotificationClickListener(toNotificationClickListener(aidlTask.getNotificationClickCallback()));
            taskSnapshot.setCounter(toCounter(aidlTask.getRetryDelayCalculator()));
            // One single listener per channel is fetched by ordinal and stored under the hashCode
            // of the callback object received here. A null result, meaning no listener on that
            // channel, is skipped.
            IChunkCallback mainCallback = aidlTask.getListener(g.MAIN.ordinal());
            if (mainCallback != null) {
                taskSnapshot.addMainListener(mainCallback.hashCode(), toListener(mainCallback));
            }
            IChunkCallback subCallback = aidlTask.getListener(g.SUB.ordinal());
            if (subCallback != null) {
                taskSnapshot.addSubListener(subCallback.hashCode(), toListener(subCallback));
            }
            IChunkCallback notificationCallback = aidlTask.getListener(g.NOTIFICATION.ordinal());
            if (notificationCallback != null) {
                taskSnapshot.addNotificationListener(notificationCallback.hashCode(), toListener(notificationCallback));
            }
            // Order: the single listener of each channel first, then each channel's full list,
            // then the task handlers. Each copy makes its own remote calls, so a failure in any of
            // them ends the whole conversion through the outer catch.
            copyListeners(taskSnapshot, aidlTask, g.MAIN);
            copyListeners(taskSnapshot, aidlTask, g.SUB);
            copyListeners(taskSnapshot, aidlTask, g.NOTIFICATION);
            copyTaskHandlers(taskSnapshot, aidlTask);
            return taskSnapshot;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loop bound: getListenerCount is a remote call and is read again before every iteration. With
     * a count of 3, indices 0, 1 and 2 are fetched, and null entries are skipped. setListeners is
     * called for the channel even when the count is 0, with an empty array.
     */
    public static void copyListeners(TaskSnapshot taskSnapshot, DownloadAidlTask aidlTask, g type)
            throws RemoteException {
        SparseArray<Listener> listeners = new SparseArray<>();
        for (int i = 0; i < aidlTask.getListenerCount(type.ordinal()); i++) {
            IChunkCallback callback = aidlTask.getListenerAt(type.ordinal(), i);
            if (callback != null) {
                // Keyed by getOriginHashCode(), the hash of the listener behind the remote stub.
                // That hash stays the same even though each getListenerAt call builds a new stub.
                // Entries with equal keys collapse into one because SparseArray.put overwrites,
                // and the higher index wins.
                listeners.put(callback.getOriginHashCode(), toListener(callback));
            }
        }
        taskSnapshot.setListeners(listeners, type);
    }

    /**
     * Handlers are added in index order, so the snapshot keeps the remote order minus any null
     * entries. The count is re-read through the remote call on each pass, as in copyListeners.
     */
    public static void copyTaskHandlers(TaskSnapshot taskSnapshot, DownloadAidlTask aidlTask) throws RemoteException {
        for (int i = 0; i < aidlTask.getTaskHandlerCount(); i++) {
            TaskHandlerService handlerService = aidlTask.getTaskHandler(i);
            if (handlerService != null) {
                taskSnapshot.addTaskHandler(toTaskHandler(handlerService));
            }
        }
    }

    /**
     * Remote-to-local adapter. A RemoteException is printed and replaced by a fallback: onAction
     * just returns, check returns false and getName returns null.
     */
    public static ActionCallback toActionCallback(final ActionCallbackService actionCallbackService) {
        if (actionCallbackService == null) {
            return null;
        }
        return new ActionCallback() {
            @Override
            public void onAction(int actionType, DownloadInfo downloadInfo, String url, String md5) {
                try {
                    actionCallbackService.onAction(actionType, downloadInfo, url, md5);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean check(boolean isFirstCheck) {
                try {
                    return actionCallbackService.check(isFirstCheck);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public String getName() {
                try {
                    return actionCallbackService.getName();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * handle turns a RemoteException into a BaseException with the remote failure as its cause, so
     * callers see transport failures through the exception type the TaskHandler interface already
     * declares. needHandle instead prints the failure and returns false.
     */
    public static TaskHandler toTaskHandler(final TaskHandlerService handlerService) {
        if (handlerService == null) {
            return null;
        }
        return new TaskHandler() {
            @Override
            public void handle(DownloadInfo downloadInfo) throws BaseException {
                try {
                    handlerService.handle(downloadInfo);
                    return;
                } catch (RemoteException e) {
                    throw new BaseException(1008, e);
                }
            }

            @Override
            public boolean needHandle(DownloadInfo downloadInfo) {
                try {
                    return handlerService.needHandle(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * The local handler runs directly. A BaseException it throws leaves the stub as an
     * IllegalArgumentException with the BaseException as its cause, because the stub method
     * declares only RemoteException.
     */
    public static TaskHandlerService toTaskHandlerService(final TaskHandler handler) {
        if (handler == null) {
            return null;
        }
        return new TaskHandlerService.Stub() {
            @Override
            public void handle(DownloadInfo downloadInfo) throws RemoteException {
                try {
                    handler.handle(downloadInfo);
                    return;
                } catch (BaseException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public boolean needHandle(DownloadInfo downloadInfo) throws RemoteException {
                return handler.needHandle(downloadInfo);
            }
        };
    }

    /**
     * Remote-to-local adapter for the three notification events; each one returns false when the
     * remote call fails.
     */
    public static NotificationClickListener toNotificationClickListener(final NotificationClickCallback callback) {
        if (callback == null) {
            return null;
        }
        return new NotificationClickListener() {
            @Override
            public boolean onClickNotification(DownloadInfo info) {
                try {
                    return callback.onClickNotification(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean onCancelNotification(DownloadInfo info) {
                try {
                    return callback.onCancelNotification(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean onDismissNotification(DownloadInfo info) {
                try {
                    return callback.onDismissNotification(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Remote-to-local adapter: lookup(length) becomes calculateChunkCount(length). A failed call
     * is printed and reported as 0.
     */
    public static IdLookup toIdLookup(final ChunkCountCalculator calculator) {
        if (calculator == null) {
            return null;
        }
        return new IdLookup() {
            @Override
            public int lookup(long length) {
                try {
                    return calculator.calculateChunkCount(length);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        };
    }

    /**
     * Remote-to-local adapter. A call with null downloadInfo returns before any remote call, so
     * the remote side never sees one from here. A failed call is printed and swallowed.
     */
    public static ResultCallbackService toResultCallbackService(final ResultCallback resultCallback) {
        if (resultCallback == null) {
            return null;
        }
        return new ResultCallbackService() {
            @Override
            public void onResult(DownloadInfo downloadInfo, BaseException e, int code) {
                if (downloadInfo == null) {
                    return;
                }
                try {
                    resultCallback.onResult(downloadInfo, e, code);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns a JsonConfigAdapter, not a plain provider, so if toJsonService wraps it again its
     * instanceof check passes and getConfigIds still reaches the remote service. loadConfig
     * ignores null, sends the object as its toString text for applyConfig to parse again, and on
     * failure getConfigKey returns an empty string and getRanges returns null.
     */
    public static JsonConfigProvider toJsonConfigProvider(final JsonService jsonService) {
        if (jsonService == null) {
            return null;
        }
        return new JsonConfigAdapter() {
            @Override
            public void loadConfig(JSONObject object) {
                if (object == null) {
                    return;
                }
                try {
                    jsonService.applyConfig(object.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getConfigKey() {
                try {
                    return jsonService.getConfigName();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public int[] getRanges() {
                try {
                    return jsonService.getConfigIds();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * Each checkForbidden call wraps the local listener as a new DownloadForbiddenCallback stub
     * before the remote call. A failed call is printed and reported as false.
     */
    public static ForbiddenChecker toForbiddenChecker(final DownloadForbiddenHandler handler) {
        if (handler == null) {
            return null;
        }
        return new ForbiddenChecker() {
            @Override
            public boolean checkForbidden(ForbiddenListListener callback) {
                try {
                    return handler.handleForbidden(toDownloadForbiddenCallback(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Local-to-remote: both calls go straight to the local listener. Remote onForbiddenListUpdate
     * maps to onForbiddenListChanged with the same list.
     */
    public static DownloadForbiddenCallback toDownloadForbiddenCallback(final ForbiddenListListener callback) {
        if (callback == null) {
            return null;
        }
        return new DownloadForbiddenCallback.Stub() {
            @Override
            public void onForbiddenListUpdate(List<String> list) {
                callback.onForbiddenListChanged(list);
            }

            @Override
            public boolean isForbidden() {
                return callback.isForbidden();
            }
        };
    }

    /**
     * Local-to-remote: onProgress(first, second) calls onProgressUpdate with the two ints in the
     * same order and with no handling of exceptions.
     */
    public static ProcessProgressCallback toProcessProgressCallback(final ProgressListener progressListener) {
        if (progressListener == null) {
            return null;
        }
        return new ProcessProgressCallback.Stub() {
            @Override
            public void onProgress(int first, int second) {
                progressListener.onProgressUpdate(first, second);
            }
        };
    }

    /**
     * Remote-to-local reverse of toProcessProgressCallback. A failed remote onProgress is printed
     * and the update is lost.
     */
    public static ProgressListener toProgressListener(final ProcessProgressCallback progressCallback) {
        if (progressCallback == null) {
            return null;
        }
        return new ProgressListener() {
            @Override
            public void onProgressUpdate(int first, int second) {
                try {
                    progressCallback.onProgress(first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Mirror image of fromRangeCheckerService. The local notifier is wrapped as a
     * ProgressNotifierService stub on each call. A failed remote check is printed and reported as
     * false.
     */
    public static RangeCheckerService toRangeCheckerService(final RangeChecker rangeChecker) {
        if (rangeChecker == null) {
            return null;
        }
        return new RangeCheckerService() {
            @Override
            public boolean checkRange(long start, long end, ProgressNotifier notifier) {
                try {
                    return rangeChecker.checkRange(start, end, toProgressNotifierService(notifier));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Local-to-remote: a remote onComplete calls the local notifier directly on the calling
     * thread.
     */
    public static ProgressNotifierService toProgressNotifierService(final ProgressNotifier notifier) {
        if (notifier == null) {
            return null;
        }
        return new ProgressNotifierService.Stub() {
            @Override
            public void onComplete() throws RemoteException {
                notifier.onComplete();
            }
        };
    }

    /**
     * Remote-to-local adapter. Example: calculateDelay(2, 5) returns the remote result for (2, 5),
     * or 0 when the call fails.
     */
    public static Counter toCounter(final RetryDelayCalculator calculator) {
        if (calculator == null) {
            return null;
        }
        return new Counter() {
            @Override
            public long calculateDelay(int currentRetryCount, int totalRetryCount) {
                try {
                    return calculator.calculateDelay(currentRetryCount, totalRetryCount);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return 0L;
                }
            }
        };
    }

    /**
     * Remote-to-local adapter: isAvailable asks the remote isEnabled and returns false when the
     * call fails.
     */
    public static NetworkAvailabilityChecker toNetworkAvailabilityChecker(final FlagService flagService) {
        if (flagService == null) {
            return null;
        }
        return new NetworkAvailabilityChecker() {
            @Override
            public boolean isAvailable() {
                try {
                    return flagService.isEnabled();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Remote-to-local adapter: both strings go to the remote resolveUri unchanged, and the result
     * is null when the call fails.
     */
    public static UriResolver toUriResolver(final IFileCallback fileCallback) {
        if (fileCallback == null) {
            return null;
        }
        return new UriResolver() {
            @Override
            public Uri resolveUri(String first, String second) {
                try {
                    return fileCallback.resolveUri(first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
    }

    /**
     * Always builds an ExtendedListener, so onIntercept is carried as well. If the result is later
     * passed to toListenerService, that stub's instanceof check passes and intercept events still
     * get through. Each event forwards to the remote method of the same name. A failure is printed
     * and that event is lost, with no retry.
     */
    public static Listener toListener(final IChunkCallback callback) {
        if (callback == null) {
            return null;
        }
        return new ExtendedListener() {
            @Override
            public void onIntercept(DownloadInfo downloadInfo) {
                // Forwarded without any check of downloadInfo; the remote stub decides what to do,
                // including dropping the event when its listener lacks onIntercept.
                try {
                    callback.onIntercept(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepare(DownloadInfo downloadInfo) {
                try {
                    callback.onPrepare(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetryDelay(DownloadInfo downloadInfo, BaseException e) {
                try {
                    callback.onRetryDelay(downloadInfo, e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                try {
                    callback.onProgress(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) {
                try {
                    callback.onPause(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                try {
                    callback.onSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                try {
                    callback.onCanceled(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstStart(DownloadInfo downloadInfo) {
                try {
                    callback.onFirstStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstSuccess(DownloadInfo downloadInfo) {
                try {
                    callback.onFirstSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                // Both downloadInfo and the original BaseException are forwarded. The catch
                // variable is renamed so it does not hide the parameter e.
                try {
                    callback.onFailed(downloadInfo, e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo, BaseException e) {
                try {
                    callback.onRetry(downloadInfo, e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) {
                try {
                    callback.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

}
