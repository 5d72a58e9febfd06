/*
 * onActivityReady hands the implementer the activity to draw its full-screen ad over.
 */
package android.support.v7.app.ActionBarActivity.admodel;

import android.app.Activity;

/** A full-screen ad, shown over an activity once it is loaded. */
public interface ActivityAdListener {
    void onActivityReady(Activity activity);
}
