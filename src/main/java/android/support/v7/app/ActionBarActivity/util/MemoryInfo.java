/*
 * Each call reads /proc/meminfo afresh and converts one labelled value from kB to bytes.
 */
package android.support.v7.app.ActionBarActivity.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Total and available memory in bytes, from /proc/meminfo (0 when it cannot be read).
 */
public class MemoryInfo {

    public static long getTotalMemory() {
        return read("MemTotal:");
    }

    public static long getAvailableMemory() {
        return read("MemAvailable:");
    }

    /**
     * Scans line by line and stops at the first line that starts with the key. Lines before it are
     * only compared, not parsed.
     */
    static long read(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    // "MemTotal:       16318412 kB"
                    String[] parts = line.substring(key.length()).trim().split("\\s+");
                    // From kB to bytes: 2048 kB gives 2,097,152.
                    return Long.parseLong(parts[0]) * 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // An unreadable file or a value that does not parse gives 0.
            return 0;
        }
        // Reached when no line carries the key.
        return 0;
    }
}
