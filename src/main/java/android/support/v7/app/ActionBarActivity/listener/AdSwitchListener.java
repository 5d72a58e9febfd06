/*
 * Callbacks that carry a single boolean flag; onSwitchNamed also passes a string with its flag.
 */
package android.support.v7.app.ActionBarActivity.listener;

/**
 * The home page's card and red-dot callbacks (FunctionPresenter's view).
 */
public interface AdSwitchListener {

    void onSwitch(boolean needStatic);

    void onSwitchDone(boolean flag);

    void onSwitchNamed(boolean switchInfo, String str);
}
