/*
 * Declares a pre-download hook that gets the download's details and a callback it must call for
 * the download to continue.
 */
package android.support.v7.app.ActionBarActivity.resource;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * One step before a download starts; it calls the callback to go on.
 */
public interface Interceptor {
    void intercept(DownloadInfo downloadInfo, InterceptCallback interceptCallback);
}
