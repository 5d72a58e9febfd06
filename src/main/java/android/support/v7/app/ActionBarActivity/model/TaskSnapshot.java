/*
 * Bundles a task's DownloadInfo with optional callback objects, each a plain getter and setter
 * pair that starts null. It also keeps listeners grouped by a g value and an ordered list of task
 * handlers. Listeners go into one SparseArray per g value, keyed by an int the caller picks. The
 * add, set, count and lookup methods for listeners all lock on this object, so they can be called
 * from different threads. The task-handler list has no such lock.
 */
package android.support.v7.app.ActionBarActivity.model;

import android.support.v7.app.ActionBarActivity.aidl.Counter;
import android.support.v7.app.ActionBarActivity.aidl.IdLookup;
import android.support.v7.app.ActionBarActivity.aidl3.ActionCallback;
import android.support.v7.app.ActionBarActivity.aidl3.ForbiddenChecker;
import android.support.v7.app.ActionBarActivity.aidl3.JsonConfigProvider;
import android.support.v7.app.ActionBarActivity.aidl3.Listener;
import android.support.v7.app.ActionBarActivity.aidl3.NetworkAvailabilityChecker;
import android.support.v7.app.ActionBarActivity.aidl3.NotificationClickListener;
import android.support.v7.app.ActionBarActivity.aidl3.RangeCheckerService;
import android.support.v7.app.ActionBarActivity.aidl3.ResultCallbackService;
import android.support.v7.app.ActionBarActivity.aidl3.TaskHandler;
import android.support.v7.app.ActionBarActivity.aidl3.UriResolver;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.g;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * The local form of one download task: its info, its callbacks and its listeners by channel.
 */
public class TaskSnapshot {
    /**
     * Replaced wholesale by setDownloadInfo; the constructor's value is stored unchecked.
     */
    private DownloadInfo downloadInfo;
    private IdLookup idLookup;
    private ActionCallback actionCallback;
    private NotificationClickListener notificationClickListener;
    private NetworkAvailabilityChecker networkAvailabilityChecker;
    private ResultCallbackService resultCallbackService;
    private ForbiddenChecker forbiddenChecker;
    private Counter counter;
    private RangeCheckerService rangeCheckerService;
    private UriResolver uriResolver;
    private JsonConfigProvider jsonConfigProvider;
    /**
     * Channels are created lazily, so a g value with no entry means no listener was ever added or
     * set for it.
     */
    private final EnumMap<g, SparseArray<Listener>> listeners = new EnumMap<>(g.class);
    private final List<TaskHandler> taskHandlers = new ArrayList<>();

    /**
     * Only the info is set here; every callback field stays null until its setter runs.
     */
    public TaskSnapshot(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public IdLookup getIdLookup() {
        return idLookup;
    }

    public void setIdLookup(IdLookup idLookup) {
        this.idLookup = idLookup;
    }

    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public NotificationClickListener getNotificationClickListener() {
        return notificationClickListener;
    }

    public void setNotificationClickListener(NotificationClickListener notificationClickListener) {
        this.notificationClickListener = notificationClickListener;
    }

    public NetworkAvailabilityChecker getNetworkAvailabilityChecker() {
        return networkAvailabilityChecker;
    }

    public void setNetworkAvailabilityChecker(NetworkAvailabilityChecker networkAvailabilityChecker) {
        this.networkAvailabilityChecker = networkAvailabilityChecker;
    }

    public ResultCallbackService getResultCallbackService() {
        return resultCallbackService;
    }

    public void setResultCallbackService(ResultCallbackService resultCallbackService) {
        this.resultCallbackService = resultCallbackService;
    }

    public ForbiddenChecker getForbiddenChecker() {
        return forbiddenChecker;
    }

    public void setForbiddenChecker(ForbiddenChecker forbiddenChecker) {
        this.forbiddenChecker = forbiddenChecker;
    }

    public Counter getCounter() {
        return counter;
    }

    public void setCounter(Counter counter) {
        this.counter = counter;
    }

    public RangeCheckerService getRangeCheckerService() {
        return rangeCheckerService;
    }

    public void setRangeCheckerService(RangeCheckerService rangeCheckerService) {
        this.rangeCheckerService = rangeCheckerService;
    }

    public UriResolver getUriResolver() {
        return uriResolver;
    }

    public void setUriResolver(UriResolver uriResolver) {
        this.uriResolver = uriResolver;
    }

    public JsonConfigProvider getJsonConfigProvider() {
        return jsonConfigProvider;
    }

    public void setJsonConfigProvider(JsonConfigProvider jsonConfigProvider) {
        this.jsonConfigProvider = jsonConfigProvider;
    }

    /**
     * The three add methods differ only in the g value they pass.
     */
    public void addMainListener(int key, Listener listener) {
        addListener(g.MAIN, key, listener);
    }

    public void addSubListener(int key, Listener listener) {
        addListener(g.SUB, key, listener);
    }

    public void addNotificationListener(int key, Listener listener) {
        addListener(g.NOTIFICATION, key, listener);
    }

    /**
     * SparseArray.put replaces an existing key, so adding key 5 twice keeps only the second
     * listener. Distinct keys accumulate.
     */
    private synchronized void addListener(g type, int key, Listener listener) {
        SparseArray<Listener> channel = listeners.get(type);
        if (channel == null) {
            channel = new SparseArray<>();
            listeners.put(type, channel);
        }
        channel.put(key, listener);
    }

    // Replaces the channel with a copy of the array, so a round trip leaves no duplicate.
    public synchronized void setListeners(SparseArray<Listener> array, g type) {
        // A null channel has nowhere to go, so the call is ignored.
        if (type == null) {
            return;
        }
        // A null array empties the channel rather than removing it. Either way getListenerCount
        // then returns 0.
        listeners.put(type, array == null ? new SparseArray<Listener>() : array.clone());
    }

    /**
     * Returns 0 for a null type and for a channel that was never touched.
     */
    public synchronized int getListenerCount(g type) {
        SparseArray<Listener> channel = type == null ? null : listeners.get(type);
        return channel == null ? 0 : channel.size();
    }

    /**
     * SparseArray keeps its keys ascending, so this is the lowest-keyed listener: with keys 9 and
     * 2 it returns the listener for key 2.
     */
    public synchronized Listener getListener(g type) {
        return getListenerAt(type, 0);
    }

    /**
     * index is a position in key order, not a key. A negative or too-large index, or a missing
     * channel, gives null instead of throwing.
     */
    public synchronized Listener getListenerAt(g type, int index) {
        SparseArray<Listener> channel = type == null ? null : listeners.get(type);
        if (channel == null || index < 0 || index >= channel.size()) {
            return null;
        }
        return channel.valueAt(index);
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes show up here. Unlike the
     * listener methods, it takes no lock.
     */
    public List<TaskHandler> getTaskHandlers() {
        return taskHandlers;
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public TaskHandler getTaskHandler(int index) {
        return index >= 0 && index < taskHandlers.size() ? taskHandlers.get(index) : null;
    }

    /**
     * Appends in call order; duplicates and null are kept as given.
     */
    public void addTaskHandler(TaskHandler handler) {
        taskHandlers.add(handler);
    }
}
