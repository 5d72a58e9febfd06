/*
 * Exercises the upload dispatcher against a local upload server, and the two response transformers
 * on hand-built responses. Each upload test passes a batch and a Result callback, blocks on the
 * callback's latch, then checks the success value, the error text or what the server stored. setUp
 * points ApiClient at a new server for every test, so a test that swaps the base URL affects only
 * itself.
 */
package android.support.v7.app.ActionBarActivity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.device.DeviceIdUtil;
import android.support.v7.app.ActionBarActivity.model.AckResponse;
import android.support.v7.app.ActionBarActivity.model.ActionEvent;
import android.support.v7.app.ActionBarActivity.model.AppRecord;
import android.support.v7.app.ActionBarActivity.model.BannerItem;
import android.support.v7.app.ActionBarActivity.model.CacheRecord;
import android.support.v7.app.ActionBarActivity.model.CrashEvent;
import android.support.v7.app.ActionBarActivity.model.EventRecord;
import android.support.v7.app.ActionBarActivity.model.ExceptionEvent;
import android.support.v7.app.ActionBarActivity.model.JunkRecord;
import android.support.v7.app.ActionBarActivity.network.ApiClient;
import android.support.v7.app.ActionBarActivity.response.ResponseMapper;
import android.support.v7.app.ActionBarActivity.response.ResponseTransformer;

import com.ellaria.clean.server.UploadServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.weldatec.clean.base.BaseResponse;
import com.weldatec.clean.http.Exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    private UploadServer server;

    /** Records the one answer an upload gives. */
    static class Result implements AnalyticsTracker.ResultCallback {
        final CountDownLatch done = new CountDownLatch(1);
        Object success;
        String error;

        @Override public void onSuccess(Object result) {
            success = result;
            done.countDown();
        }

        @Override public void onError(String e) {
            error = e;
            done.countDown();
        }

        Result await() throws InterruptedException {
            assertTrue("no answer", done.await(5, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new UploadServer();
        server.start();
        ApiClient.baseUrl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadsABatchWithTheDeviceId() throws Exception {
        Result cb = new Result();
        Dispatcher.getInstance().uploadJunkRecords(Arrays.asList(new JunkRecord(), new JunkRecord()), cb);

        // The success value is the batch size as a string, so two records give "2". Both stored
        // records carry the same id that DeviceIdUtil reports for the app context.
        assertEquals("2", cb.await().success);
        List<JsonObject> stored = server.stored("uploadJunkRecords");
        assertEquals(2, stored.size());
        String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        assertEquals(deviceId, stored.get(0).get("deviceId").getAsString());
        assertEquals(deviceId, stored.get(1).get("deviceId").getAsString());
    }

    @Test
    public void expiredSessionCountsAsSuccess() throws Exception {
        Result cb = new Result();
        Dispatcher.getInstance().uploadAppRecords(Collections.<AppRecord>emptyList(), cb);

        // The reply to this empty batch is taken as a success with a null result. The latch is
        // released, both fields stay null, one request reached the route and nothing was stored.
        cb.await();
        assertNull(cb.success);
        assertNull(cb.error);
        assertEquals(1, server.requests("uploadAppRecords"));
        assertTrue(server.stored("uploadAppRecords").isEmpty());
    }

    @Test
    public void serverDownEndsInOnError() throws Exception {
        // The server is stopped before the call, so the connection fails and the callback gets a
        // non-empty error.
        server.stop();
        Result cb = new Result();
        Dispatcher.getInstance().uploadAppRecords(Arrays.asList(new AppRecord()), cb);

        cb.await();
        assertFalse(cb.error == null || cb.error.isEmpty());
    }

    @Test
    public void okReplyWithoutDataEndsInOnErrorOnEveryListRoute() throws Exception {
        // Six identical replies, one per route, each with code 200 and no data field.
        // MockWebServer serves them in order to whichever request comes first, and since they are
        // identical the order of the routes doesn't matter.
        MockWebServer web = new MockWebServer();
        for (int i = 0; i < 6; i++) {
            web.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"message\":\"ok\"}"));
        }
        ApiClient.baseUrl = web.url("/").toString();
        Result[] cbs = {new Result(), new Result(), new Result(), new Result(), new Result(), new Result()};
        Dispatcher d = Dispatcher.getInstance();
        d.uploadAppRecords(Arrays.asList(new AppRecord()), cbs[0]);
        d.uploadCrashEvents(Arrays.asList(new CrashEvent()), cbs[1]);
        d.uploadExceptionEvents(Arrays.asList(new ExceptionEvent()), cbs[2]);
        d.uploadActionEvents(Arrays.asList(new ActionEvent("a", "s", "k", "u", 1, "p", "src")), cbs[3]);
        d.uploadEventRecords(Arrays.asList(new EventRecord()), cbs[4]);
        d.uploadCacheRecords(Arrays.asList(new CacheRecord()), cbs[5]);
        for (Result cb : cbs) {
            // Every list route has to turn a reply without data into a non-empty error, not a
            // success.
            assertFalse(cb.await().error == null || cb.error.isEmpty());
        }
        web.shutdown();
    }

    @Test
    public void bannerItemIsAcknowledged() throws Exception {
        Result cb = new Result();
        BannerItem item = new BannerItem();
        Dispatcher.getInstance().uploadBannerItem(item, cb);

        // The server's acknowledgment comes back as the success value with event id
        // uploadBannerItem-1. The item passed in has had its device id filled in.
        assertEquals("uploadBannerItem-1", ((AckResponse) cb.await().success).getEventId());
        assertFalse(item.deviceId == null || item.deviceId.isEmpty());
    }

    @Test
    public void successCodes() {
        // ResponseMapper passes data d through for codes 200, 802 and 0 and fails on 500.
        // ResponseTransformer passes 200 but fails on 0, so the two accept different sets of
        // codes.
        assertEquals("d", run(ResponseMapper.<String>create(), "200").values().get(0));
        run(ResponseMapper.<String>create(), "802").assertValue("d");
        run(ResponseMapper.<String>create(), "0").assertValue("d");
        assertFailed(run(ResponseMapper.<String>create(), "500"), "500");
        run(ResponseTransformer.<String>create(), "200").assertValue("d");
        assertFailed(run(ResponseTransformer.<String>create(), "0"), "0");
    }

    /**
     * Parses a response with the given code, message m and data d through Gson's generic type
     * token, runs it through the transformer and returns a test observer over the outcome.
     */
    private static TestObserver<String> run(ObservableTransformer<BaseResponse<String>, String> t, String code) {
        BaseResponse<String> r = new Gson().fromJson("{\"code\":\"" + code + "\",\"message\":\"m\",\"data\":\"d\"}",
                new TypeToken<BaseResponse<String>>() { }.getType());
        return Observable.just(r).compose(t).test();
    }

    /**
     * A rejected code gives no value and an ApiException that keeps the response's code and uses
     * its message as the display message.
     */
    private static void assertFailed(TestObserver<String> o, String code) {
        o.assertNoValues();
        ApiException e = (ApiException) o.errors().get(0);
        assertEquals(code, e.getCode());
        assertEquals("m", e.getDisplayMessage());
    }
}
