/*
 * Turns text into a single-line Base64 form of its UTF-8 bytes and back again. Null passes through
 * both ways.
 */
package android.support.v7.app.ActionBarActivity.util;

import android.util.Base64;

import java.nio.charset.Charset;

/** Encoding of stored config values: Base64 of the UTF-8 bytes. */
public class Codec {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        // NO_WRAP leaves out line breaks, so the result is one line. decode uses the same flag.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /** Null for null or text that is not Base64. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Valid Base64 whose bytes are not UTF-8 gives text with replacement characters, not
            // null.
            return new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
