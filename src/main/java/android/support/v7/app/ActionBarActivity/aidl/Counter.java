/*
 * Gives a delay, as a long, for the current retry count out of a total count.
 */
package android.support.v7.app.ActionBarActivity.aidl;

/**
 * Local form of the retry-delay calculator.
 */
public interface Counter {
    long calculateDelay(int currentRetryCount, int totalRetryCount);
}
