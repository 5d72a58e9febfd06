/*
 * A process-wide registry that maps download ids to DownloadModel objects and is created lazily
 * with double-checked locking. Every read and write synchronizes on the store, so the SparseArray
 * is never touched concurrently.
 */
package android.support.v7.app.ActionBarActivity.core;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.model.DownloadModel;
import android.util.SparseArray;

/**
 * The models the ad layer hands in, by download id.
 */
public class DownloadModelStore {
    /**
     * It is volatile so that the unlocked first check in getInstance sees a fully built store.
     * Being public, it can also be assigned directly, bypassing the lazy path.
     */
    public static volatile DownloadModelStore instance;
    private final SparseArray<DownloadModel> models = new SparseArray<>();

    public static DownloadModelStore getInstance() {
        if (instance == null) {
            synchronized (DownloadModelStore.class) {
                if (instance == null) {
                    instance = new DownloadModelStore();
                }
            }
        }
        return instance;
    }

    // A null model removes the id's model.
    public synchronized void putModel(int id, DownloadModel model) {
        if (model == null) {
            models.remove(id);
        } else {
            models.put(id, model);
        }
    }

    public synchronized DownloadModel getModel(DownloadInfo downloadInfo) {
        return downloadInfo == null ? null : models.get(downloadInfo.getId());
    }
}
