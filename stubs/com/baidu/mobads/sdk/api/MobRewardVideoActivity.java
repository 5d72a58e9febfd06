// Stand-in for the Baidu mobile ads SDK's MobRewardVideoActivity; never started here.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
