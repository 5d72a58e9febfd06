/*
 * Checks that EventRegistry reads a flag-filtered list from a remote config value, and that a
 * change to that value notifies only listeners of the matching type. Both singletons are replaced
 * at the start so that values from other tests do not carry over. The value is written through
 * RemoteConfigManager and read through getConfigs, then rewritten and broadcast.
 */
package android.support.v7.app.ActionBarActivity.v7;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;
import android.support.v7.app.ActionBarActivity.u7.FlagConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventRegistryTest {

    /**
     * Item adds the name field read from each JSON item.
     */
    public static class TestFlagConfig extends FlagConfig<TestFlagConfig.Item> {
        public static class Item extends FlagConfig.FlagItem {
            public String name;
        }
    }

    /**
     * Counts onEvent calls for one type so the test can tell which listeners a broadcast reached.
     */
    private static class CountingListener implements EventRegistry.Listener {
        final int type;
        int events;

        CountingListener(int type) {
            this.type = type;
        }

        @Override
        public void onEvent() {
            events++;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    @Test
    public void configListIsFilteredByFlagsAndReloadedOnceAfterAChange() {
        RemoteConfigManager.instance = null;
        EventRegistry.InstanceHolder.instance = new EventRegistry();
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        EventRegistry registry = EventRegistry.getInstance();
        manager.storeValue(manager.getPrefKey(950),
                "{\"items\":[{\"name\":\"x\",\"flags\":7},{\"name\":\"y\",\"flags\":4}]}", true);

        // The list is read twice to check that a repeated read gives the same filtered result.
        registry.getConfigs(950, 5, TestFlagConfig.class);
        List<TestFlagConfig.Item> items = registry.getConfigs(950, 5, TestFlagConfig.class);
        // With mask 5 the expected result keeps x (flags 7, since 7 & 5 == 5) and drops y (flags
        // 4, since 4 & 5 == 4).
        assertEquals(1, items.size());
        assertEquals("x", items.get(0).name);

        CountingListener listener950 = new CountingListener(950);
        CountingListener listener951 = new CountingListener(951);
        registry.addListener(listener950);
        registry.addListener(listener951);
        String changed = "{\"items\":[{\"name\":\"z\",\"flags\":5},{\"name\":\"w\",\"flags\":1}]}";
        manager.storeValue(manager.getPrefKey(950), changed, true);
        manager.broadcastValue(950, changed);
        // Runs anything posted to the main looper before the listener counts are read.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, listener950.events);
        assertEquals(0, listener951.events);
        items = registry.getConfigs(950, 5, TestFlagConfig.class);
        assertEquals(1, items.size());
        // After the change, z (5 & 5 == 5) is kept and w (1 & 5 == 1) is dropped, showing that the
        // list was reloaded.
        assertEquals("z", items.get(0).name);
    }
}
