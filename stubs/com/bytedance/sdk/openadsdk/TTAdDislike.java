// Stand-in for the Pangle (ByteDance open ad) SDK's TTAdDislike: a dialog with one reason. Choosing it reports
// onSelected(0, reason, false); cancelling reports onCancel.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTAdDislike {
    private final Activity activity;
    private DislikeInteractionCallback callback;

    TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        final String reason = "Not interested";
        new AlertDialog.Builder(activity)
                .setItems(new String[]{reason}, (d, which) -> {
                    if (callback != null) callback.onSelected(which, reason, false);
                })
                .setOnCancelListener(d -> {
                    if (callback != null) callback.onCancel();
                })
                .show();
        if (callback != null) callback.onShow();
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
