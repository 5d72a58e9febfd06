/*
 * A Request implementation with an empty body and no members of its own.
 */
package android.support.v7.app.ActionBarActivity.defaults;

import android.support.v7.app.ActionBarActivity.aidl.Request;

public class DefaultRequest implements Request {
}
