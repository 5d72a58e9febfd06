/*
 * Calls the initData hook once from onCreate and offers a delayed post to the main thread.
 */
package com.zentetec.common.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Base of the splash screens. It never sets content, requests window features or registers on
 * the bus: subclasses do that themselves.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs right after the platform's onCreate, so it comes before whatever a
        // subclass does after its own super call.
        initData();
    }

    public void initData() {
    }

    public void runDelayed(Runnable r, long delayMillis) {
        // Runs r on the main looper after delayMillis, not on a worker thread.
        ThreadPool.runDelayed(r, delayMillis);
    }
}
