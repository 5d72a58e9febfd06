/*
 * Converts an OkHttp Response into a T, and lets any Throwable escape.
 */
package android.support.v7.app.ActionBarActivity.v6;

import okhttp3.Response;

public interface ResponseConverter<T> {
    T convert(Response response) throws Throwable;
}
