/*
 * Checks that each createJunkEntry call returns a new, enabled entry with the fixed title and type
 * id 10003.
 */
package android.support.v7.app.ActionBarActivity.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity.junk.JunkEntry;

import org.junit.Test;

public class JunkItemFactoryTest {

    @Test
    public void junkEntryIsFreshEnabledAndTyped() {
        JunkItemFactory factory = new JunkItemFactory();
        JunkEntry entry = factory.createJunkEntry();

        assertEquals("垃圾缓存", entry.title);
        assertTrue(entry.enabled);
        assertEquals(10003, entry.typeId);
        // Each call gives a distinct object, so changing one entry cannot affect another.
        assertNotSame(entry, factory.createJunkEntry());
    }
}
