/*
 * Lists the calls a result-page ad presenter makes on its view: start, progress, visibility with a
 * layout height, and reset, plus isAdPlaying for querying state.
 */
package android.support.v7.app.ActionBarActivity.eb;

import android.support.v7.app.ActionBarActivity.listener.AdContainerListener;

/**
 * The view of the result-page ad (CleanResultAdPresenter).
 */
public interface ResultAdView extends AdContainerListener {

    boolean isAdPlaying();

    void onAdStart();

    void resetAdLayout();

    void onAdStateChanged(boolean visible, int layoutHeight);

    void onAdProgress(int progress);
}
