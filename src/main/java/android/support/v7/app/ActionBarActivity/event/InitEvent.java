package android.support.v7.app.ActionBarActivity.event;

/** Bus event: the home page may build its content. */
public class InitEvent {
}
