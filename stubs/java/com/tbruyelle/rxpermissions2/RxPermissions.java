/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): request(...) gives an Observable that, on
 * subscription, emits true at once if every permission is already granted; otherwise it asks for them
 * through the activity's own permission request (the ActivityResultRegistry of an androidx
 * ComponentActivity, which calls ActivityCompat.requestPermissions and gets the answer back without the
 * activity's help) and emits whether all were granted. It then completes.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // An activity that is not an androidx ComponentActivity gets false at once in this
                // stub, with no permission dialog; RxPermissions itself asks for the permissions
                // through a fragment it adds to the activity.
                if (!(mActivity instanceof ComponentActivity)) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
                ActivityResultLauncher<String[]> request = ((ComponentActivity) mActivity).getActivityResultRegistry()
                        .register("rxpermissions#" + sNextKey.getAndIncrement(),
                                new ActivityResultContracts.RequestMultiplePermissions(),
                                new ActivityResultCallback<Map<String, Boolean>>() {
                                    @Override
                                    public void onActivityResult(Map<String, Boolean> result) {
                                        launcher[0].unregister();
                                        boolean granted = true;
                                        for (String permission : permissions) {
                                            Boolean one = result.get(permission);
                                            granted &= one != null && one;
                                        }
                                        emitter.onNext(granted);
                                        emitter.onComplete();
                                    }
                                });
                launcher[0] = request;
                request.launch(permissions);
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
