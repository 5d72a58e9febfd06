/*
 * An empty interface that declares nothing for implementing classes.
 */
package android.support.v7.app.ActionBarActivity.contract;

public interface SortedListContract {
}
