/*
 * Shows UserAgreementPrivacyFragment as a dialog over a plain FragmentActivity and checks its
 * three outcomes. Agreeing stores "Agree", posts one UserAgreeEvent and dismisses the dialog.
 * Disagreeing finishes the host, and each of the two links opens its own page.
 */
package com.weldatec.clean.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.event.UserAgreeEvent;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.mvp.view.activity.SecurityPrivacyActivity;
import com.weldatec.clean.mvp.view.activity.PrivacyPolicyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementPrivacyFragmentTest {

    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<UserAgreeEvent> events = new ArrayList<>();
    private FragmentActivity host;
    private UserAgreementPrivacyFragment dialog;

    @Subscribe
    public void onUserAgree(UserAgreeEvent event) {
        events.add(event);
    }

    /**
     * show() commits the dialog asynchronously; the idle runs that commit, so getDialog() returns
     * the dialog afterwards.
     */
    private void show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = UserAgreementPrivacyFragment.newInstance(true);
        dialog.show(host.getSupportFragmentManager(), "userAgreementPrivacyFragment");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeStoresConsentTellsTheScreensAndCloses() {
        EventBus.getDefault().register(this);
        show();
        dialog.getDialog().findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered before the assertions so a failing one cannot leave this instance on the
        // shared default bus.
        EventBus.getDefault().unregister(this);
        assertEquals("Agree", AppSettings.getAgreePrivacyAndAgreement());
        assertEquals(1, events.size());
        assertTrue(events.get(0).isAgreed());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("userAgreementPrivacyFragment"));
    }

    @Test
    public void disagreeFinishesTheHostAndStartsNothing() {
        show();
        // No idle follows, so finishing the host must happen within the click itself.
        dialog.getDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(host.isFinishing());
        assertNull(shadowOf(host).getNextStartedActivity());
        // Only requires that "Agree" was not stored, not any other particular value.
        assertFalse("Agree".equals(AppSettings.getAgreePrivacyAndAgreement()));
    }

    @Test
    public void eachLinkOpensItsPage() {
        show();
        TextView text = dialog.getDialog().findViewById(R.id.tv_agreement_text);
        // Exactly two ClickableSpans are expected, the first opening SecurityPrivacyActivity and
        // the second PrivacyPolicyActivity.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertEquals(SecurityPrivacyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(text);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
