package android.support.v7.app.ActionBarActivity.imageloader2;

/**
 * What execute, submit and into hand back to the caller.
 */
public interface Target {
}
