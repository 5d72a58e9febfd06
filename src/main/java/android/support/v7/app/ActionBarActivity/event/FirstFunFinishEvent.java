package android.support.v7.app.ActionBarActivity.event;

/** Bus event: the first function's result page has finished. */
public class FirstFunFinishEvent {
}
