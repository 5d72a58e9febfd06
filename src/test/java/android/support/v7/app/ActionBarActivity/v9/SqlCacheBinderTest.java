/*
 * Checks that calls made through the download-cache and callback proxies reach their stubs with
 * arguments and results intact. Cache is an in-process stub: the few methods the test uses return
 * or record values, and the rest return defaults. Wrapping it in a Proxy sends each call through
 * the binder, so the assertions see what came out the other side.
 */
package android.support.v7.app.ActionBarActivity.v9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.SegmentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download-cache binder and its load callback, called through their proxies. */
@RunWith(RobolectricTestRunner.class)
public class SqlCacheBinderTest {

    static class Cache extends SqlDownloadCache.Stub {
        /**
         * Records the arguments of calls that return nothing, in arrival order; the test removes
         * each entry after checking it.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * Returns an info for the requested id with 4096 total bytes, which the test reads back
         * through the proxy.
         */
        public DownloadInfo b(int a) { DownloadInfo i = new DownloadInfo(); i.id = a; i.totalBytes = 4096; return i; }
        /**
         * Returns one segment with index 2.
         */
        public List<SegmentInfo> c(int a) { SegmentInfo s = new SegmentInfo(); s.id = a; s.index = 2; return Arrays.asList(s); }
        public void a(int a, int b, int c, long d) { got.add(a + "," + b + "," + c + "," + d); }
        public void a(SqlCacheCallback a) { got.add(a); }
        public void a() {}
        public void c() {}
        public void d(int a) {}
        public DownloadInfo a(int a, int b) { return null; }
        public DownloadInfo a(int a, long b) { return null; }
        public DownloadInfo a(int a, long b, String c, String d) { return null; }
        public DownloadInfo j(int a) { return null; }
        public DownloadInfo e(int a, long b) { return null; }
        public DownloadInfo g(int a) { return null; }
        public DownloadInfo i(int a) { return null; }
        public DownloadInfo b(int a, long b) { return null; }
        public DownloadInfo h(int a) { return null; }
        public void a(SegmentInfo a) {}
        public void a(int a, List<SegmentInfo> b) {}
        public boolean e() { return false; }
        public boolean e(int a) { return false; }
        public boolean d() { return false; }
        public boolean f(int a) { return false; }
        public List<DownloadInfo> b() { return null; }
        public List<DownloadInfo> c(String a) { return null; }
        public List<DownloadInfo> d(String a) { return null; }
        public List<DownloadInfo> a(String a) { return null; }
        public List<DownloadInfo> b(String a) { return null; }
        public DownloadInfo c(int a, long b) { return null; }
        public DownloadInfo d(int a, long b) { return null; }
        public boolean a(DownloadInfo a) { return false; }
        public void a(int a, int b, long c) {}
        public void b(DownloadInfo a) {}
        public void a(int a, int b, int c, int d) {}
        public void b(SegmentInfo a) {}
        public void b(int a, List<SegmentInfo> b) {}
        public boolean a(int a) { return false; }
    }

    @Test
    public void proxyCallsReachTheCache() throws Exception {
        Cache cache = new Cache();
        SqlDownloadCache proxy = new SqlDownloadCache.Stub.Proxy(cache);
        // The values survive the trip through the proxy: 4096 total bytes, and a first segment
        // with index 2.
        assertEquals(4096, proxy.b(1).getTotalBytes());
        assertEquals(2, proxy.c(1).get(0).index);
        proxy.a(1, 2, 3, 4L);
        assertEquals("1,2,3,4", cache.got.remove(0));

        final List<Map> maps = new ArrayList<>();
        SqlCacheCallback callback = new SqlCacheCallback.Stub() {
            public void onLoadComplete(Map current, Map retryTime) { maps.add(current); maps.add(retryTime); }
        };
        proxy.a(callback);
        // The stub receives the very callback object that was passed in, not a copy, since both
        // sides are in the same process.
        assertSame(callback, cache.got.remove(0));

        Map<String, Integer> m1 = new HashMap<>();
        m1.put("a", 1);
        Map<String, Long> m2 = new HashMap<>();
        m2.put("b", 2L);
        // A proxy over the callback's own binder delivers the two maps, which arrive equal to the
        // ones sent.
        new SqlCacheCallback.Stub.Proxy(callback.asBinder()).onLoadComplete(m1, m2);
        assertEquals(m1, maps.get(0));
        assertEquals(m2, maps.get(1));
    }
}
