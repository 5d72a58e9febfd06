/*
 * A reply body that holds only the server-assigned event id, read through getEventId.
 */
package android.support.v7.app.ActionBarActivity.model;

/** The server's answer to uploadBannerItem. */
public class AckResponse {
    public String eventId;

    public String getEventId() {
        return eventId;
    }
}
