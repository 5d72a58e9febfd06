/*
 * Supplies a View when asked; implementers decide which view it is and when it is built.
 */
package android.support.v7.app.ActionBarActivity.admodel;

import android.view.View;

public interface ViewProvider {
    View getView();
}
