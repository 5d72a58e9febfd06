/*
 * Robolectric tests for two permission dialogs shown in a bare FragmentActivity. Each test sets a
 * listener that counts onConfirm in calls[0] and cancel in calls[1], shows the dialog and idles
 * the main looper. It then clicks one button and checks that exactly one callback ran and the
 * dialog is gone.
 */
package com.weldatec.clean.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ellaria.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogsTest {

    /**
     * Built anew for every test, since JUnit creates a new object per test.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Index 0 counts confirms, index 1 counts cancels.
     */
    private final int[] calls = new int[2];

    @Test
    public void retainPopupNamesTheItemAndConfirmsOnce() {
        AfterPermissionCheckDialogFragment dialog = AfterPermissionCheckDialogFragment.newInstance();
        // Type 100 selects the permission named at the start of the message checked below.
        dialog.setPermissionType(100);
        dialog.setActionListener(new AfterPermissionCheckDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                calls[0]++;
            }

            @Override
            public void cancel() {
                calls[1]++;
            }
        });
        // Back and touches outside cannot close it, so only the buttons end it.
        dialog.setCancelable(false);
        dialog.show(host.getSupportFragmentManager(), "afterPermissionCheckDialog");
        // The idle runs the fragment transaction that show commits; before it the dialog is not
        // yet visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isVisible());

        String message = ((TextView) dialog.getView().findViewById(R.id.tv_permission_message)).getText().toString();
        assertTrue(message, message.startsWith("后台弹出界面权限未开启"));
        dialog.getView().findViewById(R.id.btn_permission_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        assertFalse(dialog.isVisible());
    }

    @Test
    public void ifOpenPopupCancelsOnce() {
        IfOpenPermissionDialog dialog = IfOpenPermissionDialog.newInstance();
        dialog.setActionListener(new IfOpenPermissionDialog.ActionListener() {
            @Override
            public void onConfirm() {
                calls[0]++;
            }

            @Override
            public void cancel() {
                calls[1]++;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "ifOpenPermissionDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must reach only cancel, never onConfirm.
        dialog.getView().findViewById(R.id.btn_permission_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
        assertFalse(dialog.isVisible());
    }
}
