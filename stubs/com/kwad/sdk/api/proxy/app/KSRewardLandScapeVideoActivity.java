// Stand-in for the Kuaishou (kwad) ad SDK's KSRewardLandScapeVideoActivity; never started here.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KSRewardLandScapeVideoActivity extends Activity {
}
