/*
 * Lets an interceptor resume the download once its own step is done.
 */
package android.support.v7.app.ActionBarActivity.resource;

public interface InterceptCallback {
    void proceed();
}
