/*
 * A source's SDK name, its weight setter and its load entry point.
 */
package android.support.v7.app.ActionBarActivity.admodel;

public interface AdSourceInfo {
    String getSdkName();

    void setAdSource(String weight);

    /** Starts a load for the given unit id. */
    void load(String unitId);
}
