/*
 * Base for presenters that reach their view through a weak reference and hold RxJava subscriptions
 * until the host's destroy event. attachView checks the host against the class a subclass gave for
 * V, which it finds by reflection, and ignores a host that does not match. onDestroy runs once
 * this is registered as an observer of a Lifecycle and that lifecycle reaches ON_DESTROY.
 */
package android.support.v7.app.ActionBarActivity.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Presenter base: a weak view reference, its Rx work, and an end with the host's lifecycle. */
public class BasePresenter<V> implements LifecycleObserver {

    public Context context;

    /** Never null; empty until a matching host attaches. */
    public WeakReference<V> viewRef = new WeakReference<>(null);

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so addDisposable
     * after onDestroy cancels the work immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context) {
        this.context = context;
    }

    public V getView() {
        return viewRef.get();
    }

    /** Stores the host only if it is a V (from the generic superclass); without a type argument, always. */
    @SuppressWarnings("unchecked")
    public void attachView(Object host) {
        Class<?> viewType = viewType();
        if (viewType == null || viewType.isInstance(host)) {
            viewRef = new WeakReference<>((V) host);
        }
    }

    private Class<?> viewType() {
        Class<?> cls = getClass();
        // Climbs to the direct subclass of BasePresenter, since only its generic superclass names
        // V. For B extends A extends BasePresenter<View>, it stops at A.
        while (cls.getSuperclass() != BasePresenter.class) {
            // Only reached for a plain BasePresenter, whose chain runs to Object and then to null.
            if (cls.getSuperclass() == null) {
                return null;
            }
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        // A raw subclass such as TemperatureHelper has a plain Class here, so the result is null
        // and any host is accepted.
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            // A parameterized V such as List<String> is checked by its raw class, List.
            if (arg instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes the Rx work and clears the view; a repeat call does no harm. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.dispose();
        viewRef.clear();
    }
}
