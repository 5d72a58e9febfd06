/*
 * Empty contract: its nested Presenter interface declares no methods.
 */
package com.weldatec.clean.mvp.contract;

/**
 * Contract of the interstitial presenter (FullscreenAdProviderPresenter); nothing calls through it.
 */
public interface IFullscreenAdProviderContract {

    interface Presenter {
    }
}
