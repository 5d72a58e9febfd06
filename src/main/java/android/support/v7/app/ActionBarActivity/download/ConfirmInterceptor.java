/*
 * Holds a download back until the model stored for it passes up to two gated steps, then lets the
 * interceptor chain continue. intercept wraps the chain's proceed in an ActionCallback and hands
 * it to confirm. confirm either goes straight to checkAndProceed or first passes the model to
 * TTDelegateActivity.a with a callback that runs checkAndProceed. checkAndProceed fires the
 * callback at once unless ConfirmCondition reports the model both enabled and required, in which
 * case ConfirmFlow.start receives a callback that forwards to it.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.DownloadModel;
import android.support.v7.app.ActionBarActivity.action.ActionCallback;
import android.support.v7.app.ActionBarActivity.core.DownloadModelStore;
import android.support.v7.app.ActionBarActivity.resource.InterceptCallback;
import android.support.v7.app.ActionBarActivity.resource.Interceptor;

import com.ss.android.downloadlib.activity.TTDelegateActivity;

public class ConfirmInterceptor implements Interceptor {
    @Override
    public void intercept(DownloadInfo downloadInfo, InterceptCallback interceptCallback) {
        confirm(downloadInfo, new ActionCallback() {
            @Override
            public void onAction() {
                interceptCallback.proceed();
            }
        });
    }

    public void confirm(DownloadInfo downloadInfo, @NonNull ActionCallback actionCallback) {
        DownloadModel model = DownloadModelStore.getInstance().getModel(downloadInfo);
        if (model == null || !DelegateCondition.shouldDelegate(model)) {
            checkAndProceed(downloadInfo, actionCallback);
        } else {
            // On this branch checkAndProceed runs only from the callback given here, so the chain
            // stays paused until that callback fires.
            TTDelegateActivity.a(model, new ActionCallback() {
                @Override
                public void onAction() {
                    checkAndProceed(downloadInfo, actionCallback);
                }
            });
        }
    }

    public final void checkAndProceed(DownloadInfo downloadInfo, @NonNull final ActionCallback actionCallback) {
        // The model is fetched again rather than passed in, so this step uses whatever the store
        // holds when it actually runs, which may be after the delegate callback.
        DownloadModel model = DownloadModelStore.getInstance().getModel(downloadInfo);
        boolean enabled = ConfirmCondition.isEnabled(model);
        boolean required = ConfirmCondition.isRequired(model);
        // If either check is false, the confirmation flow is skipped and the callback runs
        // synchronously on the calling thread.
        if (!enabled || !required) {
            actionCallback.onAction();
        } else {
            ConfirmFlow.start(model, new ActionCallback() {
                @Override
                public void onAction() {
                    actionCallback.onAction();
                }
            });
        }
    }
}
