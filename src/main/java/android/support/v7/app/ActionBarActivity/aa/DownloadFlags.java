/*
 * One static flag word for the downloader, read through getFlags; it starts at 0.
 */
package android.support.v7.app.ActionBarActivity.aa;

/**
 * The downloader's global flag word; 0 until the host sets it.
 */
public class DownloadFlags {
    public static int flags;

    public static int getFlags() {
        return flags;
    }
}
