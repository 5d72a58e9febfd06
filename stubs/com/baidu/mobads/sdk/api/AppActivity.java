// Stand-in for the Baidu mobile ads SDK's AppActivity; never started here.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
}
