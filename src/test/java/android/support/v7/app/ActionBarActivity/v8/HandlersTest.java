/*
 * Drives the permission and prompt handlers against a Robolectric activity and records what their
 * callbacks report in heard. Each test then compares the recorded order with what it expects.
 */
package android.support.v7.app.ActionBarActivity.v8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBarActivity.callback.StringCallback;
import android.support.v7.app.ActionBarActivity.common.AlertDialogConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The downloader's permission and prompt hooks, as the host's activity uses them. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity and an empty
     * heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void permissionRequestAndResults() {
        PermissionHandler handler = new PermissionHandler();
        String[] camera = {Manifest.permission.CAMERA};
        handler.requestPermissions(activity, camera, new StringCallback() {
            public void onDone() { heard.add("done"); }
            public void onResult(String permission) { heard.add(permission); }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The handler requests with code 1, and results are fed back with that same code.
        assertEquals(1, request.requestCode);
        assertArrayEquals(camera, request.requestedPermissions);
        // A denied result reports the permission through onResult, and a granted one reports
        // onDone, giving the expected order of the camera permission, then done.
        handler.onRequestPermissionsResult(activity, 1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        handler.onRequestPermissionsResult(activity, 1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, "done"), heard);

        // checkPermission follows the application's grants: it is false until Robolectric grants
        // the camera permission.
        assertFalse(handler.checkPermission(activity, Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(handler.checkPermission(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void promptDialogAndToast() {
        AlertDialogConfig config = new AlertDialogConfig.Builder(activity).setMessage("m")
                .setPositiveText("ok").setNegativeText("no").setListener(new AlertDialogConfig.DialogListener() {
                    public void onShow(DialogInterface d) { heard.add("show"); }
                    public void onCancel(DialogInterface d) { heard.add("cancel"); }
                    public void onDismiss(DialogInterface d) { heard.add("dismiss"); }
                }).create();
        // createDialog shows the dialog as well as building it.
        Dialog dialog = new PromptHandler().createDialog(config);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.cancel();
        // Dialog listeners are delivered as main-looper messages, so the looper is drained before
        // heard is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only show and one dismiss are expected. Neither the positive click nor the later
        // cancel() adds a cancel entry, and ending the dialog twice reports dismiss once.
        assertEquals(Arrays.asList("show", "dismiss"), heard);

        // With an activity, onEvent toasts its message.
        new PromptHandler().onEvent(0, activity, null, "msg", null, 0);
        assertEquals("msg", ShadowToast.getTextOfLatestToast());
        new PromptHandler().onEvent(0, null, null, "none", null, 0);
        // With a null activity no toast is shown, so the latest toast is still msg.
        assertEquals("msg", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promptWithoutSetCancelableIsCancelable() {
        // A config built without setCancelable gives a dialog that cancels on an outside touch.
        Dialog dialog = PromptHandler.buildDialog(new AlertDialogConfig.Builder(activity).setMessage("m").create());
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
    }
}
