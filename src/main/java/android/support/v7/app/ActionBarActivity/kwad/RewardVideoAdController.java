package android.support.v7.app.ActionBarActivity.kwad;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.admodel.ActivityAdListener;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.zentetec.common.util.SceneStatistics;

import java.util.List;

public class RewardVideoAdController extends AdAdapterBase implements ActivityAdListener {
    public KsRewardVideoAd rewardVideoAd;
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
        rewardVideoAd = null;

        KsScene scene = new KsScene.Builder(Long.parseLong(adUnitId))
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.log(Strings.decode(""), Strings.decode(""));
                RewardVideoAdController.this.onError(msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    Logger.log(Strings.decode(""), Strings.decode(""));
                    bindAd();
                } else {
                    RewardVideoAdController.this.onError(Strings.decode(""));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                Logger.log(Strings.decode(""), Strings.decode("") + adNumber);
            }

            public final void bindAd() {
                if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
                    RewardVideoAdController.this.onError(Strings.decode(""));
                    return;
                }

                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        handleClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        reportClose();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        RewardVideoAdController.this.onError(Strings.decode(""));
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
                    public void onRewardVerify() {
                    }
                });
                onLoaded(rewardVideoAd);
            }
        });
    }

    @Override
    public void onActivityReady(final Activity activity) {
        if (!(adObject instanceof KsRewardVideoAd) || !isValid() || status != 3) {
            SceneStatistics.AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName())
                    .addKeyValue(Strings.decode(""), String.valueOf(status))
                    .addKeyValue(Strings.decode(""), Strings.decode(""))
                    .statistic(Strings.decode(""));
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SceneStatistics.AdStatisticBuilder.newInstance(statBuilder).addSdkName(getSdkName())
                        .addKeyValue(Strings.decode(""), Strings.decode(""))
                        .statistic(Strings.decode(""));
                ((KsRewardVideoAd) adObject).showRewardVideoAd(activity, null);
                shown = true;
            }
        });
    }

    // Reports the play duration; -1 means playback never started.
    public final void reportDuration() {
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
        if (adObject instanceof KsRewardVideoAd) {
            ((KsRewardVideoAd) adObject).setRewardAdInteractionListener(null);
        }
        reportDuration();
    }

    @Override
    public String getSdkName() {
        return Strings.decode("");
    }

    @Override
    public int getAdType() {
        return 130;
    }
}
