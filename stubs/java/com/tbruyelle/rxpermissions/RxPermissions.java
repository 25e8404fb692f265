// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxPermissions 0.8.x, RxJava 1):
// request(String...) emits, on subscription, whether every permission is granted according to
// ContextCompat.checkSelfPermission. It does not ask the user.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import rx.Observable;

public class RxPermissions {

    private static RxPermissions instance;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static synchronized RxPermissions getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.context != app) {
            instance = new RxPermissions(app);
        }
        return instance;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    // A permission that is not yet granted gives false here at once; the library
                    // would first show the system request and emit the user's answer.
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
