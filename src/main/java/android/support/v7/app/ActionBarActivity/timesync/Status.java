/*
 * Carries the reason for a failed config request to Callback.onError. The detail may be null when
 * it comes from an exception with no message.
 */
package android.support.v7.app.ActionBarActivity.timesync;

/** Why a config request failed. */
public class Status {
    private final String detail;

    public Status(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
