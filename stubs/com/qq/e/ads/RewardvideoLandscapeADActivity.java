// Stand-in for the Tencent GDT ads SDK's RewardvideoLandscapeADActivity; never started here.
package com.qq.e.ads;

import android.app.Activity;

public class RewardvideoLandscapeADActivity extends Activity {
}
