/*
 * The Pangle feed source reported as NativeLoader. A non-Activity context reaches FeedAd as null
 * rather than the context.
 */
package android.support.v7.app.ActionBarActivity.adloader;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity.ad3.FeedAd;

/** The Pangle feed ad under its waterfall name; download prompts need an Activity context. */
public class NativeLoader extends FeedAd {
    public NativeLoader(Context context) {
        super(context instanceof Activity ? (Activity) context : null);
    }

    @Override
    public String getSdkName() {
        return "NativeLoader";
    }
}
