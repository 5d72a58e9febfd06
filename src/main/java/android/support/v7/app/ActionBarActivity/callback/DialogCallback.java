package android.support.v7.app.ActionBarActivity.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.common.AlertDialogConfig;
import android.support.v7.app.ActionBarActivity.task.TaskConfig;

public interface DialogCallback {

    Dialog createDialog(@NonNull AlertDialogConfig config);

    void onEvent(int type, @Nullable Context context, @Nullable TaskConfig metaTaskConfig, String url, Drawable icon, int code);
}
