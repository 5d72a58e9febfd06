/*
 * Receives a pair of boolean flags, once through onSwitchPair and again through
 * onSwitchPairChanged.
 */
package android.support.v7.app.ActionBarActivity.listener;

/**
 * The home page's junk-banner callbacks.
 */
public interface AdStateListener {

    void onSwitchPair(boolean needClean, boolean needStatic);

    void onSwitchPairChanged(boolean first, boolean second);
}
