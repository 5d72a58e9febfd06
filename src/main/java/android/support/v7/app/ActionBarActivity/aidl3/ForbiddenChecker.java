/*
 * Returns a boolean check result, given a ForbiddenListListener to report through.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

public interface ForbiddenChecker {
    boolean checkForbidden(ForbiddenListListener listener);
}
