/*
 * Keeps at most one PushDialog per scene key in the static shown map. showContent closes and
 * forgets whatever that scene had, builds a new dialog from the PushContent, and records it before
 * showing it. showScene and dismissScene only close. The map is static and holds the dialogs
 * themselves, so an entry stays until its scene is shown or dismissed again.
 */
package com.weldatec.clean.mvp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity.ta.PushContent;

import com.ellaria.clean.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A notice with one OK button, one per scene. A forced notice cannot be cancelled and its button
 * finishes the activity.
 */
public class PushDialog extends AlertDialog {

    public static final Map<String, PushDialog> shown = new HashMap<>();

    public PushDialog(final Activity activity, PushContent content) {
        super(activity);
        setMessage(content.content);
        final boolean forced = content.forced;
        setCancelable(!forced);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.push_dialog_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (forced) {
                    activity.finish();
                }
            }
        });
    }

    public static void showContent(Activity activity, PushContent content, String scene) {
        // A finishing activity or null content returns before dismissScene, so any dialog already
        // open for the scene is left untouched.
        if (activity == null || activity.isFinishing() || content == null) {
            return;
        }
        dismissScene(scene);
        PushDialog dialog = new PushDialog(activity, content);
        shown.put(scene, dialog);
        dialog.show();
    }

    /** The app has no content of its own for a scene, so this only closes what is still open there. */
    public static void showScene(Activity activity, String scene) {
        dismissScene(scene);
    }

    static void dismissScene(String scene) {
        // The entry is removed even when the dialog is already closed, so the map never keeps a
        // stale dialog for the scene.
        PushDialog old = shown.remove(scene);
        if (old != null && old.isShowing()) {
            old.dismiss();
        }
    }
}
