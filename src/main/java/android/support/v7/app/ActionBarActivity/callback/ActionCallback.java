package android.support.v7.app.ActionBarActivity.callback;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBarActivity.model.ActionInfo;

public interface ActionCallback {
    void onStart(@NonNull ActionInfo info);

    void onStop(@NonNull ActionInfo info);
}
