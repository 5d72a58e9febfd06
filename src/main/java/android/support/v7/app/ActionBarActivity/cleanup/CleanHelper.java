/*
 * A presenter whose view is a FileScanListener. refresh posts one job to ThreadPool that walks
 * each app's cache folder through the recursive collect and fills two lists. After each app folder
 * it reports a percentage, and when all are done it hands both lists over on the UI thread. The
 * view is looked up again at each report, so a view that is gone by then simply gets nothing.
 */
package android.support.v7.app.ActionBarActivity.cleanup;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity.base.BasePresenter;
import android.support.v7.app.ActionBarActivity.listener.FileScanListener;

import com.cleaner.util.AppFileItem;
import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the apps' external cache folders (Android/data/<pkg>/cache) on a worker. Video files
 * (.mp4, .ts, .flv) are video cache, the rest junk. Progress goes to the view from the worker;
 * the two lists go on the main thread, junk first.
 */
public class CleanHelper extends BasePresenter<FileScanListener> {

    public CleanHelper(FragmentActivity activity) {
        super(activity);
    }

    public void refresh() {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                final List<AppFileItem> junk = new ArrayList<>();
                final List<AppFileItem> video = new ArrayList<>();
                File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
                // Without Android/data, count is 0: no progress is reported, and the view still
                // gets two empty lists.
                int count = apps == null ? 0 : apps.length;
                for (int i = 0; i < count; i++) {
                    // An app folder with no cache is harmless, because collect gets null from
                    // listFiles and returns.
                    File cache = new File(apps[i], "cache");
                    collect(cache, junk, video);
                    FileScanListener view = getView();
                    if (view != null) {
                        // Percentage after each folder, so with 4 folders the reports are 25.0,
                        // 50.0, 75.0 and 100.0. count is never 0 inside the loop, so there is no
                        // division by zero.
                        view.onFileProgress(cache.getPath(), (i + 1) * 100.0 / count);
                    }
                }
                // The lists go over only after the worker has finished writing them.
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileScanListener view = getView();
                        if (view != null) {
                            view.onScanDone(junk);
                            view.onFilesFound(video);
                        }
                    }
                });
            }
        });
    }

    static void collect(File dir, List<AppFileItem> junk, List<AppFileItem> video) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Recurses into every subfolder, with no depth limit.
                collect(f, junk, video);
                continue;
            }
            String name = f.getName().toLowerCase();
            // Each file becomes an item with its length in bytes at scan time.
            AppFileItem item = new AppFileItem(f.getPath(), f.length());
            // Matching uses the lowercased name, so CLIP.MP4 counts as video too.
            if (name.endsWith(".mp4") || name.endsWith(".ts") || name.endsWith(".flv")) {
                video.add(item);
            } else {
                junk.add(item);
            }
        }
    }
}
