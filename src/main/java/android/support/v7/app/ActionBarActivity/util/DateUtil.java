/*
 * Date helpers built on SimpleDateFormat in the default locale and time zone.
 */
package android.support.v7.app.ActionBarActivity.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /** Now, truncated by the pattern (for "yyyy-MM-dd": today at 00:00). */
    public static Date currentDate(String pattern) {
        try {
            // Formats now and parses the text back with the same pattern, so fields the pattern
            // lacks fall to their start values.
            return parseDate(formatNow(pattern), pattern);
        } catch (ParseException e) {
            // A pattern that cannot parse its own output gives the current time, not truncated.
            return new Date();
        }
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        // A new formatter on each call means no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /** Whole days from start to end. */
    public static int daysBetween(Date start, Date end) {
        // Truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        return (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
