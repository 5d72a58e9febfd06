/*
 * Marks the extra config that TaskListener.onFinish receives; it declares no methods.
 */
package android.support.v7.app.ActionBarActivity.task;

public interface BaseConfig {
}
