/*
 * Subclasses supply run(), and start() schedules it through ThreadPool.postDelayed.
 */
package android.support.v7.app.ActionBarActivity.util;

import com.zentetec.common.utils.thread.ThreadPool;

/** A task whose start() posts run() to the main looper after its delay, from any thread. */
public abstract class DelayedTask implements Runnable {

    private final long delayMs;

    /**
     * Runs with no delay.
     */
    public DelayedTask(int type) {
        this(0L, type);
    }

    /** The int is not read. */
    public DelayedTask(long delayMs, int type) {
        this.delayMs = delayMs;
    }

    @Override
    public abstract void run();

    /**
     * Each call schedules one more run.
     */
    public void start() {
        ThreadPool.postDelayed(this, delayMs);
    }
}
