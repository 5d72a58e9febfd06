/*
 * Declares an action callback that takes an action type, download info, url and md5, a check that
 * is told whether it is the first one, and a name.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

/**
 * Same three calls as ActionCallbackService, without the binder layer or RemoteException.
 */
public interface ActionCallback {
    void onAction(int actionType, DownloadInfo downloadInfo, String url, String md5);

    boolean check(boolean isFirstCheck);

    String getName();
}
