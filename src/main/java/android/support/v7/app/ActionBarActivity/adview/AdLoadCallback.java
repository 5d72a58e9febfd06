/*
 * Declares one method that hands an implementer a scene string and returns nothing.
 */
package android.support.v7.app.ActionBarActivity.adview;

/**
 * The view of the interstitial presenter (FullscreenAdProviderPresenter): told the scene of an ad that was shown.
 */
public interface AdLoadCallback {

    void onAdLoad(String scene);
}
