/*
 * Holds only deviceId, which stays null until someone sets it.
 */
package android.support.v7.app.ActionBarActivity.model;

/** The single item uploadBannerItem sends; CloudCleanRepository fills an empty deviceId. */
public class BannerItem extends CacheItem {
    public String deviceId;
}
