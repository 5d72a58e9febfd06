/*
 * Null-tolerant checks on a DownloadModel's confirm flags, so a null model counts as neither
 * enabled nor required and callers need no null check.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.support.v7.app.ActionBarActivity.model.DownloadModel;

public class ConfirmCondition {
    /**
     * Both checks short-circuit, so the model's method is never called on null.
     */
    public static boolean isEnabled(DownloadModel model) {
        return model != null && model.isConfirmEnabled();
    }

    public static boolean isRequired(DownloadModel model) {
        return model != null && model.isConfirmRequired();
    }
}
