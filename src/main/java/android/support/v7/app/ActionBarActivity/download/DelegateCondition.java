/*
 * Passes the model's own delegate flag through. Unlike ConfirmCondition there is no null check, so
 * a null model throws NullPointerException.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.support.v7.app.ActionBarActivity.model.DownloadModel;

public class DelegateCondition {
    public static boolean shouldDelegate(DownloadModel model) {
        return model.shouldDelegate();
    }
}
