// Stand-in for the Pangle (ByteDance open ad) SDK's TTAdNative. Each load answers on the main looper, never inside
// the call: a feed or splash load with one ad (an error without a context), a full-screen load with one ad, then cached.
// A test may set emptyFeedLoad to have the next feed load answer an empty list.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static boolean emptyFeedLoad;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot's ad count is ignored, so a feed load gives at most one ad; Pangle returns up to
     * the count set on the AdSlot.
     */
    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        final boolean empty = emptyFeedLoad;
        emptyFeedLoad = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    listener.onError(-1, "no context");
                } else {
                    listener.onFeedAdLoad(empty ? Collections.<TTFeedAd>emptyList()
                            : Collections.singletonList(new TTFeedAd(context)));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    /**
     * The timeout is ignored and onTimeout never fires here, unlike Pangle, which reports a late
     * splash load through onTimeout.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    listener.onError(-1, "no context");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
