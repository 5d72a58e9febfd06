/*
 * Checks that InterceptorChain copies a registered model's extra value into the DownloadInfo and,
 * when the model asks for confirmation, holds the InterceptCallback until the user answers an
 * AlertDialog. Each test resets the two singletons, registers a model for id 4 and counts how many
 * times proceed runs. The main looper must be idled after intercepting and after each button
 * click, because the dialog and its results only take effect once posted work has run.
 */
package android.support.v7.app.ActionBarActivity.download;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.ActionBarActivity.core.DownloadModelStore;
import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.DownloadModel;
import android.support.v7.app.ActionBarActivity.resource.InterceptCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The interceptor chain copies the model's extra value and asks the user before a confirmed download. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorChainTest {
    private final DownloadInfo info = new DownloadInfo();
    /**
     * Number of proceed calls: 0 means the chain is still waiting, and a value above 1 would mean
     * the download was released twice.
     */
    private int proceeded;
    private final InterceptCallback callback = new InterceptCallback() {
        public void proceed() { proceeded++; }
    };

    @Before
    public void setUp() {
        // Clearing both static instances makes getInstance build fresh objects, so a model or
        // chain from an earlier test cannot leak in.
        InterceptorChain.instance = null;
        DownloadModelStore.instance = null;
        info.id = 4;
        Robolectric.buildActivity(Activity.class).setup();
        // Every confirmation flag is true, which drives the dialog path; the key 4 matches info.id
        // so the store finds this model.
        DownloadModelStore.getInstance().putModel(4, new DownloadModel() {
            public Object getExtraValue() { return "x"; }
            public boolean shouldDelegate() { return true; }
            public boolean isConfirmEnabled() { return true; }
            public boolean isConfirmRequired() { return true; }
        });
    }

    private AlertDialog intercept() {
        InterceptorChain.getInstance().intercept(info, callback);
        // The dialog is read only after idling, so anything the chain posted to the main thread
        // has already run.
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void confirmedDownloadWaitsForThePositiveButton() {
        AlertDialog dialog = intercept();
        assertEquals("x", info.extraValue);
        assertTrue(dialog.isShowing());
        assertEquals(0, proceeded);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, proceeded);
    }

    @Test
    public void negativeButtonNeverProceeds() {
        intercept().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, proceeded);
    }

    @Test
    public void withoutAModelTheChainProceedsAtOnce() {
        // Replacing the model with null sends the chain down the no-model branch, where proceed is
        // counted before any looper idle, that is, synchronously.
        DownloadModelStore.getInstance().putModel(4, null);
        InterceptorChain.getInstance().intercept(info, callback);
        assertEquals(1, proceeded);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
