/*
 * Runs the short-video clean page. The helper is registered as a presenter and refreshed once the
 * views exist. Scan results arrive through the FileScanListener callbacks: onFileProgress drives
 * the progress text, and onScanDone and onFilesFound fill the two file lists in either order.
 * showTotal runs only once both lists are present. Tapping the bottom bar then deletes every
 * listed file on a pool thread and replaces the page with the result page.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.cleanup.CleanHelper;
import android.support.v7.app.ActionBarActivity.format.FileSizeFormatter;
import android.support.v7.app.ActionBarActivity.listener.FileScanListener;
import android.support.v7.app.ActionBarActivity.permission.PermissionHelper;
import android.support.v7.app.ActionBarActivity.storage.AppSettings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleaner.util.AppFileItem;
import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseMvpActivity;
import com.weldatec.clean.base.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Short-video clean: the apps' cache files, junk and video together, deleted with one tap. Views
 * are bound by VideoCleanFragment_ViewBinding.
 */
public class VideoCleanFragment extends BaseMvpFragment implements FileScanListener {

    /**
     * Public and assigned from outside this class, so they are null until the binding has run.
     */
    public RelativeLayout container;
    public RelativeLayout rlTopBanner;
    public RelativeLayout rlPermissionLayout;
    public RelativeLayout rlBottom;
    public ImageView ivBack;
    public TextView tvScan;
    public TextView tvTotalSize;
    public TextView tvUnit;
    public TextView tvSelectedSize;
    public TextView tvClean;
    public TextView tvReadAndWrite;
    public ProgressBar cleanProgress;

    private CleanHelper cleanHelper;
    /**
     * Each list stays null until its callback arrives; both being non-null gates showTotal and the
     * clean tap.
     */
    private List<AppFileItem> junkFiles;
    private List<AppFileItem> videoFiles;
    /**
     * Recomputed in showTotal from both lists and sent to the result page, formatted and as the
     * total == 0 flag.
     */
    private long total;

    public static VideoCleanFragment newInstance() {
        return new VideoCleanFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_clean;
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        presenters.add(cleanHelper = new CleanHelper(getActivity()));
    }

    @Override
    public void initView(View view) {
        // The permission prompt is shown only when storage permission is missing.
        rlPermissionLayout.setVisibility(PermissionHelper.hasStoragePermission(getContext()) ? View.GONE : View.VISIBLE);
        tvScan.setText(R.string.scanning);
    }

    @Override
    public void onViewsBound(View view) {
        // Starts the helper's work once the views exist; the results come back through the
        // listener methods below.
        cleanHelper.refresh();
    }

    @Override
    public void initListener(View view) {
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before both lists have arrived does nothing.
                if (junkFiles == null || videoFiles == null) {
                    return;
                }
                // The lists are copied on the UI thread, so the pool thread deletes from a fixed
                // snapshot even if a callback replaces a list.
                final List<AppFileItem> items = new ArrayList<>(junkFiles);
                items.addAll(videoFiles);
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AppFileItem item : items) {
                            // The result of delete is ignored, so a file that cannot be removed
                            // neither stops the loop nor lowers total.
                            new File(item.getPath()).delete();
                        }
                        // The stored video-clean size is reset to 0 after the deletions, whatever
                        // they achieved.
                        AppSettings.setSizeVideoClean(0);
                        ThreadPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragmentActivity activity = getActivity();
                                // isAdded skips the page swap when the user left while the files
                                // were being deleted.
                                if (activity instanceof BaseMvpActivity && isAdded()) {
                                    ((BaseMvpActivity) activity).replaceFragment(VideoCleanFragment.this,
                                            FinishCleanFragment.newInstance(FileSizeFormatter.format(total), "videoClean", total == 0));
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * R.id.im goes back, R.id.hs hides the permission prompt, and R.id.oq requests both storage
     * permissions; any other id is ignored.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.im) {
            getActivity().onBackPressed();
        } else if (id == R.id.hs) {
            rlPermissionLayout.setVisibility(View.GONE);
        } else if (id == R.id.oq) {
            PermissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, getActivity());
        }
    }

    /**
     * Callbacks may come from any thread, so the views are touched only in the runnable posted to
     * the UI thread.
     */
    @Override
    public void onFileProgress(final String curPath, final double percent) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress stops once the junk list has arrived; the cast truncates the percent,
                // so 42.7 shows as 42.
                if (getView() != null && junkFiles == null) {
                    tvScan.setText(curPath);
                    cleanProgress.setProgress((int) percent);
                }
            }
        });
    }

    @Override
    public void onScanDone(List<AppFileItem> appFileItems) {
        // Either callback may come first; showTotal returns early until both lists are set.
        junkFiles = appFileItems;
        showTotal();
    }

    @Override
    public void onFilesFound(List<AppFileItem> appFileItems) {
        videoFiles = appFileItems;
        showTotal();
    }

    private void showTotal() {
        // Returns early while either list is still missing or the view is gone.
        if (junkFiles == null || videoFiles == null || getView() == null) {
            return;
        }
        total = 0;
        for (AppFileItem item : junkFiles) {
            total += item.getSize();
        }
        for (AppFileItem item : videoFiles) {
            total += item.getSize();
        }
        String text = FileSizeFormatter.format(total);
        // The suffix is split off for its own text view. For example, if the formatted text were
        // "12.5MB", unit = 6 - 2 = 4, giving "12.5" and "MB"; any other ending splits off one
        // character, so "512B" gives "512" and "B".
        int unit = text.length() - (text.endsWith("KB") || text.endsWith("MB") || text.endsWith("GB") ? 2 : 1);
        tvTotalSize.setText(text.substring(0, unit));
        tvUnit.setText(text.substring(unit));
        // The same formatted text fills the selected-size string, and the progress is forced to
        // 100 because the scan is done.
        tvSelectedSize.setText(getString(R.string.selected_size, text));
        tvScan.setText(R.string.scan_done);
        cleanProgress.setProgress(100);
    }
}
