/*
 * Shows messages as toasts and builds alert dialogs from an AlertDialogConfig. buildDialog creates
 * and shows a dialog with a title, a message and two buttons. It then sets outside-touch
 * cancelling, a cancel listener and the icon on the dialog, which is already showing. The positive
 * button, the negative button and the cancel path each report to the config's listener, which may
 * be null.
 */
package android.support.v7.app.ActionBarActivity.v8;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.common.AlertDialogConfig;
import android.support.v7.app.ActionBarActivity.callback.DialogCallback;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;
import android.widget.Toast;

public class PromptHandler implements DialogCallback {

    @Override
    public void onEvent(int level, @Nullable Context context, TaskConfig config, String message, Drawable icon, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }

    @Override
    public Dialog createDialog(@NonNull final AlertDialogConfig config) {
        // Delegates to buildDialog, so the returned dialog is already on screen.
        return buildDialog(config);
    }

    public static Dialog buildDialog(final AlertDialogConfig config) {
        // A null config yields null instead of a dialog.
        if (config == null) {
            return null;
        }
        // show() both creates and displays the dialog, so every setting after this line applies to
        // a dialog that is already visible.
        AlertDialog dialog = new AlertDialog.Builder(config.context)
                .setTitle(config.title)
                .setMessage(config.message)
                .setPositiveButton(config.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (config.listener != null) {
                            // The positive button reports through onShow and the negative one
                            // through onCancel. A button tap dismisses rather than cancels, so
                            // onDismiss does not fire for it.
                            config.listener.onShow(dialogInterface);
                        }

                    }
                })
                .setNegativeButton(config.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (config.listener != null) {
                            config.listener.onCancel(dialogInterface);
                        }
                    }
                })
                .show();
        // This flag only governs outside touches. The builder's default still lets the back key
        // cancel.
        dialog.setCanceledOnTouchOutside(config.cancelable);
        // Fires on back press, or on an outside touch when cancelable is set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (config.listener != null) {
                    config.listener.onDismiss(dialogInterface);
                }
            }
        });
        // The icon is applied after showing because the builder was given none. A null icon leaves
        // the dialog without one.
        if (config.icon != null) {
            dialog.setIcon(config.icon);
        }
        return dialog;
    }
}
