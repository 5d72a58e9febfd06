package android.support.v7.app.ActionBarActivity.kwad;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.admodel.ActivityAdListener;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.support.v7.app.ActionBarActivity.state.AdStateManager;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.util.SceneStatistics;

import java.util.List;

public class FullScreenVideoAdController extends AdAdapterBase implements ActivityAdListener {
    public KsFullScreenVideoAd fullScreenAd;
    public long startTime = -1;

    @Override
    public void doLoad() {
        if (!SdkConfig.getInstance().isInitialized()) {
            onError(Strings.decode(""));
            return;
        }
        if (TextUtils.isEmpty(SdkConfig.getInstance().getAppId())) {
            onError(Strings.decode(""));
            return;
        }
        fullScreenAd = null;

        KsScene scene = new KsScene.Builder(Long.parseLong(adUnitId))
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.log(Strings.decode(""), Strings.decode("") + code + msg);
                FullScreenVideoAdController.this.onError(msg);
                AdStateManager.getInstance().setAdShowing(false);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                if (list != null && list.size() > 0) {
                    fullScreenAd = list.get(0);
                    Logger.log(Strings.decode(""), Strings.decode(""));
                    bindAd();

                } else {
                    FullScreenVideoAdController.this.onError(Strings.decode(""));
                }
            }

            public final void bindAd() {
                if (fullScreenAd == null || !fullScreenAd.isAdEnable()) {
                    FullScreenVideoAdController.this.onError(Strings.decode(""));
                    return;
                }

                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        handleClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        reportClose();
                        AdStateManager.getInstance().setAdShowing(false);
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        FullScreenVideoAdController.this.onError(Strings.decode(""));
                        AdStateManager.getInstance().setAdShowing(false);
                    }


                    @Override
                    public void onVideoPlayStart() {
                        startTime = System.currentTimeMillis();
                        handleShow();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        handleVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        handleSkipped();
                    }
                });
                onLoaded(fullScreenAd);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Logger.log(Strings.decode(""), Strings.decode("") + adNumber);
            }
        });
    }

    @Override
    public void onActivityReady(final Activity activity) {
        if (!(adObject instanceof KsFullScreenVideoAd) || !isValid() || status != 3) {
            SceneStatistics.AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName())
                    .addKeyValue(Strings.decode(""), String.valueOf(status))
                    .addKeyValue(Strings.decode(""), Strings.decode(""))
                    .statistic(Strings.decode(""));
            return;
        }
        AdStateManager.getInstance().setAdShowing(true);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SceneStatistics.AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName())
                        .addKeyValue(Strings.decode(""), Strings.decode(""))
                        .statistic(Strings.decode(""));
                ((KsFullScreenVideoAd) adObject).showFullScreenVideoAd(activity, null);
                shown = true;
            }
        });
    }

    // Reports the play duration; -1 means playback never started.
    public final synchronized void reportDuration() {
        if (startTime == -1) {
            startTime = 0;
            SceneStatistics.AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName())
                    .addKeyValue(Strings.decode(""), Strings.decode(""))
                    .statistic(Strings.decode(""));
        } else if (startTime > 0) {
            long time = System.currentTimeMillis() - startTime;
            startTime = 0;
            if (time > 0) {
                SceneStatistics.AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName())
                        .addKeyValue(Strings.decode(""), bucketOf(time))
                        .statistic(Strings.decode(""));
            }
        }
    }

    @Override
    public void release(Object adObject) {
        if (adObject instanceof KsFullScreenVideoAd) {
            ((KsFullScreenVideoAd) adObject).setFullScreenVideoAdInteractionListener(null);
        }
        reportDuration();
    }

    @Override
    public String getSdkName() {
        return Strings.decode("");
    }

    @Override
    public int getAdType() {
        return 131;
    }
}
