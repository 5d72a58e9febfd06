/*
 * Builds and holds the shared loading components behind one static instance: the executor, the
 * disk and memory byte caches, the bitmap cache, the key generator and the task factory. init sets
 * the instance and getInstance reads it, so init must run first or getInstance throws. Each
 * component is made on its first getter call. A component supplied by ImageConfig is used when
 * present; otherwise a default is built, sized from the disk cache config. The constructor takes
 * that config from the settings, or falls back to a default for the context. createDisplayOptions
 * turns a request's size, scale type and bitmap config into display options, filling defaults for
 * null values.
 */
package android.support.v7.app.ActionBarActivity.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.ActionBarActivity.factory.DefaultTaskFactory;
import android.support.v7.app.ActionBarActivity.disk.DefaultByteArrayCache;
import android.support.v7.app.ActionBarActivity.cache.ByteArrayCacheFactory;
import android.support.v7.app.ActionBarActivity.cache.CacheFactory;
import android.support.v7.app.ActionBarActivity.display.DisplayOptions;
import android.support.v7.app.ActionBarActivity.imageloader2.BitmapCache;
import android.support.v7.app.ActionBarActivity.imageloader2.ByteArrayCache;
import android.support.v7.app.ActionBarActivity.imageloader2.MemoryByteCache;
import android.support.v7.app.ActionBarActivity.imageloader2.DiskCacheConfig;
import android.support.v7.app.ActionBarActivity.imageloader2.ImageConfig;
import android.support.v7.app.ActionBarActivity.imageloader2.KeyGenerator;
import android.support.v7.app.ActionBarActivity.imageloader2.TaskFactory;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import android.support.v7.app.ActionBarActivity.defaults.DefaultExecutor;
import android.support.v7.app.ActionBarActivity.defaults.DefaultKeyGenerator;

public class ImageFactory {
    public final ImageConfig settings;
    public ByteArrayCache diskCache;
    public BitmapCache bitmapCache;
    public DiskCacheConfig diskConfig;
    public MemoryByteCache memoryByteCache;
    public KeyGenerator keyGenerator;
    public TaskFactory taskFactory;
    public ExecutorService executor;
    /**
     * Maps a string key to the list of requests filed under it; ConcurrentHashMap allows reads and
     * writes from several threads without external locking.
     */
    public Map<String,List<ImageRequest>> requestsByKey = new ConcurrentHashMap<>();


    /**
     * Volatile, so a thread calling getInstance sees the instance written by init on another
     * thread.
     */
    public static volatile ImageFactory instance;

    public ImageFactory(Context context, ImageConfig settings) {
        // Null settings throw NullPointerException here, before any field is assigned.
        Preconditions.checkNotNull(settings);
        this.settings = settings;
        this.diskConfig = settings.getDiskConfig();
        if (this.diskConfig == null) {
            this.diskConfig = DiskCacheConfig.defaultConfig(context);
        }
    }

    /**
     * Each call replaces the instance, so components created lazily by an earlier instance are not
     * carried over; the settings' logger also becomes the static LogDelegate logger.
     */
    public static synchronized void init(Context context, ImageConfig settings) {
        instance = new ImageFactory(context, settings);
        LogDelegate.setLogger(settings.getLogger());
    }

    public static ImageFactory getInstance() {
        // Throws NullPointerException carrying this message when init has not run yet.
        Preconditions.checkNotNull(instance, "ImageFactory was not initialized!");
        return instance;
    }

    /**
     * Created on the first call and the same object returned afterwards; the other getters below
     * follow the same pattern.
     */
    public MemoryByteCache getMemoryByteCache() {
        if (memoryByteCache == null) {
            memoryByteCache = createMemoryByteCache();
        }
        return memoryByteCache;
    }

    public ByteArrayCache getDiskCache() {
        if (diskCache == null) {
            diskCache = createDiskCache();
        }
        return diskCache;
    }

    public TaskFactory getTaskFactory() {
        if (taskFactory == null) {
            taskFactory = createTaskFactory();
        }
        return taskFactory;
    }

    public KeyGenerator getKeyGenerator() {
        if (keyGenerator == null) {
            keyGenerator = createKeyGenerator();
        }
        return keyGenerator;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = createExecutor();
        }
        return executor;
    }

    public Map<String, List<ImageRequest>> getRequestsByKey() {
        return requestsByKey;
    }

    /**
     * A cache from the settings is passed through CacheFactory.wrapCache; otherwise a new bitmap
     * cache is sized by the config's memory cache size, the same size the default memory byte
     * cache uses.
     */
    public final BitmapCache createBitmapCache() {
        BitmapCache providerCache = settings.getBitmapCache();
        if (providerCache != null) {
            return CacheFactory.wrapCache(providerCache);
        } else {
            return CacheFactory.createBitmapCache(diskConfig.getMemoryCacheSize());
        }
    }

    public final MemoryByteCache createMemoryByteCache() {

        MemoryByteCache memoryByteCache = settings.getMemoryByteCache();
        return (memoryByteCache != null ? memoryByteCache :
                ByteArrayCacheFactory.createByteArrayCache(diskConfig.getMemoryCacheSize()));
    }

    /**
     * The default disk cache takes its directory and maximum size from diskConfig and is handed
     * getExecutor(), so calling this also creates the shared executor if it does not exist yet.
     */
    public final ByteArrayCache createDiskCache() {

        ByteArrayCache diskCache = settings.getDiskCache();
        return (diskCache != null) ? diskCache
                : new DefaultByteArrayCache(diskConfig.getDirectory(), diskConfig.getMaxSize(), getExecutor());
    }

    public final TaskFactory createTaskFactory() {

        TaskFactory taskFactory = settings.getTaskFactory();
        return taskFactory != null ? taskFactory : DefaultTaskFactory.createDefault();
    }

    public final KeyGenerator createKeyGenerator() {

        KeyGenerator keyGenerator = settings.getKeyGenerator();
        return keyGenerator != null? keyGenerator : DefaultKeyGenerator.createDefault();
    }

    public final ExecutorService createExecutor() {

        ExecutorService executor = settings.getExecutor();
        return executor != null ? executor : DefaultExecutor.createDefault();
    }

    public BitmapCache getBitmapCache() {
        if (bitmapCache == null) {
            bitmapCache = createBitmapCache();
        }
        return bitmapCache;
    }

    /**
     * Width and height are copied unchanged, so a request built without them passes 0; a null
     * scale type or bitmap config falls back to the DisplayOptions defaults.
     */
    public DisplayOptions createDisplayOptions(ImageRequest request) {

        ImageView.ScaleType scaleType = request.getScaleType();
        scaleType = (scaleType != null) ? scaleType : DisplayOptions.DEFAULT_SCALE_TYPE;
        Bitmap.Config bitmapConfig = request.getBitmapConfig();
        bitmapConfig = (bitmapConfig != null) ? bitmapConfig : DisplayOptions.DEFAULT_BITMAP_CONFIG;

        return new DisplayOptions(request.getWidth(), request.getHeight(), scaleType, bitmapConfig);
    }

}
