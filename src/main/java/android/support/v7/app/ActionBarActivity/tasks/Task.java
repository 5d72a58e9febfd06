/*
 * Defines a step that a request runs with itself as the argument; process may throw any exception.
 */
package android.support.v7.app.ActionBarActivity.tasks;

import android.support.v7.app.ActionBarActivity.imageloader.ImageRequest;

/**
 * One step of a request, run in turn on the request's worker.
 */
public interface Task {
    /**
     * The name the request's StepListener is told.
     */
    String getName();

    void process(ImageRequest request) throws Exception;
}
