/*
 * Maps any source string to a cache key by hashing its UTF-8 bytes with MD5 and hex-encoding the
 * sixteen digest bytes.
 */
package android.support.v7.app.ActionBarActivity.defaults;

import android.support.v7.app.ActionBarActivity.imageloader2.KeyGenerator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keys are the lowercase hex MD5 of the source: fixed length and safe as file names.
 */
public class DefaultKeyGenerator implements KeyGenerator {

    public static KeyGenerator createDefault() {
        return new DefaultKeyGenerator();
    }

    @Override
    public String generateKey(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes print as two hex digits, so every key is
                // exactly 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need not catch it; a null source fails earlier, at
            // getBytes.
            throw new IllegalStateException(e);
        }
    }
}
