/*
 * A single factory method that returns a JunkEntry to the caller.
 */
package android.support.v7.app.ActionBarActivity.contract;

import android.support.v7.app.ActionBarActivity.junk.JunkEntry;

public interface JunkContract {
    JunkEntry createJunkEntry();
}
