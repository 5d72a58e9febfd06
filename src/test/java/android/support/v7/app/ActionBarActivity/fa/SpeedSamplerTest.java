package android.support.v7.app.ActionBarActivity.fa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeedSamplerTest {

    @Test
    public void rateIsBytesPerTimeUnitFromTheNearestSample() {
        e sampler = new e();
        assertEquals(-1L, sampler.b(0, 1000));
        assertTrue(sampler.a(0, 0));
        assertTrue(sampler.a(5000, 2000));
        assertEquals(2L, sampler.b(0, 2000));
    }

    @Test
    public void samplesGoingBackAreRejectedAndCloseOnesOverwriteTheNewest() {
        e sampler = new e();
        sampler.a(0, 0);
        sampler.a(5000, 2000);
        assertFalse(sampler.a(4000, 3000));
        assertFalse(sampler.a(6000, 1000));
        sampler.a(6000, 2500);
        sampler.a(7000, 2900);
        assertEquals(3, sampler.c);
        assertEquals(7000L, sampler.a.a);
        assertEquals(2L, sampler.b(2000, 2900));
    }
}
