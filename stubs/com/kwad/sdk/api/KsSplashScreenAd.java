// Stand-in for the Kuaishou (kwad) ad SDK's KsSplashScreenAd: its fragment shows the plain ad; the view's attach
// reports onAdShowStart and a click onAdClicked. No end or skip fires.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KsSplashScreenAd {

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = KsAdSDK.adView(inflater.getContext(), () -> {
                if (listener != null) listener.onAdShowStart();
            });
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            return view;
        }
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }
}
