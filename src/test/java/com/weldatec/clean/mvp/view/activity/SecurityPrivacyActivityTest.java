/*
 * Checks the two privacy pages. Both show the same title in y6 and finish when im is clicked.
 * PrivacyPolicyActivity.start also works from the application context and lays a PDFView into nx.
 */
package com.weldatec.clean.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityPrivacyActivityTest {

    @Test
    public void pageShowsItsTitleAndBackFinishes() {
        SecurityPrivacyActivity page = Robolectric.buildActivity(SecurityPrivacyActivity.class).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.y6)).getText().toString());
        page.findViewById(R.id.im).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void policyPageStartsFromAnyContextAndShowsThePdf() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyPolicyActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        // Comparing with assertEquals means exactly these two flags are set. NEW_TASK is what lets
        // an activity be started from the application context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());

        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.y6)).getText().toString());
        assertTrue(page.findViewById(R.id.nx) instanceof PDFView);
        page.findViewById(R.id.im).performClick();
        assertTrue(page.isFinishing());
    }
}
