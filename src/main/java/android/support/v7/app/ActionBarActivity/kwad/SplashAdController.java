package android.support.v7.app.ActionBarActivity.kwad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.admodel.ViewProvider;
import android.support.v7.app.ActionBarActivity.log.Logger;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ellaria.clean.R;
import com.zentetec.common.utils.thread.ThreadPool;

public class SplashAdController extends AdAdapterBase implements ViewProvider {
    public Context context;

    public SplashAdController(Context context) {
        this.context = context;
    }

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

        KsScene scene = new KsScene.Builder(Long.parseLong(adUnitId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                SplashAdController.this.onError(msg);
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        handleClick();
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        SplashAdController.this.onError(msg);
                    }

                    @Override
                    public void onAdShowStart() {
                        handleShow();
                    }

                    @Override
                    public void onAdShowEnd() {
                        finishActivity();
                    }

                    @Override
                    public void onSkippedAd() {
                        finishActivity();
                    }
                });
                onLoaded(fragment);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Logger.log(Strings.decode(""), Strings.decode("") + adNumber);
            }
        });
    }


    public void attachSplashView() {
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof FragmentActivity)) {
                    return;
                }
                if (((FragmentActivity) context).isFinishing()) {
                    return;
                }
                View root = ((FragmentActivity) context).findViewById(R.id.ad_splash_layout);
                if (root == null) {
                    return;
                }
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.ad_splash_layout, (Fragment) adObject).commitAllowingStateLoss();
            }
        }, 300);
    }

    public final void finishActivity() {
        if (adObject instanceof Fragment) {
            Activity activity = ((Fragment) adObject).getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void release(Object adObject) {
        reportClose();
        if (this.adObject instanceof Fragment) {
            FragmentActivity activity = ((Fragment) this.adObject).getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().beginTransaction().hide((Fragment) this.adObject).commitAllowingStateLoss();
            }
        }
        context = null;
    }

    @Override
    public String getSdkName() {
        return Strings.decode("");
    }

    @Override
    public int getAdType() {
        return 132;
    }

    @Override
    public View getView() {
        if (adObject instanceof Fragment) {
            FrameLayout container = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            container.setLayoutParams(lp);
            container.setId(R.id.ad_splash_layout);
            return container;
        }
        return null;
    }
}
