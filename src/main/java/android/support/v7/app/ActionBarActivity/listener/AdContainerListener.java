/*
 * Implemented by a view that supplies the group an ad is placed in and reacts when that ad closes.
 */
package android.support.v7.app.ActionBarActivity.listener;

import android.view.ViewGroup;

/**
 * The view of an ad-slot presenter (AdProviderPresenter): where its ad goes and what happens when it closes.
 */
public interface AdContainerListener {

    ViewGroup getAdContainerView();

    void onAdClose();
}
