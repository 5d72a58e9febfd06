/*
 * Runs ImageRequest end to end against a local MockWebServer and files in the cache directory. It
 * covers display into an ImageView, StepListener stage order, memory, byte and disk caching,
 * failures and view reuse. Each test builds requests with ImageRequest.Builder, submits them and
 * polls with await, which idles the main looper so callbacks posted there run on the test thread.
 * Native graphics mode gives Bitmap encoding, decoding and getPixel real pixel data, which the
 * colour and size checks rely on. Server request counts show whether a load went to the network or
 * came from a cache.
 */
package android.support.v7.app.ActionBarActivity.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity.defaults.DefaultKeyGenerator;
import android.support.v7.app.ActionBarActivity.imageloader2.StepListener;
import android.support.v7.app.ActionBarActivity.imageloader2.DiskCacheConfig;
import android.support.v7.app.ActionBarActivity.imageloader2.ImageConfig;
import android.support.v7.app.ActionBarActivity.imageloader2.LoadListener;
import android.support.v7.app.ActionBarActivity.imageloader2.LoadResult;
import android.support.v7.app.ActionBarActivity.imageloader2.RequestBuilder;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRequestTest {
    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        // Port 0 lets the server pick a free port; url() builds addresses from it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * Records the outcome of a load and whether it arrived on the main thread; a nonzero code
     * marks a failure.
     */
    static class Listener implements LoadListener {
        volatile LoadResult result;
        volatile int code;
        volatile String desc;
        volatile Throwable error;
        volatile boolean onMain;

        @Override
        public void onResult(LoadResult r) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            result = r;
        }

        @Override
        public void onFailure(int errorType, String errorDesc, Throwable throwable) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            desc = errorDesc;
            error = throwable;
            code = errorType;
        }

        Bitmap bitmap() {
            return (Bitmap) result.getValue();
        }

        /**
         * True once either callback has run; the failure codes checked here are nonzero, so 0
         * means no failure has arrived yet.
         */
        boolean done() {
            return result != null || code != 0;
        }
    }

    /**
     * Collects stage names in arrival order; the list is synchronized so that adds made from
     * different threads are serialized.
     */
    static class Steps implements StepListener {
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onStart(String key, ImageRequest request) {
            seen.add("start:" + key);
        }

        @Override
        public void onFinish(String key, ImageRequest request) {
            seen.add("finish:" + key);
        }
    }

    /**
     * Encodes a solid w by h PNG at full quality so the server or a file can hand back real image
     * bytes.
     */
    static byte[] png(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static MockResponse image(byte[] png) {
        return new MockResponse().setBody(new Buffer().write(png));
    }

    /**
     * Polls for up to 5000 ms. Before each check it idles the main looper so queued callbacks run,
     * and it sleeps 10 ms between rounds; a condition that is still unmet fails with "timed out".
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private Listener load(RequestBuilder builder, String url) throws Exception {
        final Listener listener = new Listener();
        builder.load(url).submit(listener);
        await(listener::done);
        return listener;
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    @Test
    public void webImageIntoView() throws Exception {
        server.enqueue(image(png(20, 10, Color.RED)));
        final ImageView view = new ImageView(app);
        final Steps steps = new Steps();
        new ImageRequest.Builder().load(url("/a.png")).listener(steps).into(view);
        // Six entries means start, fetch and decode have each reported a start and a finish.
        await(() -> view.getDrawable() != null && steps.seen.size() == 6);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(10, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(5, 5));
        assertEquals(Arrays.asList("start:start", "finish:start", "start:fetch", "finish:fetch",
                "start:decode", "finish:decode"), steps.seen);
    }

    @Test
    public void fileImageForListener() throws Exception {
        File file = new File(app.getCacheDir(), "blue.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(8, 8, Color.BLUE));
        }
        Listener listener = load(new ImageRequest.Builder(), file.toURI().toString());
        // The listener for a file URI is still called on the main thread.
        assertTrue(listener.onMain);
        assertEquals(Color.BLUE, listener.bitmap().getPixel(0, 0));
    }

    @Test
    public void secondRequestComesFromMemory() throws Exception {
        server.enqueue(image(png(10, 10, Color.GREEN)));
        Listener first = load(new ImageRequest.Builder(), url("/m.png"));
        Listener second = load(new ImageRequest.Builder(), url("/m.png"));
        // The same Bitmap instance and a single server request show that the second load came from
        // memory.
        assertSame(first.bitmap(), second.bitmap());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void requestAfterMemoryIsGoneComesFromDisk() throws Exception {
        server.enqueue(image(png(10, 10, Color.GREEN)));
        Listener first = load(new ImageRequest.Builder(), url("/d.png"));
        String url = url("/d.png");
        // Re-initialising ImageFactory with a fresh ImageConfig leaves no bitmap in memory, and
        // shutting the server down means the next load can only succeed from disk.
        ImageFactory.init(app, new ImageConfig());
        server.shutdown();

        Listener second = load(new ImageRequest.Builder(), url);
        assertNotNull(second.bitmap());
        // A different Bitmap instance with still only one server request shows the image was
        // decoded again from the disk file.
        assertNotSame(first.bitmap(), second.bitmap());
        assertEquals(1, server.getRequestCount());
        String[] files = new File(app.getCacheDir(), "images").list();
        assertEquals(1, files.length);
        // The single disk entry is named by 32 lowercase hex characters.
        assertTrue(files[0], files[0].matches("[0-9a-f]{32}"));
    }

    @Test
    public void failuresReachTheListenerOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("not an image"));
        ImageView view = new ImageView(app);
        Steps steps = new Steps();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        Listener missing = new Listener();
        // The failure listener is set through the callback field, since this request goes into a
        // view rather than through submit; listener(steps) only receives stage events.
        builder.callback = missing;
        builder.load(url("/missing.png")).listener(steps).into(view);
        await(missing::done);
        // The 404 response surfaces as code 2000 with a FileNotFoundException, and the step
        // listener sees a finish:exception stage.
        assertEquals(2000, missing.code);
        assertTrue(missing.error instanceof FileNotFoundException);
        assertTrue(missing.onMain);
        assertTrue(steps.seen.contains("finish:exception"));

        // The second queued response is plain text, so the fetch succeeds and decoding fails with
        // "decode failed".
        Listener text = load(new ImageRequest.Builder(), url("/text.png"));
        assertEquals(2000, text.code);
        assertEquals("decode failed", text.desc);
        assertTrue(text.error instanceof IOException);
        assertTrue(text.onMain);

        // An empty URL fails with "url is empty"; after all three failures the view still has no
        // drawable.
        Listener empty = load(new ImageRequest.Builder(), "");
        assertEquals(2000, empty.code);
        assertEquals("url is empty", empty.desc);
        assertTrue(empty.onMain);
        assertNull(view.getDrawable());
    }

    @Test
    public void reusedViewShowsItsLatestRequest() throws Exception {
        final byte[] slow = png(4, 4, Color.RED);
        final byte[] fast = png(4, 4, Color.BLUE);
        // The dispatcher answers by path: /slow.png is red and delayed 400 ms, and every other
        // path is blue and immediate.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/slow.png")
                        ? image(slow).setBodyDelay(400, TimeUnit.MILLISECONDS) : image(fast);
            }
        });
        ImageView view = new ImageView(app);
        Listener a = new Listener();
        Listener b = new Listener();
        ImageRequest.Builder builderA = new ImageRequest.Builder();
        builderA.callback = a;
        builderA.load(url("/slow.png")).into(view);
        ImageRequest.Builder builderB = new ImageRequest.Builder();
        builderB.callback = b;
        // B targets the same view after A, so the slow red image, which arrives later, must not
        // replace B's blue one.
        builderB.load(url("/fast.png")).into(view);
        await(() -> a.done() && b.done());

        assertEquals(Color.BLUE, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void sizesShareOneFetchAndTheByteCache() throws Exception {
        // The 300 ms body delay keeps both requests in flight at once, so they share one fetch.
        server.enqueue(image(png(64, 64, Color.RED)).setBodyDelay(300, TimeUnit.MILLISECONDS));
        String url = url("/big.png");
        Listener small = new Listener();
        Listener full = new Listener();
        // The 16 by 16 request scales the 64-pixel image down; the builder without a size gets the
        // full width of 64.
        new ImageRequest.Builder().load(url).width(16).height(16).submit(small);
        new ImageRequest.Builder().load(url).submit(full);
        await(() -> small.done() && full.done());
        assertEquals(16, small.bitmap().getWidth());
        assertEquals(64, full.bitmap().getWidth());

        // The 32 by 32 request is decoded again from cached bytes, since the request count stays
        // at 1.
        Listener medium = load(new ImageRequest.Builder().width(32).height(32), url);
        assertEquals(32, medium.bitmap().getWidth());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void cachingOffFetchesEveryTime() throws Exception {
        server.enqueue(image(png(4, 4, Color.RED)));
        server.enqueue(image(png(4, 4, Color.RED)));
        for (int i = 0; i < 2; i++) {
            ImageRequest.Builder builder = new ImageRequest.Builder();
            // With both cache flags false, neither memory nor disk is used, so both queued
            // responses are fetched and no file is written.
            builder.cachePolicy = new CacheStrategy(false, false);
            assertNotNull(load(builder, url("/off.png")).bitmap());
        }
        assertEquals(2, server.getRequestCount());
        String[] files = new File(app.getCacheDir(), "images").list();
        // The images directory may never have been created, in which case list returns null.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void diskCacheKeepsToItsBound() throws Exception {
        byte[] small = png(4, 4, Color.RED);
        byte[] large = png(32, 32, Color.BLUE);
        server.enqueue(image(small));
        server.enqueue(image(large));
        final File dir = new File(app.getCacheDir(), "bounded");
        ImageConfig config = new ImageConfig();
        // The third value is only 10 bytes more than the large PNG, so the small and large files
        // cannot both stay in the directory.
        config.diskConfig = new DiskCacheConfig(dir, 1 << 20, large.length + 10);
        ImageFactory.init(app, config);

        load(new ImageRequest.Builder(), url("/small.png"));
        load(new ImageRequest.Builder(), url("/large.png"));
        final String keyB = DefaultKeyGenerator.createDefault().generateKey(url("/large.png"));
        // This is awaited because trimming may finish after the listener has been called; only the
        // large image's key, made by the default key generator, should remain.
        await(() -> Arrays.asList(dir.list()).equals(Collections.singletonList(keyB)));
    }
}
