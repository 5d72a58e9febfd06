// Stand-in for the ByteDance download library's TTDelegateActivity (the delegate screen); never started here.
// AdCacheManager names it; 18-downloader adds what ConfirmInterceptor calls.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
