/*
 * Holds one inflated NativeAdView and prepares it for display. The constructor inflates the layout
 * without attaching it. inflateAd then reads the third-party ad from the view and stores it in ad.
 * Depending on the ad's type, it wraps the view in a container, wires a dislike view, attaches a
 * splash view, or applies elevation, and returns the view to show. getDetachedAdView removes that
 * view from any parent, and the resume, pause and destroy calls are forwarded to the ad view.
 */
package android.support.v7.app.ActionBarActivity.view;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity.ad3.FeedAd;
import android.support.v7.app.ActionBarActivity.adholder.NativeUnifiedAdHolder;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.app.AppContext;
import android.support.v7.app.ActionBarActivity.kwad.SplashAdController;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ui.NativeAdView;

/**
 * 广告位持有类
 */
public class AdViewHolder {
    @Deprecated
    public static AdViewHolder create(LayoutInflater inflater, @LayoutRes int layoutResID, @Nullable ViewGroup root) {
        return new AdViewHolder(inflater, layoutResID, root);
    }


    /**
     * Set in the constructor; the layout's root must be a NativeAdView, otherwise the cast throws
     * ClassCastException.
     */
    public NativeAdView adView;

    /**
     * Filled by inflateAd; until then it is null and the source and SDK getters return an empty
     * string.
     */
    public AdAdapterBase ad;

    /**
     * The view last chosen by inflateAd, which may be a wrapping container rather than adView
     * itself.
     */
    public View view;
    /**
     * Used only when positive and when no type-specific branch in inflateAd matched; the default
     * of -1 leaves elevation untouched.
     */
    public float elevation = -1f;

    public AdViewHolder(LayoutInflater inflater, @LayoutRes int layoutResID, @Nullable ViewGroup root) {
        // A non-null root only supplies layout params; the ad view is not attached to it.
        adView = (NativeAdView) inflater.inflate(layoutResID, root, false);
    }

    public String getAdSource() {
        return ad != null ? ad.getAdSource() : "";
    }

    public String getSdkName() {
        return ad != null ? ad.getSdkName() : "";
    }

    public int getInteractionType() {
        // Falls back to 1 when there is no ad view.
        return adView != null ? adView.getInteractionType() : 1;
    }

    public void destroy() {
        // Once view is cleared, setBackgroundResource does nothing until inflateAd runs again.
        resetView();
        if (adView != null) {
            adView.releaseImages();
        }

    }

    public void onAdResume() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public void onAdPause() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void resetView() {
        view = null;
    }

    @NonNull
    public NativeAdView getAdView() {
        return adView;
    }

    public boolean handleIntent(@NonNull Intent intent) {
        if (null == adView) {
            return false;
        }
        if (null == intent) {
            return false;
        }
        // Both null checks return false before loadAd is reached; otherwise loadAd's own result is
        // passed back.
        return adView.loadAd(intent);

    }

    /**
     * Returns the ad view removed from its current parent.
     */
    @NonNull
    public View getDetachedAdView() {
        return getDetachedAdView(false, false);
    }

    @NonNull
    public View getDetachedAdView(boolean splashAd, boolean notClearHolder) {
        View adView = inflateAd(splashAd, notClearHolder);
        ViewParent parent = adView.getParent();
        // Removing the view lets the caller add it to a new parent, since Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        return adView;
    }

    @NonNull
    public final View inflateAd(boolean splashAd, boolean notClearHolder) {
        resetView();
        view = adView;
        // ad is overwritten on every call with whatever the ad view currently holds.
        ad = this.adView.getThirdPartyAd();
        if (ad instanceof NativeUnifiedAdHolder) {
            // For this type the returned view is the container, so getDetachedAdView detaches the
            // container rather than adView.
            view = ((NativeUnifiedAdHolder) ad).wrapInContainer(adView);
        } else if (ad instanceof FeedAd) {

            FeedAd feedAd = (FeedAd) ad;
            feedAd.setupDislike(adView, adView.getAdDislikeView());
        } else if (ad instanceof SplashAdController) {
            ((SplashAdController) ad).attachSplashView();
        } else if (elevation > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation exists only from API 21 (Lollipop), so older devices skip it.
            adView.setElevation(elevation);
        }
        return view;
    }


    public void setBackgroundResource(@DrawableRes int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static AdViewHolder create(@LayoutRes int layoutResID, @Nullable ViewGroup root) {
        // Inflates with the context from AppContext rather than with a caller-supplied inflater.
        LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
        return new AdViewHolder(inflater, layoutResID, root);
    }
}
