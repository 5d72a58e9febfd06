/*
 * Base splash screen that reads its launch extras, decides whether to hand off, close or show, and
 * then loads a splash ad into a container view. onCreate bumps a show count kept in preferences
 * and stamps the request time before loading. The loader is only built later, inside a DelayedTask
 * given to AdLoader.loadAd, so splashAd may still be null in the lifecycle callbacks. Time spent
 * resumed is summed between onResume and onPause and reported on destroy when this activity was
 * its task's root, and a static listener is told when the ad shows.
 */
package com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.ads.AdLoader;
import android.support.v7.app.ActionBarActivity.sdk.AppConfigCenter;
import android.support.v7.app.ActionBarActivity.util.DelayedTask;
import android.support.v7.app.ActionBarActivity.util.PrefsHelper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zentetec.common.app.BaseActivity;
import com.ellaria.clean.R;
import com.zentetec.common.util.SceneStatistics;

/**
 * Splash screen that hosts an ad. Subclasses supply onSplashFinish(), which runs instead of the splash for
 * styled launches without the new-splash flag.
 */
public abstract class BaseSplashAdActivity extends BaseActivity
        implements AdLoader.AdListener {

    /**
     * Static, so every instance shares it; onDestroy sets it back to null, so it has to be set
     * again before each splash.
     */
    public static AdShowListener adShowListener;
    /**
     * Both are 5000 ms; splashTimeout goes to AdLoader as it is, defaultTimeout passes through
     * AdLoader.resolveTimeout first.
     */
    public static long splashTimeout = 5*1000;
    public static long defaultTimeout = 5*1000;
    /**
     * 要显示的广告id
     */
    private  String adId;

    private  String entrance;

    private int splashStyle;

    /**
     * One more than the stored count, e.g. a stored 3 gives 4, which is saved back and passed to
     * the loader.
     */
    private int showCount;
    /**
     * 广告父控件
     */
    private FrameLayout adContainer;
    /**
     * 广告加载器
     */
    private AdLoader splashAd;

    /**
     * Milliseconds the page has been resumed, summed over each resume-to-pause interval.
     */
    private long pageShowTime;

    private long resumeTime;

    private boolean resumed;
    /**
     * Captured in onCreate and checked again in onDestroy to decide whether the show time is
     * reported.
     */
    private boolean isRootTask;

    public abstract void onSplashFinish();

    @Override
    public void onSplashEnd() {
        onSplashFinish();
    }

    @Override
    public void onLoadFailed() {
    }

    protected boolean shouldShowAd() {
        return true;
    }

    protected long getDelay() {
        return 0;
    }

    @Override
    public void onAdShow() {
        if (adShowListener != null) {
            adShowListener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onProgress(long millisUntilDone) {

    }

    protected String[] getCustomParams() {
        return null;
    }

    /**
     * Any value of zero or less makes onCreate use the default splash layout.
     */
    protected  int getLayoutResId() {
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRootTask = isTaskRoot();

        boolean isNewSplash = false;

        final Intent intent = getIntent();
        if (intent != null) {
            isNewSplash = intent.getBooleanExtra("Key_n_s_s", false);
            adId = intent.getStringExtra("Key_s_ID");
            entrance = intent.getStringExtra("Key_s_entrance");
            splashStyle = intent.getIntExtra("Key_s_s_style", 0);
        }

        // A styled launch that is not marked as a new splash hands straight to onSplashFinish(). It skips the
        // layout, the show count and the ad.
        if ((!isNewSplash && splashStyle != 0)) {
            this.onSplashFinish();
            return;
        }

        // Opened inside another task without the new-splash flag, the activity closes at once.
        if (!isRootTask && !isNewSplash) {
            finish();
            return;
        }

        if(TextUtils.isEmpty(entrance)){
            entrance = "openappad";
        }

        // The window feature has to be requested before setContentView, which otherwise throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int layout = getLayoutResId();
        if (layout <= 0) {
            layout = R.layout.commercialize_ad_activity_default_splash;
        }
        this.setContentView(layout);

        // findViews runs before the ad is loaded because the loader is handed adContainer.
        showCount = getSplashShowCount() + 1;
        findViews();
        saveSplashShowCount(showCount);

        if (shouldShowAd()) {
            recordShowAndLoad();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only these fields are refreshed; the new-splash flag is not read again and nothing here
        // reloads the ad.
        super.onNewIntent(intent);
        if (intent != null) {
            adId = intent.getStringExtra("Key_s_ID");
            entrance = intent.getStringExtra("Key_s_entrance");
            splashStyle = intent.getIntExtra("Key_s_s_style", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (splashAd != null) {
            splashAd.pause();
        }
        // E.g. resumed at 1000 and paused at 4000 adds 3000 ms.
        pageShowTime += System.currentTimeMillis() - resumeTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (splashAd != null) {
            splashAd.resume();
        }
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        if (isRootTask) {
            SceneStatistics.report("flashShow", "pageShowtime", String.valueOf(pageShowTime));
        }
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        adShowListener = null;
    }

    /**
     * 创建闪屏广告
     */
    protected void createSplashAd() {
        DelayedTask task = new DelayedTask(1) {

            @Override
            public void run() {
                splashAd = new AdLoader(BaseSplashAdActivity.this,
                        splashTimeout,
                        AdLoader.resolveTimeout(defaultTimeout),
                        getDelay(),
                        showCount,
                        adContainer,
                        BaseSplashAdActivity.this,
                        adId,
                        entrance,
                        getCustomParams());

                // The ad object is built later, inside the task. If onResume already ran, it could
                // not call resume(), so it is called here instead.
                if (isResumed(BaseSplashAdActivity.this)) {
                    splashAd.resume();
                }
            }
        };
        AdLoader.loadAd(task);
    }

    /**
     * Static accessors that read the private fields of the given activity.
     */
    static boolean isResumed(BaseSplashAdActivity activity) {
        return activity.resumed;
    }

    static int getShowCount(BaseSplashAdActivity activity) {
        return activity.showCount;
    }

    static String getAdId(BaseSplashAdActivity activity) {
        return activity.adId;
    }
    static String getEntrance(BaseSplashAdActivity activity) {
        return activity.entrance;
    }

    /**
     * 取消闪屏
     */
    protected void cancelSplashAd() {
        // Has no effect while the loader has not been built yet.
        if (splashAd != null) {
            splashAd.setFinished(true);
        }
    }

    /**
     * Copies the splash style into an outgoing intent; a nonzero style also makes it start in a
     * new task and clear the activities above its target.
     */
    public void addStyleExtras(Intent intent) {
        intent.putExtra("Key_s_s_style", splashStyle);/*增加了是不是从新任务中过来的标志*/
        if(splashStyle !=0){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * Read from the default preferences under sp_splash_show_count, 0 if never saved.
     */
    public int getSplashShowCount() {
        return PrefsHelper.getDefault().getInt("sp_splash_show_count", 0);
    }

    private void saveSplashShowCount(int count) {
        PrefsHelper.getDefault().putInt("sp_splash_show_count", count);
    }

    /**
     * 调用loadad之前一定要调用这个
     */
    protected void recordShowAndLoad() {
        // The request time is stamped before the load starts.
        AppConfigCenter.getInstance().setSplashRequestTime(System.currentTimeMillis());
        loadAd();
    }

    protected void loadAd() {
        createSplashAd();
    }

    /**
     * A layout from getLayoutResId needs a view with this id, or adContainer is null when handed
     * to the loader.
     */
    protected void findViews() {
        adContainer = findViewById(R.id.fl_splash_ad_container);
    }

    public interface AdShowListener {
        void onAdShow();
    }
}
