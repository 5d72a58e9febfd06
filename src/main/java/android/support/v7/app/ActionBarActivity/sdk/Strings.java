/*
 * Passes strings through: decode returns the very reference it is given, null included.
 */
package android.support.v7.app.ActionBarActivity.sdk;

/** The hidden-string alias: returns its argument unchanged (never a decoder). */
public class Strings {

    public static String decode(String s) {
        return s;
    }
}
