// Stand-in for the Pangle (ByteDance open ad) SDK's TTRewardVideoActivity; never started here.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTRewardVideoActivity extends Activity {
}
