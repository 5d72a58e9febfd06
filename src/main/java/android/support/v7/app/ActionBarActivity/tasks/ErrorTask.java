/*
 * Ends a request by passing the stored code, message and cause to its listener's onFailure
 * unchanged.
 */
package android.support.v7.app.ActionBarActivity.tasks;

import android.support.v7.app.ActionBarActivity.imageloader.ImageRequest;

/**
 * Reports a failure to the request's listener.
 */
public class ErrorTask implements Task {
    public final int code;
    public final String message;
    public final Throwable error;

    public ErrorTask(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public String getName() {
        return "error";
    }

    @Override
    public void process(ImageRequest request) {
        // Nothing is thrown here, so this step never fails on its own account.
        request.getListener().onFailure(code, message, error);
    }
}
