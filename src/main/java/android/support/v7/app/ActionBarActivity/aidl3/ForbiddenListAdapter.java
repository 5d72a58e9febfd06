/*
 * Listener base that latches a public flag to true on the first non-empty list; null or empty
 * lists and later calls never clear it.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import java.util.List;

public abstract class ForbiddenListAdapter implements ForbiddenListListener {
    public boolean forbidden = false;

    @Override
    public void onForbiddenListChanged(List<String> list) {
        if (list != null && !list.isEmpty()) {
            this.forbidden = true;
        }
    }

    @Override
    public boolean isForbidden() {
        return this.forbidden;
    }
}
