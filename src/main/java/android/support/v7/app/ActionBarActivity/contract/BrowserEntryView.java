/*
 * A callback interface a page implements to hear one boolean switch state.
 */
package android.support.v7.app.ActionBarActivity.contract;

/**
 * BrowserEntryPresenter's view: told when config 126 switches the gift box on or off.
 */
public interface BrowserEntryView {

    void onSwitchChanged(boolean enabled);
}
