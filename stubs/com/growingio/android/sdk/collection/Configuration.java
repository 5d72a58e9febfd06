// Stand-in for the GrowingIO analytics SDK's start configuration; keeps what it is given.
package com.growingio.android.sdk.collection;

/**
 * Each setter stores its value in a public field and returns this.
 */
public class Configuration {

    public boolean debugMode;
    public boolean testMode;
    public boolean oaidEnabled;
    public String channel;

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setOAIDEnable(boolean enabled) {
        this.oaidEnabled = enabled;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
