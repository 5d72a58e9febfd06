package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Stands in for RxPermissions 2 (com.github.tbruyelle:rxpermissions), which is not served. Only
 * what the app calls: a request goes through a headless fragment of the activity, and the
 * observable emits whether every permission was granted, then completes.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Subscribe on the main thread. An empty (cancelled) result counts as not granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                FragmentManager fm = activity.getSupportFragmentManager();
                RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RxPermissionsFragment();
                    fm.beginTransaction().add(fragment, TAG).commitNow();
                }
                final RxPermissionsFragment target = fragment;
                target.emitter = emitter;
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        target.emitter = null;
                    }
                });
                // Every permission is passed to the system request, even one already granted. The
                // real RxPermissions emits true for already-granted permissions without requesting
                // them.
                target.requestPermissions(permissions, REQUEST_CODE);
            }
        });
    }

    public static class RxPermissionsFragment extends Fragment {

        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> pending = emitter;
            emitter = null;
            if (pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            pending.onNext(granted);
            pending.onComplete();
        }
    }
}
