// Stand-in for the Kuaishou (kwad) ad SDK's KsFeedAd: the feed view is the plain ad; each attach reports onAdShow
// and a click onAdClicked. No dislike control.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private AdInteractionListener listener;
    public KsAdVideoPlayConfig videoPlayConfig;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
    }

    public View getFeedView(Context context) {
        View view = KsAdSDK.adView(context, () -> {
            if (listener != null) listener.onAdShow();
        });
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
