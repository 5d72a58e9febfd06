// Stand-in for the Pangle (ByteDance open ad) SDK's TTSplashAd: the splash view is the plain ad. Its attach reports
// onAdShow, a click onAdClicked, and 3 s after the show onAdTimeOver ends the splash. There is no skip control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private View splashView;
    private AdInteractionListener listener;
    public TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = TTAdSdk.adView(context, () -> {
                if (listener == null) return;
                listener.onAdShow(splashView, getInteractionType());
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                }, 3000);
            });
            splashView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, getInteractionType());
            });
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
