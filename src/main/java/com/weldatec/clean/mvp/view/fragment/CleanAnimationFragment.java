/*
 * Spins an image endlessly while a background thread deletes the selected images from WxFileStore
 * and sets the had-clean flag in AppSettings. Back on the UI thread, the fragment replaces itself
 * with a FinishCleanFragment showing the formatted size, with wxClean as the source. newInstance
 * stores entrance and size as arguments, and only size is read here.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.lb.WxFileStore;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Spins while the selected WeChat images are deleted, then hands on to the result page.
 */
public class CleanAnimationFragment extends BaseMvpFragment {

    private ObjectAnimator animator;

    public static CleanAnimationFragment newInstance(String entrance, long size) {
        CleanAnimationFragment fragment = new CleanAnimationFragment();
        Bundle args = new Bundle();
        args.putString("entrance", entrance);
        args.putLong("size", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean_animation;
    }

    @Override
    public void initView(View view) {
        // Final so both runnables can format it again for the result page.
        final long size = getArguments().getLong("size");
        ((TextView) view.findViewById(R.id.tv_clean_text)).setText(getString(R.string.cleaning_size, FileSizeFormatter.format(size)));
        animator = ObjectAnimator.ofFloat(view.findViewById(R.id.iv_clean_anim), "rotation", 0f, 360f);
        // One turn per 1000 ms, with a linear interpolator and infinite repeats, gives a steady
        // spin that never stops on its own, so onDestroyView cancels it.
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                WxFileStore.getInstance().deleteSelectedImages();
                AppSettings.setHadCleanWx(true);
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragmentActivity activity = getActivity();
                        // The replacement is skipped when the host is gone, is not a
                        // BaseMvpActivity, or the fragment is no longer added, for example after
                        // the user left during deletion. The deletion and the flag are still done.
                        if (activity instanceof BaseMvpActivity && isAdded()) {
                            ((BaseMvpActivity) activity).replaceFragment(CleanAnimationFragment.this,
                                    FinishCleanFragment.newInstance(FileSizeFormatter.format(size), "wxClean", false));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        animator.cancel();
        super.onDestroyView();
    }
}
