/*
 * Normalizes request errors. An ApiException passes through unchanged, a retrofit HttpException
 * becomes one with its HTTP status as the code, and anything else gets code "-1".
 */
package android.support.v7.app.ActionBarActivity.error;

import com.weldatec.clean.http.Exception.ApiException;

import retrofit2.HttpException;

/** Turns any request error into an ApiException. */
public class ExceptionHandler {

    public static Throwable handleException(Throwable t) {
        if (t instanceof ApiException) {
            return t;
        }
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            return new ApiException(String.valueOf(e.code()), e.getMessage());
        }
        String message = t.getMessage();
        // Falls back to the simple class name when there is no message, e.g. a bare
        // NullPointerException gives the message "NullPointerException".
        return new ApiException("-1", message != null ? message : t.getClass().getSimpleName());
    }
}
