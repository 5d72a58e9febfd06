/*
 * Receives a list of strings and reports a forbidden state as a boolean.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import java.util.List;

public interface ForbiddenListListener {
    void onForbiddenListChanged(List<String> list);
    boolean isForbidden();
}
