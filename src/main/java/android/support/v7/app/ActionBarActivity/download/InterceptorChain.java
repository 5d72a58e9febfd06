/*
 * Runs a fixed sequence of interceptors over one DownloadInfo, SetupInterceptor first and then
 * ConfirmInterceptor, each deciding when the next runs by calling the proceed callback it
 * receives. intercept starts at index 0, and interceptAt hands each interceptor a callback that
 * calls interceptAt with index + 1. When the index reaches the list size, the caller's callback is
 * invoked. An interceptor that never calls proceed stops the chain there, and one that calls it
 * later resumes the chain at that time.
 */
package android.support.v7.app.ActionBarActivity.download;

import android.support.v7.app.ActionBarActivity.model.DownloadInfo;
import android.support.v7.app.ActionBarActivity.resource.InterceptCallback;
import android.support.v7.app.ActionBarActivity.resource.Interceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements Interceptor {
    public static volatile InterceptorChain instance;
    public List<Interceptor> interceptors = new ArrayList();

    public static InterceptorChain getInstance() {
        if (instance == null) {
            synchronized (InterceptorChain.class) {
                if (instance == null) {
                    instance = new InterceptorChain();
                }
            }
        }
        return instance;
    }

    public InterceptorChain() {
        // Order matters: the setup step copies the model's extra value onto the DownloadInfo
        // before the confirm step runs.
        this.interceptors.add(new SetupInterceptor());
        this.interceptors.add(new ConfirmInterceptor());
    }

    @Override
    public void intercept(DownloadInfo downloadInfo, InterceptCallback interceptCallback) {
        // A null DownloadInfo or an empty list skips every interceptor and goes straight to the
        // callback; a null callback is tolerated.
        if (downloadInfo == null || this.interceptors.size() == 0) {
            if (interceptCallback != null) {
                interceptCallback.proceed();
            }
        } else {
            interceptAt(downloadInfo, 0, interceptCallback);
        }
    }

    // Runs the interceptor at the index, then moves on to the next one
    public final void interceptAt(final DownloadInfo downloadInfo, final int index, final InterceptCallback interceptCallback) {
        // Reaching the list size ends the chain with the caller's callback, if any; a negative
        // index ends it too.
        if (index != this.interceptors.size() && index >= 0) {
            this.interceptors.get(index).intercept(downloadInfo, new InterceptCallback() {
                @Override
                public void proceed() {
                    interceptAt(downloadInfo, index + 1, interceptCallback);
                }
            });
        } else if (interceptCallback != null) {
            interceptCallback.proceed();
        }
    }
}
