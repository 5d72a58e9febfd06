/*
 * Both callbacks carry the task key and the ImageRequest it serves, so start and finish calls can
 * be paired by key.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

import android.support.v7.app.ActionBarActivity.imageloader.ImageRequest;

/**
 * Optional progress listener: told when each task of a request starts and ends, by task key.
 */
public interface StepListener {
    void onStart(String key, ImageRequest request);

    void onFinish(String key, ImageRequest request);
}
