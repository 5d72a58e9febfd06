/*
 * Shows AppLockFragment in a minimal BaseMvpActivity host and reads its rows from the
 * RecyclerView. Apps are installed in the shadow package manager and listed by label without
 * regard to case. With plain ordering "Gamma" would sort before "beta", so the final check proves
 * this. Clicking a row's switch stores its package in the PrefsStore "LOCKED_APPS" set, which a
 * new fragment instance reads back. Posting AppRefreshEvent reloads the list. Rows may appear only
 * after more than one idle, so waitForRows alternates sleeping and idling the main looper.
 */
package com.weldatec.clean.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity.util.PrefsStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.bean.event.AppRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppLockFragmentTest {

    /** A bare page host, as MainActivity is for this page. */
    public static class Host extends BaseMvpActivity {
        @Override
        public int getLayoutId() {
            // Any layout does; the host only has to exist so showFragment has somewhere to put the
            // page.
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void listsAppsByLabelAndKeepsTheLockedOnes() {
        install("com.example.b", "beta");
        install("com.example.a", "Alpha");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AppLockFragment first = AppLockFragment.newInstance();
        host.showFragment(null, first);
        assertEquals(Arrays.asList("Alpha", "beta"), waitForRows(first, 2));
        assertFalse(lock(first, "beta").isChecked());
        assertFalse(lock(first, "Alpha").isChecked());

        lock(first, "beta").performClick();
        // The stored set holds package names, not labels: locking "beta" stores "com.example.b".
        Set<String> locked = PrefsStore.getInstance().get("LOCKED_APPS", (Set<String>) null);
        assertEquals(Collections.singleton("com.example.b"), locked);

        AppLockFragment second = AppLockFragment.newInstance();
        // The second instance starts without the first one's state, so its checked switch must
        // come from the stored set.
        host.showFragment(first, second);
        waitForRows(second, 2);
        assertTrue(lock(second, "beta").isChecked());
        assertFalse(lock(second, "Alpha").isChecked());

        // the reload path: a package change posts AppRefreshEvent
        install("com.example.c", "Gamma");
        // Posted after the new install, so the reload has to pick up a third row.
        EventBus.getDefault().post(new AppRefreshEvent());
        assertEquals(Arrays.asList("Alpha", "beta", "Gamma"), waitForRows(second, 3));
    }

    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Idles once, then retries up to 200 times with 20 ms sleeps, about 4 s in all; it returns
     * whatever rows exist, and the caller's assert reports any shortfall.
     */
    private static List<String> waitForRows(AppLockFragment page, int count) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && labels(page).size() < count; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return labels(page);
    }

    private static List<String> labels(AppLockFragment page) {
        // getChildCount counts only attached row views, which covers these short lists.
        RecyclerView rv = page.getView().findViewById(R.id.rv_app_lock);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            labels.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return labels;
    }

    private static Switch lock(AppLockFragment page, String label) {
        RecyclerView rv = page.getView().findViewById(R.id.rv_app_lock);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row.findViewById(R.id.sw_lock);
            }
        }
        // Fails the test when no row carries the label, rather than returning null to the caller.
        throw new AssertionError("no row " + label);
    }
}
