/*
 * Static helpers that send Runnables either to a shared cached pool of daemon worker threads or to
 * a Handler on the main looper. Despite their names, post, execute and runOnWorker all run on
 * workers, while every delayed variant, including executeDelayed, runs on the main looper.
 */
package com.zentetec.common.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Worker threads (daemon, so a run can end) and the main-looper handler. */
public class ThreadPool {

    /**
     * Numbers the worker threads in creation order for their names.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    /**
     * A cached pool starts threads on demand and reuses idle ones.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadPool-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private static Handler mainHandler;

    private static synchronized Handler main() {
        // Rebuilt whenever the main looper differs from the one the handler was made for;
        // synchronized so concurrent callers share one handler.
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void execute(Runnable r) {
        WORKERS.execute(r);
    }

    public static void runOnWorker(Runnable r) {
        execute(r);
    }

    public static void post(Runnable r) {
        execute(r);
    }

    /** Always posted to the main looper, also when called on it. */
    public static void runOnUiThread(Runnable r) {
        main().post(r);
    }

    public static void postToMainThread(Runnable r) {
        runOnUiThread(r);
    }

    /** Runs on the main looper after the delay. */
    public static void postDelayed(Runnable r, long delayMillis) {
        main().postDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    public static void executeDelayed(Runnable r, long delayMillis) {
        postDelayed(r, delayMillis);
    }

    /**
     * Only main-looper posts can be removed; work already handed to the workers cannot.
     */
    public static void remove(Runnable r) {
        main().removeCallbacks(r);
    }

    public static void removeCallbacks(Runnable r) {
        remove(r);
    }
}
