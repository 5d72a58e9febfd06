/*
 * Calls each callback binder interface through its Proxy wrapped around a local Stub, so arguments
 * are sent across and results come back through the binder path. The shared got list records what
 * each stub received, and every check removes the entry it reads so the next check reads index 0
 * again. The cases cover primitive arguments, a DownloadInfo including null, and a callback binder
 * passed as an argument.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One call through each first-commit callback binder's proxy reaches the stub and comes back. */
@RunWith(RobolectricTestRunner.class)
public class CallbackBindersTest {
    /**
     * Holds what the stubs receive. Each assertion removes the element it reads, so the list is
     * empty again before the next call.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void eachProxyCallReachesItsStub() throws Exception {
        ChunkCountCalculator chunks = new ChunkCountCalculator.Stub.ChunkCountCalculatorProxy(
                new ChunkCountCalculator.Stub() {
                    // 5000 / 1000 is 5, so getting 5 back shows both the long argument and the int
                    // result crossed.
                    public int calculateChunkCount(long length) { return (int) (length / 1000); }
                });
        assertEquals(5, chunks.calculateChunkCount(5000L));

        RetryDelayCalculator delay = new RetryDelayCalculator.Stub.RetryDelayCalculatorProxy(
                new RetryDelayCalculator.Stub() {
                    // 2*10+3 = 23. The different weights show the two ints arrive in order and not
                    // swapped.
                    public long calculateDelay(int retry, int attempt) { return retry * 10L + attempt; }
                });
        assertEquals(23L, delay.calculateDelay(2, 3));

        new ProcessProgressCallback.Stub.ProcessProgressCallbackProxy(
                new ProcessProgressCallback.Stub() {
                    // count 1 and value 2 give 12, which shows argument order for a call with no
                    // return value.
                    public void onProgress(int count, int value) { got.add(count * 10 + value); }
                }).onProgress(1, 2);
        assertEquals(12, got.remove(0));

        NotificationClickCallback click = new NotificationClickCallback.Stub.NotificationClickCallbackProxy(
                new NotificationClickCallback.Stub() {
                    public boolean onClickNotification(DownloadInfo info) { got.add(info); return info != null; }
                    public boolean onCancelNotification(DownloadInfo info) { return false; }
                    public boolean onDismissNotification(DownloadInfo info) { return false; }
                });
        DownloadInfo info = new DownloadInfo();
        // Error code 1008 is set on the exception, so the check below shows the exception arrives
        // along with the info.
        info.exception = new BaseException(1008, "e");
        assertTrue(click.onClickNotification(info));
        assertEquals(1008, ((DownloadInfo) got.remove(0)).getException().getErrorCode());
        // A null info reaches the stub as null, and that call returns false because the stub
        // returns info != null.
        click.onClickNotification(null);
        assertNull(got.remove(0));

        // This stub is used directly and not through a proxy, so it can be passed as a binder
        // argument below.
        DownloadForbiddenCallback cb = new DownloadForbiddenCallback.Stub() {
            public void onForbiddenListUpdate(List<String> list) { got.add(list); }
            public boolean isForbidden() { return true; }
        };
        DownloadForbiddenHandler handler = new DownloadForbiddenHandler.Stub.DownloadForbiddenHandlerProxy(
                new DownloadForbiddenHandler.Stub() {
                    public boolean handleForbidden(DownloadForbiddenCallback c) { got.add(c); return true; }
                });
        assertTrue(handler.handleForbidden(cb));
        // The handler's stub receives the same callback object that was passed in.
        assertSame(cb, got.remove(0));
        // Wraps the callback's own binder in a proxy so a null list can be sent; the stub records
        // null.
        new DownloadForbiddenCallback.Stub.DownloadForbiddenCallbackProxy(cb.asBinder())
                .onForbiddenListUpdate(null);
        assertNull(got.remove(0));
    }
}
