package android.support.v7.app.ActionBarActivity.adlistener;

/** Marks an ad that is used up once consumed. */
public interface AdLifecycle {
}
