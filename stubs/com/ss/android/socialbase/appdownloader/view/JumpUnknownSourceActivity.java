// Stand-in for the ByteDance app-downloader library's JumpUnknownSourceActivity; never started here.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class JumpUnknownSourceActivity extends Activity {
}
