/*
 * Checks SpeedSampler, which keeps (bytes, time) samples and turns them into a whole-number rate,
 * rejecting samples that move backwards.
 */
package android.support.v7.app.ActionBarActivity.fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeedSamplerTest {

    @Test
    public void rateIsBytesPerTimeUnitFromTheNearestSample() {
        SpeedSampler sampler = new SpeedSampler();
        // With no samples the speed is -1.
        assertEquals(-1L, sampler.getSpeed(0, 1000));
        assertTrue(sampler.addSample(0, 0));
        assertTrue(sampler.addSample(5000, 2000));
        // 5000 bytes over 2000 time units is 2.5, which comes back as 2.
        assertEquals(2L, sampler.getSpeed(0, 2000));
    }

    @Test
    public void samplesGoingBackAreRejectedAndCloseOnesOverwriteTheNewest() {
        SpeedSampler sampler = new SpeedSampler();
        sampler.addSample(0, 0);
        sampler.addSample(5000, 2000);
        // Bytes falling from 5000 to 4000 is rejected; the next call is rejected because time
        // falls from 2000 to 1000.
        assertFalse(sampler.addSample(4000, 3000));
        assertFalse(sampler.addSample(6000, 1000));
        // The sample at 2900 replaces the one at 2500 instead of adding a fourth, which leaves
        // three samples with 7000 bytes as the newest.
        sampler.addSample(6000, 2500);
        sampler.addSample(7000, 2900);
        assertEquals(3, sampler.sampleCount);
        assertEquals(7000L, sampler.newest.bytes);
        assertEquals(2L, sampler.getSpeed(2000, 2900));
    }
}
