/*
 * Holds a mutable pair of key and value strings with plain getters and setters. The no-argument
 * constructor leaves both null.
 */
package android.support.v7.app.ActionBarActivity.common;

public class Pair {
    public String key;

    public Pair() {

    }

    public String getValue() {
        return value;
    }

    public void setLength(long length) {

    }

    public void setUrl(String url) {

    }

    public void setPath(String path) {

    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String value;

    public Pair(String key, String value, String post) {
        this.key = key;
        this.value = value;
    }
}
