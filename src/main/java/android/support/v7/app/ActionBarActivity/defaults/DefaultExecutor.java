/*
 * Creates an image-loading pool: a fixed three-thread ExecutorService whose threads are all named
 * image-loader.
 */
package android.support.v7.app.ActionBarActivity.defaults;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DefaultExecutor {
    /**
     * Three daemon threads, so a pending load never keeps the process alive.
     */
    public static ExecutorService createDefault() {
        // With a fixed size, a fourth concurrent task waits in the pool's unbounded queue until a
        // thread frees up.
        return Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "image-loader");
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
