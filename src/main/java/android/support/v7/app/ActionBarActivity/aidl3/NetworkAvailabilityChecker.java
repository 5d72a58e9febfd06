/*
 * Exposes one argument-free boolean query, isAvailable, for implementers to answer.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

public interface NetworkAvailabilityChecker {
    boolean isAvailable();
}
