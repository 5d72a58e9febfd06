// Stand-in for the Pangle (ByteDance open ad) SDK's TTDelegateActivity; never started here.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
