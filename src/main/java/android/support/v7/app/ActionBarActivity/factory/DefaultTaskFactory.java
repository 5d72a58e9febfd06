/*
 * Supplies the image loader's TaskFactory, creating a new FetchTask for every key. createDefault
 * returns a fresh factory on each call, not a shared one.
 */
package android.support.v7.app.ActionBarActivity.factory;

import android.support.v7.app.ActionBarActivity.imageloader2.TaskFactory;
import android.support.v7.app.ActionBarActivity.tasks.FetchTask;
import android.support.v7.app.ActionBarActivity.tasks.Task;

public class DefaultTaskFactory implements TaskFactory {

    public static TaskFactory createDefault() {
        return new DefaultTaskFactory();
    }

    @Override
    public Task createFetchTask(String key) {
        return new FetchTask(key);
    }
}
