/*
 * Carries one ad event as seven public fields. The constructor copies its arguments in without any
 * check, so nulls stay null and callers may change any field afterwards. As a CacheItem it can be
 * batched with the other upload records.
 */
package android.support.v7.app.ActionBarActivity.model;

/** An ad event AnalyticsTracker's record calls hand on (action = the word after "record"). */
public class ActionEvent extends CacheItem {
    public String action;
    public String scene;
    public String sdkName;
    public String unitId;
    public int adType;
    public String placement;
    public String source;

    public ActionEvent(String action, String scene, String sdkName, String unitId, int adType, String placement, String source) {
        this.action = action;
        this.scene = scene;
        this.sdkName = sdkName;
        this.unitId = unitId;
        this.adType = adType;
        this.placement = placement;
        this.source = source;
    }
}
