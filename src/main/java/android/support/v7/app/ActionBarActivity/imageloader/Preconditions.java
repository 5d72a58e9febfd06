package android.support.v7.app.ActionBarActivity.imageloader;

import android.support.annotation.Nullable;

public final class Preconditions {
    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     */
    public static <T> T checkNotNull(@Nullable T reference, @Nullable Object errorMessage) {
        // A null errorMessage yields the message "null".
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws without a message. Otherwise returns the reference unchanged so it can be used
     * inline.
     */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
