/*
 * Converts an int ordinal into the constant of g at that index, returning null for a negative or
 * too-large ordinal instead of throwing.
 */
package android.support.v7.app.ActionBarActivity.aidl2;

import com.ss.android.socialbase.downloader.constants.g;

/**
 * Turns a listener channel's ordinal, as it crosses the binder, back into the channel.
 */
public class ChannelMapper {
    public static g toType(int ordinal) {
        g[] values = g.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
