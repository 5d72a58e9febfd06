// Stand-in for the Tencent GDT ads SDK's LandscapeADActivity; never started here.
package com.qq.e.ads;

import android.app.Activity;

public class LandscapeADActivity extends Activity {
}
