/*
 * Receives either the loaded result or a failure with its type, description and cause.
 */
package android.support.v7.app.ActionBarActivity.imageloader2;

/**
 * The caller's callback for one request.
 */
public interface LoadListener {
    void onResult(LoadResult result);

    void onFailure(int errorType, String errorDesc, Throwable throwable);
}
