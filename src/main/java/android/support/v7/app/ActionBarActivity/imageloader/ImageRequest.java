/*
 * Represents one image load. The Builder collects the url, size, listeners and options; the
 * constructor fills defaults and queues a StartTask. execute then hands the shared executor a loop
 * that polls the queued tasks and runs each against this request. Tasks can add follow-up work
 * through enqueue. The loop stops when the queue is empty, when the request is canceled, or when
 * an error is thrown, and the last two cases are reported through failRequest. Results and
 * failures reach the caller through MainThreadCallback, which can set a bitmap on the weakly held
 * ImageView and forwards to the caller's listener.
 */
package android.support.v7.app.ActionBarActivity.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity.tasks.ErrorTask;
import android.support.v7.app.ActionBarActivity.tasks.StartTask;
import android.support.v7.app.ActionBarActivity.tasks.Task;
import android.support.v7.app.ActionBarActivity.imageloader2.StepListener;
import android.support.v7.app.ActionBarActivity.imageloader2.LoadListener;
import android.support.v7.app.ActionBarActivity.imageloader2.LoadResult;
import android.support.v7.app.ActionBarActivity.imageloader2.RequestBuilder;
import android.support.v7.app.ActionBarActivity.imageloader2.Target;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bytedance.sdk.component.d.n;
import com.bytedance.sdk.component.d.p;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageRequest implements Target{
    public boolean enabled = true;
    public String cacheKey;
    public String tag;
    public boolean cacheable;
    /**
     * Unbounded FIFO queue of tasks still to run; the constructor seeds it with a StartTask and
     * the executor loop drains it.
     */
    public Queue<Task> pendingTasks = new LinkedBlockingQueue<>();
    public String imageUrl;
    public LoadListener listener;
    public p resultType;
    /**
     * Held weakly so the request does not keep the view alive; get() returns null once the view is
     * collected or when no view was given.
     */
    public WeakReference<ImageView> target;
    public CacheStrategy cachePolicy;
    public ImageView.ScaleType scaleType;
    public Bitmap.Config bitmapConfig;
    public int width;
    public int height;
    public n callbackThread;
    /**
     * Bound to the main looper, so runnables posted here run on the main thread whichever thread
     * the result arrives on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public StepListener progressListener;

    /**
     * Volatile, so a value written from another thread is seen by the executor loop at its next
     * check and by enqueue.
     */
    public volatile boolean canceled;

    public p getResultType() {
        return resultType;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Runs the queued tasks on the executor until the queue is empty or the request is canceled
    public final Target execute(){
        // Returns this at once while the work runs asynchronously. If the factory was never
        // initialized, or the executor refuses the work, the error is logged, reported to the
        // listener as error 2000, and no task runs. A null executor also means no task runs.
        try{
            ExecutorService executor = ImageFactory.getInstance().getExecutor();
            if(executor != null){
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked once per task, so a task already running is not interrupted;
                            // cancellation takes effect before the next poll.
                            while(!canceled){
                                // Tasks added through enqueue while task.process runs are picked
                                // up here, because the loop keeps polling until poll returns null.
                                Task task = pendingTasks.poll();
                                if(task == null){
                                    break;
                                }
                                if(progressListener != null){
                                    progressListener.onStart(task.getName(),ImageRequest.this);
                                }
                                task.process(ImageRequest.this);
                                if(progressListener != null){
                                    progressListener.onFinish(task.getName(),ImageRequest.this);
                                }
                            }
                            // Reached after a cancel or an empty queue; only the cancel case
                            // reports error 1003, so a drained queue ends with no extra callback.
                            if(canceled){
                                failRequest(1003, "canceled", null);
                            }
                        }catch (Throwable error){
                            // Any Throwable from a task or a step listener ends the loop here;
                            // failRequest also clears the queue, so the remaining tasks are
                            // dropped.
                            failRequest(2000, error.getMessage(), error);
                            if(progressListener != null){
                                // onFinish gets "exception" as the step name because the failing
                                // task variable is out of scope in this block.
                                progressListener.onFinish("exception",ImageRequest.this);
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            Log.e("ImageRequest",e.getMessage());
            LogDelegate.logError(e.getMessage());
            failRequest(2000, e.getMessage(), e);
        }

        return this;
    }

    public LoadListener getListener() {
        return listener;
    }

    public CacheStrategy getCachePolicy() {
        return cachePolicy;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Writes the tag to the view under a fixed tag key as well as to this field;
     * MainThreadCallback later compares the two to decide whether the view still belongs to this
     * request.
     */
    public void setTag(String tag) {
        if(target != null && target.get() != null){
            // view tag key holding the request tag
            target.get().setTag(1094453505,tag);
        }
        this.tag = tag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns false without queuing once canceled; otherwise the unbounded queue accepts the task
     * and returns true, while a null task makes LinkedBlockingQueue throw NullPointerException.
     */
    public boolean enqueue(Task task) {
        if(canceled){
            return false;
        }
        return pendingTasks.add(task);
    }

    /**
     * Runs the ErrorTask synchronously on the calling thread, which reports to the listener, then
     * empties the queue so no pending task runs afterwards.
     */
    public final void failRequest(int errorCode, String errorMsg, Throwable error) {
        new ErrorTask(errorCode, errorMsg,error).process(this);
        pendingTasks.clear();
    }

    /**
     * Collects options in plain fields; submit and into each build a new ImageRequest from them,
     * start it at once and return that request as the Target. Fields left unset reach the
     * constructor as null or 0, and the constructor defaults them where it can.
     */
    public static class Builder implements RequestBuilder {
        public String url;
        public String cacheKey;
        public LoadListener callback;
        public p resultType;
        public ImageView imageView;
        public CacheStrategy cachePolicy;
        public ImageView.ScaleType scaleType;
        public Bitmap.Config bitmapConfig;
        public int width;
        public int height;
        public n callbackThread;
        public StepListener progressListener;
        public boolean cacheable;

        @Override
        public RequestBuilder load(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        @Override
        public RequestBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public RequestBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public RequestBuilder listener(StepListener listener) {
            this.progressListener = listener;
            return this;
        }

        @Override
        public Target submit(LoadListener listener) {
            this.callback = listener;
            // submit leaves imageView null, so the request's weak target holds null and only the
            // listener receives the result.
            return new ImageRequest(this).execute();
        }

        @Override
        public Target into(ImageView target) {
            this.imageView = target;
            return new ImageRequest(this).execute();
        }
    }

    /**
     * Wraps the caller's listener. A result is first set on the view when the checks pass. It is
     * then forwarded by posting to the main looper when callbackThread equals n.MAIN, or by a
     * direct call on the current thread otherwise. A null delegate is skipped.
     */
    public class MainThreadCallback implements LoadListener {
        public LoadListener delegate;

        public MainThreadCallback(LoadListener delegate){
            this.delegate = delegate;
        }

        @Override
        public void onResult(final LoadResult result) {
            final ImageView imageView = target.get();
            // The bitmap is set only when the view is still alive, resultType is p.BITMAP and the
            // view's tag still equals this request's tag; if a later request re-tagged the same
            // view, this older result is not shown.
            if(imageView != null && resultType == p.BITMAP && isTagMatching(imageView)){
                final Bitmap bitmap = (Bitmap) result.getValue();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });

            }

            if(callbackThread == n.MAIN){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(delegate != null){
                            delegate.onResult(result);
                        }
                    }
                });
            }else {
                if(delegate != null){
                    delegate.onResult(result);
                }
            }
        }

        /**
         * Both tags must be non-null and equal; for example, a view tagged with url A by one
         * request and then with url B by a later one matches only the request for B.
         */
        public final boolean isTagMatching(ImageView imageView) {
            return imageView != null && imageView.getTag(1094453505) != null && imageView.getTag(1094453505)
                    .equals(tag);
        }

        @Override
        public void onFailure(final int errorType, final String errorDesc, final Throwable throwable) {
            if(callbackThread == n.MAIN){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(delegate != null){
                            delegate.onFailure(errorType, errorDesc, throwable);
                        }
                    }
                });
            }else {
                if(delegate != null){
                    delegate.onFailure(errorType, errorDesc, throwable);
                }
            }
        }
    }

    /**
     * Defaults applied here are a cache policy with both flags true, resultType p.BITMAP and
     * callbackThread n.MAIN. target is assigned before setTag, so setTag can write the tag onto
     * the view. A null or empty url skips both the tag and the url. The listener is always
     * wrapped, even when the builder's callback is null.
     */
    public ImageRequest(Builder builder){
        this.cacheKey = builder.cacheKey;
        this.listener = new MainThreadCallback(builder.callback);
        this.target = new WeakReference<>(builder.imageView);
        this.cachePolicy = builder.cachePolicy == null?CacheStrategy.createDefault():builder.cachePolicy;
        this.scaleType = builder.scaleType;
        this.bitmapConfig = builder.bitmapConfig;
        this.width = builder.width;
        this.height = builder.height;
        this.resultType = builder.resultType == null?p.BITMAP:builder.resultType;
        this.callbackThread = builder.callbackThread == null?n.MAIN:builder.callbackThread;
        this.progressListener = builder.progressListener;
        if(!TextUtils.isEmpty(builder.url)){
            setTag(builder.url);
            setImageUrl(builder.url);
        }
        cacheable = builder.cacheable;
        // The StartTask is the first task the executor loop polls.
        pendingTasks.add(new StartTask());
    }
}
