// Stand-in for the GrowingIO analytics SDK's entry: keeps the application and configuration it is started with.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO extends AbstractGrowingIO {

    public final Application application;
    public final Configuration configuration;

    GrowingIO(Application application, Configuration configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        GrowingIO started = new GrowingIO(application, configuration);
        instance = started;
        return started;
    }
}
