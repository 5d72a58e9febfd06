// Stand-in for the ByteDance app-downloader library's DownloadTaskDeleteActivity; never started here.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class DownloadTaskDeleteActivity extends Activity {
}
