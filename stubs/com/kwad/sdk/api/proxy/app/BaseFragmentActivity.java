// Stand-in for the Kuaishou (kwad) ad SDK's BaseFragmentActivity; never started here.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class BaseFragmentActivity extends Activity {
}
