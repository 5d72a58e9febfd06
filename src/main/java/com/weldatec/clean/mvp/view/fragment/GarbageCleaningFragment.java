/*
 * Runs the junk-clean screen. Two presenters are registered, and the scan starts once the views
 * are bound. A pool thread then reads the cache and temp groups and posts their sizes back to the
 * UI thread. Progress callbacks update the path text only until those results arrive. The clean
 * button calls the clean presenter, which reports back through onCleanStart and onCleanFinished.
 * On finish the clean time and date are stored, and the page is replaced by the result page
 * carrying the total the scan found.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.CacheCleanPresenter;
import android.support.v7.app.ActionBarActivity.cleanup.CacheScanPresenter;
import android.support.v7.app.ActionBarActivity.contract.CacheCleanView;
import android.support.v7.app.ActionBarActivity.contract.CacheScanView;
import android.support.v7.app.ActionBarActivity.entity.JunkGroup;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.support.v7.app.ActionBarActivity.util.DateUtil;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.List;

/**
 * Junk clean: scans app caches and system junk, shows both sizes, cleans them and hands on to the
 * result page.
 */
public class GarbageCleaningFragment extends BaseMvpFragment implements CacheScanView, CacheCleanView {

    /**
     * Both presenters are assigned in addPresenters, so they are non-null only after the base
     * class has called it.
     */
    private CacheScanPresenter scanPresenter;
    private CacheCleanPresenter cleanPresenter;
    private TextView tvScanPath;
    private TextView tvTotal;
    private TextView tvCacheSize;
    private TextView tvTempSize;
    private Button btnClean;
    /**
     * Set once scan results are shown; after that, late progress callbacks are ignored so the path
     * text keeps the done message.
     */
    private boolean scanned;
    /**
     * Sum of the cache and temp sizes, zero until the scan results arrive; it is sent to the
     * result page both formatted and as the total == 0 flag.
     */
    private long total;

    public static GarbageCleaningFragment newInstance() {
        return new GarbageCleaningFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_garbage_cleaning;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        // Assigning inside add keeps each field and the registered presenter the same object;
        // getContext is used, so this must run while attached.
        presenters.add(scanPresenter = new CacheScanPresenter(getContext()));
        presenters.add(cleanPresenter = new CacheCleanPresenter(getContext()));
    }

    @Override
    public void initView(View view) {
        tvScanPath = view.findViewById(R.id.tv_scan_path);
        tvTotal = view.findViewById(R.id.tv_junk_total);
        tvCacheSize = view.findViewById(R.id.tv_cache_size);
        tvTempSize = view.findViewById(R.id.tv_temp_size);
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
                cleanPresenter.cleanCacheAsync();
            }
        });
    }

    @Override
    public void onViewsBound(View view) {
        scanPresenter.startScan(true);
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                // Both groups are read on the pool thread, and the views are touched only in the
                // runnable posted back to the UI thread.
                final JunkGroup cache = scanPresenter.getCacheItems();
                final JunkGroup temp = scanPresenter.getTempItems();
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page may have left while the pool thread worked; in that case
                        // nothing is updated.
                        if (getView() == null) {
                            return;
                        }
                        scanned = true;
                        // For example, a cache size of 3,000,000 and a temp size of 500,000 give a
                        // total of 3,500,000, and that total is also what the result page gets.
                        total = cache.getSize() + temp.getSize();
                        tvCacheSize.setText(FileSizeFormatter.format(cache.getSize()));
                        tvTempSize.setText(FileSizeFormatter.format(temp.getSize()));
                        tvTotal.setText(FileSizeFormatter.format(total));
                        tvScanPath.setText(R.string.scan_done);
                        btnClean.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public void onScanProgress(boolean scanning, String path) {
        // Path updates stop once scanned is true; the null check covers callbacks that arrive
        // before initView has found the text view.
        if (scanning && !scanned && tvScanPath != null) {
            tvScanPath.setText(path);
        }
    }

    @Override
    public void onCleanStart() {
        // Disabling first keeps a second tap from starting another clean while this one runs.
        btnClean.setEnabled(false);
        btnClean.setText(R.string.cleaning);
    }

    @Override
    public void onCleanFinished() {
        // Both a millisecond timestamp and a yyyy-MM-dd day string are saved for the last junk
        // clean.
        AppSettings.setGarbageCleanTime(System.currentTimeMillis());
        AppSettings.setGarbageCleanDate(DateUtil.formatNow("yyyy-MM-dd"));
        FragmentActivity activity = getActivity();
        // The swap needs a BaseMvpActivity, and isAdded skips it when the clean finishes after the
        // fragment was detached.
        if (activity instanceof BaseMvpActivity && isAdded()) {
            ((BaseMvpActivity) activity).replaceFragment(this,
                    FinishCleanFragment.newInstance(FileSizeFormatter.format(total), "garbageClean", total == 0));
        }
    }
}
