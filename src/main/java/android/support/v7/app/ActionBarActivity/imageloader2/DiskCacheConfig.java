/*
 * Immutable cache settings: a directory, an int byte budget for each memory cache and a long byte
 * budget for disk, readable as fields or through getters.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

import android.content.Context;

import java.io.File;

/**
 * Where the disk cache lives and how large the caches may grow.
 */
public class DiskCacheConfig {
    public final File directory;
    /**
     * Byte budget of each memory cache; must be > 0.
     */
    public final int memoryCacheSize;
    /**
     * Byte budget of the disk cache.
     */
    public final long maxSize;

    public DiskCacheConfig(File directory, int memoryCacheSize, long maxSize) {
        this.directory = directory;
        this.memoryCacheSize = memoryCacheSize;
        this.maxSize = maxSize;
    }

    public static DiskCacheConfig defaultConfig(Context context) {
        // Defaults are an images folder in the app's cache dir, one eighth of the maximum heap (a
        // 256 MB heap gives 32 MB) and 50 MB on disk.
        return new DiskCacheConfig(new File(context.getCacheDir(), "images"),
                (int) (Runtime.getRuntime().maxMemory() / 8), 50L * 1024 * 1024);
    }

    public File getDirectory() {
        return directory;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
