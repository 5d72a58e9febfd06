package android.support.v7.app.ActionBarActivity.ta;

/** Bus event: the app strategy was updated. */
public class AppStrategyUpdateEvent {
}
