/*
 * Only sourceId and layoutRes reach the intent. skipAd, index, position, enabled and
 * statisticBuilder are stored by the builder but never read here.
 */
package android.support.v7.app.ActionBarActivity.adlaunch;

import android.app.Activity;
import android.content.Intent;

import com.zentetec.common.util.SceneStatistics;

/**
 * Starts an ad host activity for a cached ad. The host reads only the extras "key" (the ad's cache key) and
 * "layout" (the layout to show it in).
 */
public class AdLaunchIntents {
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_LAYOUT = "layout";

    public static class AdLaunchBuilder {
        public Activity activity;
        public Class<? extends Activity> host;
        public String sourceId;
        public int layoutRes;
        public boolean skipAd;
        public int index;
        public int position;
        public boolean enabled;
        public SceneStatistics.AdStatisticBuilder statisticBuilder;

        public AdLaunchBuilder(Activity activity, Class<? extends Activity> host) {
            this.activity = activity;
            this.host = host;
        }

        public AdLaunchBuilder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public AdLaunchBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public AdLaunchBuilder setSkipAd(boolean skipAd) {
            this.skipAd = skipAd;
            return this;
        }

        public AdLaunchBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public AdLaunchBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public AdLaunchBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdLaunchBuilder setStatisticBuilder(SceneStatistics.AdStatisticBuilder statisticBuilder) {
            this.statisticBuilder = statisticBuilder;
            return this;
        }

        /** Starts the host for the ad; false without an ad or an activity. */
        public boolean show(Object ad) {
            // The ad is only checked for null and never put into the intent; the host finds it
            // through the key.
            if (ad == null || activity == null) {
                return false;
            }
            // Started from an activity, so no new-task flag is needed. An unset layoutRes sends 0,
            // and an unset sourceId sends a null key.
            activity.startActivity(new Intent(activity, host)
                    .putExtra(EXTRA_KEY, sourceId)
                    .putExtra(EXTRA_LAYOUT, layoutRes));
            return true;
        }
    }
}
