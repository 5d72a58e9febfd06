// Stand-in for the Pangle (ByteDance open ad) SDK's TTFullScreenExpressVideoActivity; never started here.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTFullScreenExpressVideoActivity extends Activity {
}
