// Stand-in for the Tencent GDT ads SDK's ADActivity; never started here.
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
