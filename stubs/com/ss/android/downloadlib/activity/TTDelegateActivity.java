// Stand-in for the ByteDance download library's TTDelegateActivity (the delegate screen); never started here.
// AdCacheManager names it; 18-downloader adds what ConfirmInterceptor calls: a() goes on at once, the
// SDK's delegate screen is not rebuilt.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.support.v7.app.ActionBarActivity.action.ActionCallback;
import android.support.v7.app.ActionBarActivity.model.DownloadModel;

public class TTDelegateActivity extends Activity {

    public static void a(DownloadModel model, ActionCallback callback) {
        callback.onAction();
    }
}
