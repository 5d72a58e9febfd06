/*
 * Holds two public flags choosing whether memory and disk caching apply; createDefault sets both
 * to true, and ImageRequest uses it when no policy is given.
 */
package android.support.v7.app.ActionBarActivity.imageloader;

public class CacheStrategy {
    public boolean memoryCache;

    public boolean diskCache;

    public CacheStrategy(boolean memoryCache,boolean diskCache){
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    public static CacheStrategy createDefault(){
        return new CacheStrategy(true,true);
    }
}
