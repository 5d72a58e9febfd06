// Stand-in for the Pangle (ByteDance open ad) SDK's TTFeedAd: one plain video-mode ad whose view is a coloured
// view. registerViewForInteraction reports a click on the given views and a show on each attach of the root.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private final Context context;
    private View adView;
    public TTAppDownloadListener downloadListener;
    public Activity downloadActivity;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setActivityForDownloadApp(Activity activity) {
        downloadActivity = activity;
    }

    /**
     * The text, image mode, images, icon and logo here are fixed values, whereas Pangle returns
     * those of the loaded creative.
     */
    public String getButtonText() {
        return "Open";
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_VIDEO;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public String getDescription() {
        return "A plain ad";
    }

    public String getTitle() {
        return "Ad";
    }

    public TTImage getIcon() {
        return new TTImage(null);
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdView() {
        if (adView == null) {
            adView = TTAdSdk.adView(context, null);
        }
        return adView;
    }

    /**
     * In this stub creativeViews get no listener, so onAdCreativeClick never fires; Pangle reports
     * clicks on creative views through it.
     */
    public void registerViewForInteraction(ViewGroup root, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(TTFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (root.isAttachedToWindow()) {
            listener.onAdShow(this);
        }
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return activity == null ? null : new TTAdDislike(activity);
    }
}
