/*
 * Shows the WX storage page. It scans WxFileStore on a worker thread, then fills in the total and
 * three rows (junk, useless cache, chat images) on the main thread. The scanning flag is set by
 * scan() and cleared by its UI callback, and while it is set, cleaning and size refreshes are
 * blocked. Tapping the images row opens WXImagesFragment, and the event posted when that page
 * closes redraws the sizes here. Cleaning runs cleanJunk on a worker and then replaces this page
 * with FinishCleanFragment; a missing storage permission shows rlPermissionLayout, and onResume
 * rescans once the permission appears.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.Manifest;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.lb.WxFileStore;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.ta.ImagesChangedEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.weldatec.clean.widget.SpreadItem;
import com.zentetec.common.utils.thread.ThreadPool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WeChat clean: junk and useless cache are cleaned with one tap; chat images are picked on their
 * own page. Views are bound by WXCleanerFragment_ViewBinding.
 */
public class WXCleanerFragment extends BaseMvpFragment {

    public TextView mTvAllTotalSize;
    public TextView mTvAllUnit;
    public TextView mTvScan;
    public TextView mTvSelectedSize;
    public TextView tvClean;
    public TextView mTvRW;
    public TextView mTvUserSituation;
    public TextView tvWxCleanTips;
    public SpreadItem mViewSafeJunk;
    public SpreadItem mViewUselessCache;
    public SpreadItem mViewChatImages;
    public ProgressBar cleanProgress;
    public RelativeLayout rlPermissionLayout;
    public RelativeLayout rlBtn;
    public ImageView imgClose2;
    public ConstraintLayout mTopBg;

    /**
     * True from the moment scan() starts until its main-thread callback runs; while it is true,
     * onClearClicked and onImagesChanged do nothing.
     */
    private boolean scanning;
    /**
     * Holds the permission state from the last check, so onResume can tell the first resume after
     * a grant from later ones and rescan only once.
     */
    private boolean hadPermission;

    public static WXCleanerFragment newInstance() {
        return new WXCleanerFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wx_cleaner;
    }

    @Override
    public void initView(View view) {
        mViewSafeJunk.setTitle(getString(R.string.wx_junk_files));
        mViewUselessCache.setTitle(getString(R.string.wx_useless_cache));
        mViewChatImages.setTitle(getString(R.string.wx_chat_images));
        mViewChatImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseMvpActivity) getActivity()).showFragment(WXCleanerFragment.this, WXImagesFragment.newInstance());
            }
        });
        hadPermission = PermissionHelper.hasStoragePermission(getContext());
        rlPermissionLayout.setVisibility(hadPermission ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewsBound(View view) {
        scan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the change from denied to granted matters. For example, the user grants in the
        // system dialog opened by onPermissionRequest, and the next resume hides the banner and
        // scans again; later resumes see hadPermission already true and skip.
        if (!hadPermission && PermissionHelper.hasStoragePermission(getContext())) {
            hadPermission = true;
            rlPermissionLayout.setVisibility(View.GONE);
            scan();
        }
    }

    private void scan() {
        scanning = true;
        mTvScan.setText(R.string.scanning);
        // The scan runs off the main thread, and its results are read back in showSizes through
        // the same WxFileStore instance.
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                WxFileStore.getInstance().scan();
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be gone by the time the scan ends; then no view is touched
                        // and scanning stays true.
                        if (getView() == null) {
                            return;
                        }
                        scanning = false;
                        showSizes();
                        mTvScan.setText(R.string.scan_done);
                        cleanProgress.setProgress(100);
                        tvClean.setText(R.string.clean_one_key);
                    }
                });
            }
        });
    }

    private void showSizes() {
        long junk = WxFileStore.getInstance().getJunkSize();
        long cache = WxFileStore.getInstance().getCacheSize();
        long images = WxFileStore.getInstance().getImageSize();
        String total = FileSizeFormatter.format(junk + cache + images);
        // Splits the formatted total into number and unit: KB, MB and GB take two characters, any
        // other ending takes one. For example, "12.3MB" has length 6, so unit is 4, giving "12.3"
        // and "MB"; "512B" gives "512" and "B".
        int unit = total.length() - (total.endsWith("KB") || total.endsWith("MB") || total.endsWith("GB") ? 2 : 1);
        mTvAllTotalSize.setText(total.substring(0, unit));
        mTvAllUnit.setText(total.substring(unit));
        mViewSafeJunk.setSize(FileSizeFormatter.format(junk));
        mViewUselessCache.setSize(FileSizeFormatter.format(cache));
        mViewChatImages.setSize(FileSizeFormatter.format(images));
        mTvUserSituation.setText(getString(R.string.wx_used, total));
        // Only junk plus cache count as selected; the chat image size is shown but not included in
        // this figure.
        mTvSelectedSize.setText(getString(R.string.selected_size, FileSizeFormatter.format(junk + cache)));
    }

    public void onClearClicked() {
        if (scanning) {
            return;
        }
        // Read before cleanJunk runs, so it reflects what the last scan found. The same value is
        // formatted for the finish page and compared with zero for its last argument.
        final long selected = WxFileStore.getInstance().getJunkSize() + WxFileStore.getInstance().getCacheSize();
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                WxFileStore.getInstance().cleanJunk();
                AppSettings.setHadCleanWx(true);
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FragmentActivity activity = getActivity();
                        // The clean may finish after the user has left, so the replace happens
                        // only while this fragment is still added to a BaseMvpActivity.
                        if (activity instanceof BaseMvpActivity && isAdded()) {
                            ((BaseMvpActivity) activity).replaceFragment(WXCleanerFragment.this,
                                    FinishCleanFragment.newInstance(FileSizeFormatter.format(selected), "wxClean", selected == 0));
                        }
                    }
                });
            }
        });
    }

    public void onPermissionCloseClicked(View view) {
        rlPermissionLayout.setVisibility(View.GONE);
    }

    public void onPermissionRequest(View view) {
        PermissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, getActivity());
    }

    public void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /** The images page posts this when it closes; a deletion there changes the image size. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagesChanged(ImagesChangedEvent event) {
        // Skipped during a scan, because the scan's own callback redraws the sizes when it ends;
        // also skipped when the view is gone.
        if (getView() != null && !scanning) {
            showSizes();
        }
    }
}
