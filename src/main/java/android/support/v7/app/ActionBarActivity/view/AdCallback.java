/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package android.support.v7.app.ActionBarActivity.view;

public interface AdCallback {

}
