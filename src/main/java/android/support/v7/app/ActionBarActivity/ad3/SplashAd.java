/*
 * Loads a Pangle splash ad into a given container as one source of the BaseAd waterfall. loadAd
 * first checks that the SDKs are started and that ads are enabled. It then lets BaseAd record the
 * unit and start its timer, and requests a 1080x1920 splash with the same timeout. Once the splash
 * arrives, click, show, skip and time-over are routed to BaseAd's report hooks. onSplashRendered
 * runs before the view is swapped into the container, and onSplashReady after.
 */
package android.support.v7.app.ActionBarActivity.ad3;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.admodel.BaseAd;
import android.support.v7.app.ActionBarActivity.remoteconfig.ConfigManager;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏广告封装类
 */

public class SplashAd extends BaseAd {

    /**
     * The application context, so the source keeps no reference to an activity.
     */
    public Context context;

    public int interactionType;

    public SplashAd(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getSdkName() {
        return Strings.decode("");
    }

    @Override
    public void loadAd(String codeId, long timeout, final ViewGroup container) {
        // Both checks run before super.loadAd, so no request stat or timer is started for them.
        if (!isAdAvailable()) {
            reportError(Strings.decode(""));
            return;
        } else if (!ConfigManager.getInstance().isAdEnabled()) { // 判断广告是否被关闭
            reportError(Strings.decode(""));
            return;
        }

        // Must run before the SDK request, so the unit and the timer exist before any callback
        // arrives.
        super.loadAd(codeId, timeout, container);

        // 准备请求广告数据
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(context);
        // The (int) cast keeps only the low 32 bits of a timeout above Integer.MAX_VALUE.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                reportError(s);
            }

            @Override
            public void onTimeout() {
                // Whichever comes first, this SDK timeout or BaseAd's own timer, is passed on; the
                // later one finds ended set and is dropped.
                reportError(Strings.decode(""));
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ttSplashAd) {
                View splashView = ttSplashAd.getSplashView();
                // With no view or no container nothing is reported, and the BaseAd timer, if it
                // was set, reports the failure later.
                if (splashView != null && container != null) {
                    // 设置SplashView的交互监听器
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            reportClick();
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            reportShow();
                        }

                        @Override
                        public void onAdSkip() {
                            // Skip and time-over both end the splash the same way.
                            SplashAd.this.reportEnd();
                        }

                        @Override
                        public void onAdTimeOver() {
                            SplashAd.this.reportEnd();
                        }
                    });
                    // Saved for getActionType, which reportShow logs.
                    interactionType = ttSplashAd.getInteractionType();
                    if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
                    // Stops the timer before the view goes in, so a late timeout cannot fail a
                    // splash that is on screen.
                    onSplashRendered();
                    // Clears whatever the container held before, so the splash is its only child.
                    container.removeAllViews();
                    container.addView(splashView);
                    onSplashReady();
                }
            }
        }, (int) timeout);
    }

    @Override
    public int getActionType() {
        // 0 until a splash has loaded.
        return interactionType;
    }

}
