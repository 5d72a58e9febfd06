/*
 * Turns connectivity-change broadcasts into listener callbacks for the whole process. register
 * attaches the single instance to the application context; onReceive ignores the first broadcast
 * after each registration and then schedules notifyTask on ThreadPool. Each new broadcast cancels
 * the pending task and schedules it again, so listeners run once, 200 ms after a burst ends.
 * unregister detaches the receiver and resets the skip flag, so the next register again skips its
 * first broadcast.
 */
package com.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBarActivity.app.AppContext;

import com.zentetec.common.utils.thread.ThreadPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton receiver for connectivity changes. Listeners are called on a ThreadPool
 * task, not in onReceive, and only after a 200 ms quiet period.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * A CopyOnWriteArrayList, so notifyTask can iterate over it while addListener runs on another
     * thread, without a ConcurrentModificationException.
     */
    private List<ConnectivityListener> listeners;

    private static class InstanceHolder {
        static ConnectivityReceiver INSTANCE = new ConnectivityReceiver();

        static ConnectivityReceiver get() {
            return INSTANCE;
        }
    }

    public static ConnectivityReceiver getInstance() {
        return InstanceHolder.get();
    }

    public interface ConnectivityListener {
        void onChanged();
    }

    /**
     * Shared by onReceive and unregister; false means the next connectivity broadcast is the first
     * since registering.
     */
    private boolean initialBroadcastSeen = false;

    /**
     * The list is created on first add. There is no removal, and adding the same listener twice
     * makes it run twice per change.
     */
    public void addListener(ConnectivityListener l) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        listeners.add(l);
    }

    /**
     * 注册该监听
     */
    public static void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(Integer.MAX_VALUE);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state
        // straight away; that delivery is the one onReceive skips.
        AppContext.getContext().registerReceiver(getInstance(), filter);
    }

    /**
     * 取消注册该监听
     */
    public static void unregister() {
        // Throws IllegalArgumentException if the receiver is not registered, so each call must
        // follow a register.
        AppContext.getContext().unregisterReceiver(getInstance());
        getInstance().initialBroadcastSeen = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The first broadcast after registering is skipped
            if (initialBroadcastSeen) {
                android.support.v7.app.ActionBarActivity.log.Logger.info("wsLog", intent.getAction());

                // Removing before posting collapses a burst of broadcasts into one notification,
                // sent 200 ms after the last one.
                ThreadPool.removeCallbacks(notifyTask);
                ThreadPool.postDelayed(notifyTask, 200L);
            }

            // Set after the check, so the skipped first broadcast only arms the flag.
            initialBroadcastSeen = true;
        }
    }

    private Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            // Null until the first addListener, so a change with no listeners does nothing.
            if (listeners != null) {
                for (ConnectivityListener l : listeners) {
                    l.onChanged();
                }
            }
        }
    };
}
