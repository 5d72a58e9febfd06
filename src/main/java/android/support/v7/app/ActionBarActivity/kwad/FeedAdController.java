package android.support.v7.app.ActionBarActivity.kwad;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.admodel.ViewProvider;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class FeedAdController extends AdAdapterBase implements ViewProvider {
    public Activity activity;
    public int width = 0;
    public int height = 0;

    public FeedAdController(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void doLoad() {
        if (!SdkConfig.getInstance().isInitialized()) {
            onError(Strings.decode(""));
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adUnitId)).adNum(1);
        if (width > 0) {
            builder.width(width);
        }
        if (height > 0) {
            builder.height(height);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                FeedAdController.this.onError(msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    FeedAdController.this.onError(Strings.decode(""));
                    return;
                }

                KsFeedAd feedAd = list.get(0);
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        handleClick();
                    }

                    @Override
                    public void onAdShow() {
                        handleShow();
                    }

                    @Override
                    public void onDislikeClicked() {
                        if (adObject instanceof View) {
                            View adView = (View) adObject;
                            ViewParent parent = adView.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView((View) adObject);
                            }
                        }
                        reportDismiss();
                    }
                });
                feedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(false)
                        .build());

                onLoaded(feedAd.getFeedView(activity));
            }
        });
    }

    @Override
    public View getView() {
        if (adObject instanceof View) {
            return (View) adObject;
        }
        return null;
    }

    @Override
    public String getSdkName() {
        return Strings.decode("");
    }

    @Override
    public int getAdType() {
        return 135;
    }

    @Override
    public void release(Object adObject) {
        if (adObject instanceof View) {
            View adView = (View) adObject;
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
        }
        activity = null;
    }
}
