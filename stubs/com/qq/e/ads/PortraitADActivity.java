// Stand-in for the Tencent GDT ads SDK's PortraitADActivity; never started here.
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
