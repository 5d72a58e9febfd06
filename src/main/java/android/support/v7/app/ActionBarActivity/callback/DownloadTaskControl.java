package android.support.v7.app.ActionBarActivity.callback;

public interface DownloadTaskControl {
    void cancel();

    boolean isCancelled();

    void pause();

    boolean isPaused();

    boolean resume(int retryCount, String url, boolean flag, long extraInfo);

    long getProgress();

    void setProgress(long value);
}
