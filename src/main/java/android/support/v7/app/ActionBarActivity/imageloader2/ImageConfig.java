/*
 * Mutable settings holder for the image loader: disk settings, a log sink, caches for decoded
 * bitmaps and for raw bytes in memory and on disk, the fetch-task factory, the key generator and
 * the executor. Each value is set directly on its public field and read back through its getter.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

import java.util.concurrent.ExecutorService;

/**
 * Settings for ImageFactory.init. A null value means ImageFactory's default.
 */
public class ImageConfig {
    public DiskCacheConfig diskConfig;
    public Logger logger;
    /**
     * Three separate cache layers, each of which can be supplied on its own.
     */
    public BitmapCache bitmapCache;
    public MemoryByteCache memoryByteCache;
    public ByteArrayCache diskCache;
    public TaskFactory taskFactory;
    public KeyGenerator keyGenerator;
    public ExecutorService executor;

    public DiskCacheConfig getDiskConfig() {
        return diskConfig;
    }

    public Logger getLogger() {
        return logger;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public MemoryByteCache getMemoryByteCache() {
        return memoryByteCache;
    }

    public ByteArrayCache getDiskCache() {
        return diskCache;
    }

    public TaskFactory getTaskFactory() {
        return taskFactory;
    }

    public KeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
