/*
 * Maps an int event type to one callback on each registered download listener. Each callback gets
 * the download and, for the failure and retry types, the exception. Nothing is sent when enabled
 * is false or the array is null or empty. Type -7 reaches only ExtendedListener (onIntercept) and
 * type 11 only BaseDownloadListener (onWaiting). Both -5 and -2 end in onPause. Every callback
 * runs on the calling thread, in key-index order.
 */
package android.support.v7.app.ActionBarActivity.fa;

import android.support.v7.app.ActionBarActivity.aidl3.BaseDownloadListener;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;

public class ListenerDispatcher {
    // Forwards the event of the given type to every listener in a snapshot of the array
    public static void dispatch(int type, SparseArray<android.support.v7.app.ActionBarActivity.aidl3.Listener> sparseArray, boolean enabled,
            android.support.v7.app.ActionBarActivity.model.DownloadInfo downloadInfo, BaseException baseException) {
        // A false flag makes the whole call a no-op before the array is looked at.
        if (enabled) {
            try {
                // Checked before locking, so a null or empty array costs no synchronization.
                if (sparseArray == null || sparseArray.size() <= 0) {
                    return;
                }
                // Copy under the array's own lock, so the loop runs over a snapshot that changes
                // to the original during dispatch cannot affect.
                synchronized (sparseArray) {
                    // SparseArray.clone is shallow: the listeners are the same objects, held in a
                    // separate table.
                    sparseArray = sparseArray.clone();
                }
                for (int i = 0; i < sparseArray.size(); i++) {
                    // Entries are read by index through keyAt, because keys may be sparse; null
                    // listeners are skipped.
                    android.support.v7.app.ActionBarActivity.aidl3.Listener listener = sparseArray.get(sparseArray.keyAt(i));
                    if (listener != null) {
                        switch (type) {
                            case -7:
                                // Types -7 and 11 reach only listeners of the extended interfaces;
                                // other listeners ignore them.
                                if (listener instanceof android.support.v7.app.ActionBarActivity.aidl3.ExtendedListener) {
                                    ((android.support.v7.app.ActionBarActivity.aidl3.ExtendedListener) listener).onIntercept(downloadInfo);
                                    break;
                                } else {
                                    break;
                                }
                            // -6 maps to onFirstSuccess, -4 to onCanceled and -3 to onSuccess.
                            case -6:
                                listener.onFirstSuccess(downloadInfo);
                                break;
                            // -5 and -2 both call onPause, so a listener cannot tell them apart
                            // from this call alone.
                            case -5:
                                listener.onPause(downloadInfo);
                                break;
                            case -4:
                                listener.onCanceled(downloadInfo);
                                break;
                            case -3:
                                listener.onSuccess(downloadInfo);
                                break;
                            case -2:
                                listener.onPause(downloadInfo);
                                break;
                            // The exception is passed as given, null included.
                            case -1:
                                // The exception is passed on only for types -1, 5 and 7; other
                                // types drop it.
                                listener.onFailed(downloadInfo, baseException);
                                break;
                            default:
                                // Non-negative types use this inner switch; values not listed,
                                // such as 0 or 3, reach no listener.
                                switch (type) {
                                    case 1:
                                        listener.onPrepare(downloadInfo);
                                        break;
                                    case 2:
                                        listener.onStart(downloadInfo);
                                        break;
                                    // Values above 11, or below -7, reach this inner default
                                    // through the outer one and call nothing.
                                    default:
                                        break;
                                    case 4:
                                        listener.onProgress(downloadInfo);
                                        break;
                                    case 5:
                                        // onRetry and onRetryDelay get the exception exactly as
                                        // the caller passed it.
                                        listener.onRetry(downloadInfo, baseException);
                                        break;
                                    case 6:
                                        listener.onFirstStart(downloadInfo);
                                        break;
                                    case 7:
                                        listener.onRetryDelay(downloadInfo, baseException);
                                        break;
                                    case 11:
                                        if (listener instanceof BaseDownloadListener) {
                                            ((BaseDownloadListener) listener).onWaiting(downloadInfo);
                                            break;
                                        } else {
                                            break;
                                        }
                                }
                        }
                    }
                }
            } catch (Throwable th) {
                // A throw from any listener ends dispatch to the remaining listeners; it is
                // printed and never rethrown.
                th.printStackTrace();
            }
        }
    }
}
