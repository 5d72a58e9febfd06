// Stand-in for the Tencent GDT ads SDK's RewardvideoPortraitADActivity; never started here.
package com.qq.e.ads;

import android.app.Activity;

public class RewardvideoPortraitADActivity extends Activity {
}
