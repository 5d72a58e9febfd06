package android.support.v7.app.ActionBarActivity.ad3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.api.NativeAdData;
import android.support.v7.app.ActionBarActivity.remoteconfig.ConfigManager;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAd extends AdAdapterBase implements NativeAdData {

    public Activity activity;

    public int imageWidth = 600, imageHeight = 300;

    public int interactionType;

    public View adView;

    public FeedAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doLoad() {
        if (!ConfigManager.getInstance().isAdEnabled()) { // 判断广告是否被关闭
            onError(Strings.decode(""));
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setAdCount(1)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                FeedAd.this.onError(s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list.isEmpty() || list.get(0) == null) {
                    FeedAd.this.onError(Strings.decode(""));
                    return;
                }
                TTFeedAd ad = list.get(0);
                interactionType = ad.getInteractionType();
                if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            reportDownloadActive();
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            reportDownloadFinished();
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            reportInstalled();
                        }
                    });
                }
                if (activity instanceof Activity) {
                    ad.setActivityForDownloadApp(activity);
                }
                onLoaded(ad);
            }
        });
    }

    @Override
    public int getAdType() {
        return 102;
    }

    @Override
    public int getInteractionType() {
        return interactionType;
    }

    @Override
    public String getSdkName() {
        return Strings.decode("");
    }

    @Override
    public void logState(Object object) {
        super.logState(object);
    }

    @Override
    public void release(Object object) {
        if (adObject instanceof TTFeedAd) {
            ((TTFeedAd) adObject).setActivityForDownloadApp(null);
        }
        activity = null;
        adView = null;
    }

    @Override
    @Nullable
    public Drawable getImage() {
        return null;
    }

    @Override
    @Nullable
    public Drawable getIcon() {
        return null;
    }

    @Override
    @Nullable
    public String getButtonText() {
        if (adObject instanceof TTFeedAd) {
            return ((TTFeedAd) adObject).getButtonText();
        }
        return null;
    }

    @Override
    @Nullable
    public String getImageUrl() {
        if (adObject instanceof TTFeedAd) {
            TTFeedAd ad = (TTFeedAd) adObject;
            if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                // 视频类型广告不返回图片地址
                return null;
            }
            List<TTImage> imgList = ad.getImageList();
            if (imgList != null && !imgList.isEmpty()) {
                TTImage image = imgList.get(0);
                if (image != null && image.isValid()) {
                    return image.getImageUrl();
                }
            }
        }
        return null;
    }

    @Override
    @Nullable
    public String getDescription() {
        if (adObject instanceof TTFeedAd) {
            return ((TTFeedAd) adObject).getDescription();
        }
        return null;
    }

    @Override
    @Nullable
    public String getTitle() {
        if (adObject instanceof TTFeedAd) {
            return ((TTFeedAd) adObject).getTitle();
        }
        return null;
    }

    @Override
    @Nullable
    public String getIconUrl() {
        if (adObject instanceof TTFeedAd) {
            return ((TTFeedAd) adObject).getIcon().getImageUrl();
        }
        return null;
    }

    @Override
    public float getStarRating() {
        return 0;
    }

    public Bitmap getAdLogo() {
        if (adObject instanceof TTFeedAd) {
            return ((TTFeedAd) adObject).getAdLogo();
        }
        return null;
    }

    public void setDownloadActivity(Activity activity) {
        if (adObject instanceof TTFeedAd) {
            ((TTFeedAd) adObject).setActivityForDownloadApp(activity);
        }
    }

    @Override
    @Nullable
    public View getAdView() {
        if (adObject instanceof TTFeedAd) {
            TTFeedAd ad = (TTFeedAd) adObject;
            if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
                return ad.getAdView();
            }
        }
        return null;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public void bindView(@Nullable View root) {
    }

    @Override
    public void unbindView(@Nullable View root) {
    }

    @Override
    public void registerViews(View root, View callToAction, List<View> cardClickableViews) {
        super.registerViews(root, callToAction, cardClickableViews);
        if (adObject instanceof TTFeedAd) {
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(callToAction);
            clickViewList.addAll(cardClickableViews);
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(callToAction);
            creativeViewList.addAll(cardClickableViews);
            ((TTFeedAd) adObject).registerViewForInteraction((ViewGroup) root, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    handleClick();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    handleClick();
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    handleShow();
                }
            });
        }
    }

    public void setupDislike(View root, View dislikeView) {
        if (!(adObject instanceof TTFeedAd) || root == null) {
            return;
        }
        adView = root;
        TTAdDislike ttAdDislike = ((TTFeedAd) adObject).getDislikeDialog(activity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (adView != null) {
                        // 用户选择不喜欢原因后，移除广告展示
                        ViewParent rootView = adView.getParent();
                        if (rootView instanceof ViewGroup) {
                            ((ViewGroup)rootView).removeView(adView);
                        }
                        adView = null;
                    }
                    reportDismiss();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {

                }
            });
        }
        final TTAdDislike dislikeDialog = ttAdDislike;
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog();
                }
            }
        });
    }

}
