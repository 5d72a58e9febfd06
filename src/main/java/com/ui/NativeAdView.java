/*
 * Frame layout that fills itself from the ad cache. loadAd resolves the intent's key to an
 * AdAdapterBase, adds whatever views that adapter offers through addAdView, and remembers it for
 * getThirdPartyAd and getInteractionType. releaseImages walks the child tree and drops image
 * drawables.
 */
package com.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity.admodel.ActivityAdListener;
import android.support.v7.app.ActionBarActivity.admodel.ViewProvider;
import android.support.v7.app.ActionBarActivity.adlaunch.AdCacheManager;
import android.support.v7.app.ActionBarActivity.adwrap.AdAdapterBase;
import android.support.v7.app.ActionBarActivity.adwrap.ItemLoader;
import android.support.v7.app.ActionBarActivity.api.NativeAdData;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellaria.clean.R;

import java.util.ArrayList;

/**
 * The view that hosts one cached ad: loadAd takes the ad named by the intent's "key" from AdCacheManager and puts
 * its view in here.
 */
public class NativeAdView extends FrameLayout {
    private AdAdapterBase ad;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An ItemLoader entry is first unwrapped to its result. A missing key, a null result or any
     * value that is not an AdAdapterBase returns false, adds nothing and leaves ad unchanged.
     */
    public boolean loadAd(Intent intent) {
        Object cached = AdCacheManager.getInstance().get(intent.getStringExtra("key"));
        if (cached instanceof ItemLoader) {
            cached = ((ItemLoader) cached).getResult();
        }
        if (!(cached instanceof AdAdapterBase)) {
            return false;
        }
        AdAdapterBase adapter = (AdAdapterBase) cached;
        if (adapter instanceof ViewProvider) {
            addAdView(((ViewProvider) adapter).getView());
        }
        // An adapter that is both a ViewProvider and a NativeAdData gets both views. Each goes in
        // at index 0, so the later NativeAdData view is drawn beneath the first one.
        if (adapter instanceof NativeAdData) {
            addAdView(((NativeAdData) adapter).getAdView());
            adapter.registerViews(this, this, new ArrayList<View>());
        }
        if (adapter instanceof ActivityAdListener && getContext() instanceof Activity) {
            ((ActivityAdListener) adapter).onActivityReady((Activity) getContext());
        }
        ad = adapter;
        return true;
    }

    /**
     * A null view is skipped. A view still inside another parent is detached first, because
     * addView throws when the child already has a parent.
     */
    private void addAdView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0);
    }

    public AdAdapterBase getThirdPartyAd() {
        return ad;
    }

    public View getAdDislikeView() {
        return findViewById(R.id.ad_dislike);
    }

    /**
     * Falls back to 1 while no ad has been loaded.
     */
    public int getInteractionType() {
        return ad != null ? ad.getInteractionType() : 1;
    }

    public void releaseImages() {
        releaseImages(this);
    }

    /**
     * Depth-first over all descendants: image views lose their drawable, other groups are searched
     * recursively, and plain views are left alone.
     */
    private static void releaseImages(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            } else if (child instanceof ViewGroup) {
                releaseImages((ViewGroup) child);
            }
        }
    }

    /** No served ad object can pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }
}
