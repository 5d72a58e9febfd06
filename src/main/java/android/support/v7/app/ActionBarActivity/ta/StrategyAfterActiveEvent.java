package android.support.v7.app.ActionBarActivity.ta;

/** Bus event: the strategy after activation arrived. */
public class StrategyAfterActiveEvent {
}
