/*
 * Interface only: implementers supply an extra value and three yes-or-no answers, and nothing here
 * stores them.
 */
package android.support.v7.app.ActionBarActivity.model;

/**
 * What the ad layer tells the download interceptors about one download.
 */
public interface DownloadModel {
    Object getExtraValue();

    boolean shouldDelegate();

    boolean isConfirmEnabled();

    boolean isConfirmRequired();
}
