package android.support.v7.app.ActionBarActivity.format;

import java.util.Locale;

/**
 * Byte counts as text, in steps of 1024 with one decimal: 11534336 gives "11.0MB".
 */
public class FileSizeFormatter {

    public static String format(double bytes) {
        // Thresholds are exclusive, so exactly 1024 gives "1.0KB", and 512 stays as "512.0B".
        if (bytes < 1024) {
            return String.format(Locale.US, "%.1fB", bytes);
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024);
        }
        // 1024*1024*1024 still fits in an int, so no constant overflows. Anything larger, even
        // terabytes, is printed in GB.
        if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024 * 1024 * 1024));
    }
}
