package android.support.v7.app.ActionBarActivity.aidl3;

/**
 * 下载进度监听接口
 */
public interface ProgressListener {
    /**
     * @param total 当前文件的总大小
     * @param current 当前已下载完成的文件大小
     */
    void onProgressUpdate(int total, int current);
}
