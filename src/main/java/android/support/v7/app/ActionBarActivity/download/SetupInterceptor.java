/*
 * Copies the extra value from the DownloadModel stored for a download onto its DownloadInfo, then
 * lets the chain continue. When downloadInfo is null or the store has no model for it, the copy is
 * skipped, but proceed is still called if a callback was given.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.DownloadModel;
import android.support.v7.app.ActionBarActivity.core.DownloadModelStore;
import android.support.v7.app.ActionBarActivity.resource.InterceptCallback;
import android.support.v7.app.ActionBarActivity.resource.Interceptor;

public class SetupInterceptor implements Interceptor {
    @Override
    public void intercept(DownloadInfo downloadInfo, InterceptCallback interceptCallback) {
        DownloadModel model;
        if (!(downloadInfo == null || (model = DownloadModelStore.getInstance().getModel(downloadInfo)) == null)) {
            downloadInfo.setExtraValue(model.getExtraValue());
        }
        if (interceptCallback != null) {
            interceptCallback.proceed();
        }
    }
}
