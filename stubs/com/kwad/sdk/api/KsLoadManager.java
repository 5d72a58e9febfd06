// Stand-in for the Kuaishou (kwad) ad SDK's KsLoadManager. Each load answers on the main looper, never inside the
// call: onRequestResult(1) where the listener has it, then a one-ad list (or the splash ad). The content SDK's entry
// element loads the same way; a content page is made at once. A test may set emptyFullScreenLoad to have the next
// full-screen load answer an empty list.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static boolean emptyFullScreenLoad;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Every load here succeeds and never calls onError; only emptyFullScreenLoad gives an empty
     * result. The real loads fetch ads over the network and report failures through onError.
     */
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        final boolean empty = emptyFullScreenLoad;
        emptyFullScreenLoad = false;
        post(() -> {
            listener.onRequestResult(empty ? 0 : 1);
            listener.onFullScreenVideoAdLoad(empty ? Collections.<KsFullScreenVideoAd>emptyList()
                    : Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadEntryElement(KsScene scene, final EntryElementListener listener) {
        post(() -> listener.onEntryLoad(new KsEntryElement()));
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    public interface EntryElementListener {
        void onEntryLoad(KsEntryElement element);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);

        void onRequestResult(int adNumber);
    }
}
