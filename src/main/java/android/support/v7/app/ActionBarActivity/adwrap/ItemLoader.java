/*
 * Tries ad sources one after another, in the order a remote configuration lists them under this
 * loader's name, until one loads. registerItems maps each source by its SDK name, and start
 * fetches the configured settings. advance then takes the next setting and either skips it with a
 * logged reason or tells the matching source to load its value. A reported error adds to the log
 * and moves on, and when the settings run out the listener gets onAdError with the whole log.
 * Other callbacks pass through to the listener, and onAdLoaded(source) records the source that
 * getResult returns.
 */
package android.support.v7.app.ActionBarActivity.adwrap;

import android.content.Context;
import android.support.v7.app.ActionBarActivity.admodel.AdListener;
import android.support.v7.app.ActionBarActivity.admodel.AdSourceInfo;
import android.support.v7.app.ActionBarActivity.analytics.AnalyticsTracker;
import android.support.v7.app.ActionBarActivity.remoteconfig.ConfigManager;
import android.support.v7.app.ActionBarActivity.sdk.Strings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ItemLoader implements AdListener {
    /**
     * Reasons for each skipped or failed setting; every start replaces it with an empty one.
     */
    public StringBuilder log = new StringBuilder();
    /**
     * Setting values to skip, compared against the value and not the name.
     */
    public List<String> excludedIds;
    /**
     * Settings not yet tried; null before start and after reset, which makes advance end the run
     * at once.
     */
    public Iterator<ConfigManager.Setting> pending;
    public String name;
    public String tag;
    /**
     * Sources keyed by getSdkName; a later source with the same name replaces the earlier one.
     */
    public HashMap<String, AdSourceInfo> entries = new HashMap<>();
    public AdListener listener;
    /**
     * Last source that reported onAdLoaded(source); neither start nor reset clears it.
     */
    public AdSourceInfo current;

    public ItemLoader() {
    }

    @Override
    public void onAdClicked(AdSourceInfo adSourceInfo) {
        if (listener != null) listener.onAdClicked(adSourceInfo);
    }

    @Override
    public void onAdError(AdSourceInfo adSourceInfo, String s) {
        // An error from the source being tried counts as a failed setting, so the listener is not
        // told; the loader logs it and falls through to the next setting.
        appendError(s);
    }

    /**
     * The context is only checked for null and is not kept; name selects which configured settings
     * start reads.
     */
    public ItemLoader(Context context, String name) {
        if(context == null ) throw new IllegalArgumentException(Strings.decode(""));
        this.name = name;
    }

    /**
     * A null array, an empty array and null elements are ignored; returning this lets calls be
     * chained.
     */
    public ItemLoader registerItems(AdSourceInfo[] ads) {
        if(ads != null && ads.length>0){
            for (int i = 0; i < ads.length; i++) {
                AdSourceInfo adSourceInfo = ads[i];
                if(adSourceInfo!=null) entries.put(adSourceInfo.getSdkName(), adSourceInfo);
            }
        }
        return this;
    }

    /**
     * excludeFilter must not be null, because copying it throws NullPointerException. The copy
     * keeps later changes to the caller's list out of this run.
     */
    public void start(List<String> excludeFilter) {
        log = new StringBuilder();
        pending = ConfigManager.getInstance().iterateEntries(name);
        excludedIds = new ArrayList<>(excludeFilter);
        AnalyticsTracker.getInstance().recordTiming(tag, name);
        advance();
    }

    public void startEmpty() {
        start(new ArrayList<String>());
    }


    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Null until some source reports onAdLoaded(source).
     */
    public Object getResult() {
        return current;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onAdLoaded() {
        if(listener != null)listener.onAdLoaded();
    }

    @Override
    public void onAdRewarded(AdSourceInfo adSourceInfo) {
        if(listener != null)listener.onAdRewarded(adSourceInfo);
    }

    @Override
    public void onAdExpired() {
        if(listener != null)listener.onAdExpired();
    }

    @Override
    public void onAdClosed() {
        if(listener != null)listener.onAdClosed();
    }

    // Moves on to the next configured source; once none is left, reports the collected errors.
    public final synchronized void advance() {
        // With no iterator or no settings left, the run ends and the listener gets current, which
        // may be null or left from an earlier run, along with the log.
        if (pending == null || !pending.hasNext()) {
            if (listener != null) listener.onAdError(current, log.toString());
            return;
        }
        ConfigManager.Setting next = pending.next();
        // Each failed check below goes through appendError, which calls advance again, so one call
        // walks past every unusable setting until a source is asked to load or the list ends.
        if (next == null) {
            appendError(Strings.decode(""));
            return;
        }
        String field = next.getName();
        if (TextUtils.isEmpty(field)) {
            appendError(Strings.decode(""));
            return;
        }
        String value = next.getValue();
        if (TextUtils.isEmpty(value)) {
            appendError(field + Strings.decode(""));
            return;
        }
        // Example: if the excluded list holds "a1" and this setting's value is "a1", the setting
        // is logged and skipped whatever its name.
        if (excludedIds.contains(value)) {
            appendError(next.getName() + Strings.decode(""));
            return;
        }
        final AdSourceInfo source = entries.get(field);
        // The weight is passed to the source as text. After load, advance returns and waits for
        // that source's callback: onAdError resumes the walk, while a successful load ends it.
        if (source != null) {
            source.setAdSource(String.valueOf(next.getWeight()));
            source.load(value);
        } else {
            appendError(field + Strings.decode(""));
        }
    }

    @Override
    public void onRenderSuccess() {
        if (listener != null) listener.onRenderSuccess();
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) listener.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) listener.onVideoComplete();
    }

    @Override
    public void onAdRequested(AdSourceInfo adSourceInfo) {
        if (listener != null) listener.onAdRequested(adSourceInfo);
    }

    @Override
    public void onAdLoaded(AdSourceInfo adSourceInfo) {
        this.current = adSourceInfo;
        if (listener != null) listener.onAdLoaded(adSourceInfo);
    }


    @Override
    public void onAdImpression(AdSourceInfo adSourceInfo) {
        if (listener != null) listener.onAdImpression(adSourceInfo);
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) listener.onAdDismissed();
    }


    /**
     * Appends the reason and then a further decoded string before moving on. This method is not
     * synchronized itself, but advance takes the lock, and Java locks are reentrant.
     */
    public final void appendError(String reason) {
        log.append(reason).append(Strings.decode(""));
        advance();
    }

    /**
     * Drops the listener, the remaining settings and the registered sources, but keeps current and
     * the log. A later advance with no listener ends silently.
     */
    public void reset() {
        listener = null;
        pending = null;
        entries.clear();
    }


}
