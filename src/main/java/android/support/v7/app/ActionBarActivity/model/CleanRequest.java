/*
 * data is generic, so one wrapper can carry a list or a single object.
 */
package android.support.v7.app.ActionBarActivity.model;

/** An upload body: {"deviceId":...,"data":[...]}; Gson leaves out a null deviceId. */
public class CleanRequest<T> {
    public String deviceId;
    public T data;
}
