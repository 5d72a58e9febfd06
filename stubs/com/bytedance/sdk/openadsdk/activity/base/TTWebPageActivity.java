// Stand-in for the Pangle (ByteDance open ad) SDK's TTWebPageActivity; never started here.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}
