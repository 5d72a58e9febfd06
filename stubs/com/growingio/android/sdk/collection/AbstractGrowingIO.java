// Stand-in for the GrowingIO analytics SDK's client; keeps the user id, collects and sends nothing.
package com.growingio.android.sdk.collection;

public abstract class AbstractGrowingIO {

    public static AbstractGrowingIO instance;

    public String userId;

    public static synchronized AbstractGrowingIO getInstance() {
        if (instance == null) {
            instance = new GrowingIO(null, null);
        }
        return instance;
    }

    public AbstractGrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
