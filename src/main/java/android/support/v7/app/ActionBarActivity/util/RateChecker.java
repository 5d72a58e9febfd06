/*
 * Turns a percentage into a random yes or no. Rates at or below 0 are always no, and rates at or
 * above 100 are always yes.
 */
package android.support.v7.app.ActionBarActivity.util;

import java.util.Random;

/** Decides whether a load goes ahead at a given rate in percent. */
public class RateChecker {
    private static final Random RANDOM = new Random();

    public static boolean isAllowed(int ratePercent) {
        if (ratePercent <= 0) {
            return false;
        }
        if (ratePercent >= 100) {
            return true;
        }
        // nextInt(100) gives 0 to 99, so a rate of 30 is true for 30 of those 100 values.
        return RANDOM.nextInt(100) < ratePercent;
    }
}
