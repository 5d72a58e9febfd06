/*
 * Carries the new count, fixed at construction, to whoever listens on the bus.
 */
package android.support.v7.app.ActionBarActivity.ta;

/** Bus event: the selected count changed. */
public class ImagesChangedEvent {

    public final int count;

    public ImagesChangedEvent(int count) {
        this.count = count;
    }
}
