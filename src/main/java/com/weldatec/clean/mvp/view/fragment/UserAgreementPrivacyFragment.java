/*
 * Shows the consent dialog with tappable agreement and privacy-policy titles inside its text.
 * Agreeing stores the consent value, posts a UserAgreeEvent for whatever screens subscribe, and
 * dismisses the dialog. Disagreeing leaves the dialog up and finishes the host activity instead.
 * link attaches each clickable span by finding its title inside the resource string.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity.event.UserAgreeEvent;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.mvp.view.activity.SecurityPrivacyActivity;
import com.weldatec.clean.mvp.view.activity.PrivacyPolicyActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The consent dialog the splash shows: agreeing stores consent and tells the screens waiting for
 * it; disagreeing closes the app's screen.
 */
public class UserAgreementPrivacyFragment extends DialogFragment {

    /**
     * firstLaunch is stored in the arguments, but nothing in this class reads it.
     */
    public static UserAgreementPrivacyFragment newInstance(boolean firstLaunch) {
        UserAgreementPrivacyFragment fragment = new UserAgreementPrivacyFragment();
        Bundle args = new Bundle();
        args.putBoolean("firstLaunch", firstLaunch);
        fragment.setArguments(args);
        // Consent is answered with a button, not by backing out.
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_agreement, container, false);
        TextView text = view.findViewById(R.id.tv_agreement_text);
        // Spans are attached by searching the resource text, so a translation that lacks a title
        // simply has no link for it.
        SpannableString spannable = new SpannableString(getString(R.string.agreement_text));
        link(spannable, "《用户协议》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getActivity(), SecurityPrivacyActivity.class));
            }
        });
        link(spannable, "《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyPolicyActivity.start(getActivity());
            }
        });
        text.setText(spannable);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the titles
        // would not respond.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved before the event is posted, so any subscriber that reads the
                // setting already sees "Agree".
                AppSettings.setAgreePrivacyAndAgreement("Agree");
                EventBus.getDefault().post(new UserAgreeEvent(true));
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing does not dismiss the dialog; it finishes the host activity if there
                // is one.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    private static void link(SpannableString spannable, String word, ClickableSpan span) {
        // Only the first occurrence is linked. A title found at index 10 with length 6 gets a span
        // over 10 to 16; if the title is absent, indexOf returns -1 and no span is set.
        int start = spannable.toString().indexOf(word);
        if (start >= 0) {
            spannable.setSpan(span, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
