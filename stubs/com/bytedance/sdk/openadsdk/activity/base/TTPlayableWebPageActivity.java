// Stand-in for the Pangle (ByteDance open ad) SDK's TTPlayableWebPageActivity; never started here.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTPlayableWebPageActivity extends Activity {
}
