/*
 * Scans six junk groups with one presenter, shows each group's figure and their total, and cleans
 * through a second presenter, then replaces itself with the result page. addPresenters stores both
 * presenters in fields, initView wires the back and clean buttons, and onViewsBound starts the
 * scan. It then reads the groups on a pool thread and posts the view updates to the UI thread.
 * That posted task writes scanned and total: scanned stops later progress callbacks from
 * overwriting the done text, and total becomes the result page's text and its cleaned flag.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.CacheCleanPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.CacheScanPresenterV2;
import android.support.v7.app.ActionBarActivity.contract.CacheCleanView;
import android.support.v7.app.ActionBarActivity.contract.CacheScanV2View;
import android.support.v7.app.ActionBarActivity.entity.JunkGroup;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.List;

/**
 * Deep clean: six kinds of junk (app caches, uninstall leftovers, installers, ad folders, running
 * apps, system junk), cleaned together; hands on to the result page with the entrance it came from.
 */
public class DeepCleanFragment extends BaseMvpFragment implements CacheScanV2View, CacheCleanView {

    private CacheScanPresenterV2 scanPresenter;
    private CacheCleanPresenter cleanPresenter;
    private TextView tvScanPath;
    private TextView tvTotal;
    private Button btnClean;
    /**
     * False until the posted scan task fills the views; onScanProgress updates the path text only
     * while it is false.
     */
    private boolean scanned;
    /**
     * Sum of getSize() over the six groups, set only by the posted task; onCleanFinished formats
     * it and passes total == 0 as the cleaned flag.
     */
    private long total;

    /**
     * Both arguments are read back only in onCleanFinished and handed on unchanged to the result
     * page.
     */
    public static DeepCleanFragment newInstance(boolean isFirstIn, String entrance) {
        DeepCleanFragment fragment = new DeepCleanFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFirstIn", isFirstIn);
        args.putString("entrance", entrance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deep_clean;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        // The click listener and onViewsBound reach the presenters through these fields, so the
        // fields are null until this has run.
        presenters.add(scanPresenter = new CacheScanPresenterV2(getContext()));
        presenters.add(cleanPresenter = new CacheCleanPresenter(getContext()));
    }

    @Override
    public void initView(View view) {
        tvScanPath = view.findViewById(R.id.tv_scan_path);
        tvTotal = view.findViewById(R.id.tv_junk_total);
        btnClean = view.findViewById(R.id.btn_clean);
        view.findViewById(R.id.im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanPresenter.resetCacheAsync();
            }
        });
    }

    @Override
    public void onViewsBound(View view) {
        scanPresenter.startScan(true);
        // Only the six getter calls run on the pool thread; every view access is posted back to
        // the UI thread below.
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                final JunkGroup[] groups = {scanPresenter.getCacheJunk(), scanPresenter.getResidualJunk(),
                        scanPresenter.getApkJunk(), scanPresenter.getAdJunk(), scanPresenter.getMemoryJunk(),
                        scanPresenter.getSystemJunk()};
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View root = getView();
                        // The view can be gone by the time the post runs; returning here leaves
                        // scanned false, total unchanged and the clean button untouched.
                        if (root == null) {
                            return;
                        }
                        // ids follows the same order as groups, so index i pairs each group with
                        // its text view; both arrays must keep the same length.
                        int[] ids = {R.id.tv_cache_size, R.id.tv_residual_size, R.id.tv_apk_size, R.id.tv_ad_size,
                                R.id.tv_memory_size, R.id.tv_system_size};
                        scanned = true;
                        // Reset before summing, so a second delivery replaces the total instead of
                        // adding to it.
                        total = 0;
                        for (int i = 0; i < groups.length; i++) {
                            // The memory group shows a count through R.string.memory_count instead
                            // of a size, but its size is still added to total.
                            total += groups[i].getSize();
                            ((TextView) root.findViewById(ids[i])).setText(ids[i] == R.id.tv_memory_size
                                    ? getString(R.string.memory_count, groups[i].getCount())
                                    : FileSizeFormatter.format(groups[i].getSize()));
                        }
                        tvTotal.setText(FileSizeFormatter.format(total));
                        tvScanPath.setText(R.string.scan_done);
                        // Enabled once the figures and total are in place; onCleanStart disables
                        // it again while cleaning runs.
                        btnClean.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public void onScanProgress(boolean scanning, String path) {
        if (scanning && !scanned && tvScanPath != null) {
            tvScanPath.setText(path);
        }
    }

    @Override
    public void onCleanStart() {
        btnClean.setEnabled(false);
        btnClean.setText(R.string.cleaning);
    }

    @Override
    public void onCleanFinished() {
        FragmentActivity activity = getActivity();
        // Without a BaseMvpActivity host, or once the fragment is no longer added, a finished
        // clean leads nowhere and this page stays.
        if (activity instanceof BaseMvpActivity && isAdded()) {
            ((BaseMvpActivity) activity).replaceFragment(this, FinishCleanFragment.newInstanceWithEntrance(
                    FileSizeFormatter.format(total), "deep_clean", total == 0,
                    getArguments().getString("entrance"), getArguments().getBoolean("isFirstIn")));
        }
    }
}
