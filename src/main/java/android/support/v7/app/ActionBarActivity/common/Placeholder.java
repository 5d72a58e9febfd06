package android.support.v7.app.ActionBarActivity.common;

public class Placeholder {

    // Always fails with a NullPointerException.
    public String getValue() {
        throw null;
    }
}
