/*
 * Tests how CrashContextAssembly fills in a crash event for each crash type. setUp clears the
 * singleton, inits it with the application and sets ANDROID_ID to a1, so header device ids are
 * known in advance. JAVA events get battery, header, memory, app count, filters and a fixed magic
 * tag. ANR events get header, process name and filters, CUSTOM_JAVA gets only the base fields and
 * header, and NATIVE or null gets nothing. The last two tests check the fallback device id and
 * that getInstance needs init first and keeps the first context.
 */
package android.support.v7.app.ActionBarActivity.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity.crashdata.CrashEvent;
import android.support.v7.app.ActionBarActivity.statistics.ActivityFilter;

import com.bytedance.tea.crash.c;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashContextAssemblyTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Nulling the instance is needed because init keeps the first context it is given, as the
        // last test shows.
        CrashContextAssembly.instance = null;
        CrashContextAssembly.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
    }

    /**
     * Assembles into a fresh empty event and returns its JSON for the checks.
     */
    private JSONObject assemble(c type) {
        return CrashContextAssembly.getInstance().assemble(type, new CrashEvent()).getJson();
    }

    @Test
    public void javaCrashEventCarriesBatteryHeaderMemoryAndFilters() throws Exception {
        // 45 of 50 becomes battery 90 once the main looper delivers the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        CrashEvent event = new CrashEvent();
        event.put("data", "trace");

        // assemble fills the given event in place and returns it, keeping the data already there.
        assertSame(event, CrashContextAssembly.getInstance().assemble(c.JAVA, event));
        JSONObject json = event.getJson();
        assertEquals("trace", json.getString("data"));
        assertEquals("JAVA", json.getString("crash_type"));
        assertEquals(90, json.getInt("battery"));
        assertEquals(1, json.getInt("app_count"));
        assertEquals("ss_app_log", json.getString("magic_tag"));
        assertTrue(json.getJSONObject("memory").getLong("max") > 0);
        JSONObject header = json.getJSONObject("header");
        assertEquals(app.getPackageName(), header.getString("package"));
        assertEquals("a1", header.getString("device_id"));
        assertEquals("Android", header.getString("os"));
        assertTrue(header.has("version_name"));
        // The filters object repeats the crash type.
        assertEquals("JAVA", json.getJSONObject("filters").getString("crash_type"));
    }

    @Test
    public void anrEventNamesTheProcess() throws Exception {
        JSONObject json = assemble(c.ANR);
        assertEquals("ANR", json.getString("crash_type"));
        assertTrue(json.has("header"));
        assertEquals(app.getPackageName(), json.getString("process_name"));
        assertTrue(json.has("filters"));
        // ANR leaves out app_count and memory, which JAVA adds.
        assertFalse(json.has("app_count"));
        assertFalse(json.has("memory"));
    }

    @Test
    public void customJavaEventHasOnlyTheBaseAndHeader() throws Exception {
        JSONObject json = assemble(c.CUSTOM_JAVA);
        assertEquals("CUSTOM_JAVA", json.getString("crash_type"));
        assertTrue(json.has("battery"));
        assertTrue(json.has("header"));
        // CUSTOM_JAVA gets neither process_name like ANR nor filters like JAVA.
        assertFalse(json.has("process_name"));
        assertFalse(json.has("filters"));
        assertFalse(json.has("app_count"));
    }

    @Test
    public void typesWithoutAssemblerLeaveTheEventAlone() {
        CrashContextAssembly assembly = CrashContextAssembly.getInstance();
        // Both NATIVE and a null type return the event untouched.
        for (c type : new c[]{c.NATIVE, null}) {
            CrashEvent event = new CrashEvent();
            assertSame(event, assembly.assemble(type, event));
            assertFalse(event.getJson().has("crash_type"));
            assertFalse(event.getJson().has("header"));
        }
        // There is no assembler for NATIVE, and the JAVA assembler is one cached instance.
        assertNull(assembly.getAssembler(c.NATIVE));
        assertSame(assembly.getAssembler(c.JAVA), assembly.getAssembler(c.JAVA));
    }

    @Test
    public void visitorIdIsUsedOnlyWithoutAndroidId() throws Exception {
        // An empty ANDROID_ID makes the header fall back to the visitor id from ActivityFilter.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        assertEquals(ActivityFilter.getVisitUserId(), assemble(c.JAVA).getJSONObject("header").getString("device_id"));
    }

    @Test
    public void getInstanceThrowsBeforeInitAndTheFirstContextStays() {
        CrashContextAssembly.instance = null;
        try {
            // Without init, getInstance throws IllegalArgumentException.
            CrashContextAssembly.getInstance();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        CrashContextAssembly.init(app);
        // A second init with another context is ignored, so the first context stays.
        CrashContextAssembly.init(new ContextWrapper(app));
        assertSame(app, CrashContextAssembly.getInstance().context);
    }
}
