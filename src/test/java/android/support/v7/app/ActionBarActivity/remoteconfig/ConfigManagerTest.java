/*
 * Checks that a config manager loaded from JSON returns a key's entries sorted by descending
 * weight. It also checks that a key missing from the JSON gives null from getEntries but an empty
 * iterator from iterateEntries.
 */
package android.support.v7.app.ActionBarActivity.remoteconfig;

import android.support.v7.app.ActionBarActivity.adwrap.AdRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void entriesComeHighestWeightFirstAndUnknownKeysAreEmpty() {
        AdRecorder.reset();
        ConfigManager config = ConfigManager.getInstance();
        config.load("{\"k\":[{\"name\":\"a\",\"value\":\"1\",\"weight\":1},{\"name\":\"b\",\"value\":\"2\",\"weight\":5},"
                + "{\"name\":\"c\",\"value\":\"3\",\"weight\":3}]}");
        StringBuilder names = new StringBuilder();
        for (Iterator<ConfigManager.Setting> it = config.iterateEntries("k"); it.hasNext(); ) {
            names.append(it.next().getName());
        }
        // Weights 1, 5 and 3 on a, b and c sort to b (5), c (3), a (1), so the names join to bca.
        assertEquals("bca", names.toString());
        assertNull(config.getEntries("x"));
        assertFalse(config.iterateEntries("x").hasNext());
    }
}
