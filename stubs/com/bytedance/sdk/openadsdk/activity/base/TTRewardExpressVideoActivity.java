// Stand-in for the Pangle (ByteDance open ad) SDK's TTRewardExpressVideoActivity; never started here.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTRewardExpressVideoActivity extends Activity {
}
