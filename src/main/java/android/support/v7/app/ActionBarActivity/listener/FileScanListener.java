/*
 * Progress reports the folder being scanned and a double percentage; found files and final results
 * arrive as lists of AppFileItem.
 */
package android.support.v7.app.ActionBarActivity.listener;

import com.cleaner.util.AppFileItem;

import java.util.List;

/**
 * Callbacks of CleanHelper's scan: progress per folder, then the junk files, then the video files.
 */
public interface FileScanListener {

    void onFileProgress(String curPath, double percent);

    void onFilesFound(List<AppFileItem> appFileItems);

    void onScanDone(List<AppFileItem> appFileItems);
}
