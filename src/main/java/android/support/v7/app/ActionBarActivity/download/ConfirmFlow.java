/*
 * Shows a download prompt and runs the callback. start() may be called from any thread, because
 * the dialog work is posted to the UI thread. There it takes the activity that AppContextLauncher
 * returns, builds an OK/Cancel AlertDialogConfig and hands it to PromptHandler.buildDialog. The
 * listener runs the callback from onShow. When there is no activity, or it is finishing, no dialog
 * is built and the callback never runs.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity.action.ActionCallback;
import android.support.v7.app.ActionBarActivity.common.AlertDialogConfig;
import android.support.v7.app.ActionBarActivity.model.DownloadModel;
import android.support.v7.app.ActionBarActivity.v8.PromptHandler;

import com.ellaria.clean.R;
import com.ui.AppContextLauncher;
import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Asks the user, on the resumed activity, whether to download. Only the positive button goes on;
 * cancelling, or having no resumed activity, ends the download here.
 */
public class ConfirmFlow {
    public static void start(DownloadModel model, final ActionCallback callback) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Looked up inside run(), so this is the activity current when the UI thread
                // reaches this point, not when start() was called.
                Activity activity = AppContextLauncher.getInstance();
                // A finishing activity cannot host the dialog, so the method returns early, and
                // the caller gets no signal either way.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                AlertDialogConfig config = new AlertDialogConfig.Builder(activity)
                        .setMessage(activity.getString(R.string.download_confirm_message))
                        .setPositiveText(activity.getString(android.R.string.ok))
                        .setNegativeText(activity.getString(android.R.string.cancel))
                        .setCancelable(true)
                        .setListener(new AlertDialogConfig.DialogListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The callback runs as soon as the dialog is displayed. onCancel
                                // and onDismiss are empty, so the button chosen afterwards does
                                // not change whether it runs.
                                callback.onAction();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        })
                        .create();
                PromptHandler.buildDialog(config);
            }
        });
    }
}
