/*
 * Compares timestamps by local calendar day.
 */
package android.support.v7.app.ActionBarActivity.util;

import java.util.TimeZone;

public class DayUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The local-time day number of a timestamp. */
    public static long toDayNumber(long millis) {
        // Example in UTC+2: 23:30 UTC plus 7,200,000 ms is 01:30 of the next day, so it counts as
        // the next day. The offset is taken for that instant, so daylight saving is included.
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY;
    }

    public static boolean isSameDay(long a, long b) {
        return toDayNumber(a) == toDayNumber(b);
    }

    public static boolean isToday(long now, long t) {
        return isSameDay(now, t);
    }
}
