// Stand-in for RxPermissions' headless RxPermissionsFragment: makes the system permission request and hands each result to the waiting emitter.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Permission>> mPending = new SparseArray<>();
    private int mNextRequestCode;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        // Each request takes its own code, wrapping after 256, where the library uses one fixed
        // code for every request.
        int requestCode = mNextRequestCode++ & 0xff;
        mPending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Permission> emitter = mPending.get(requestCode);
        if (emitter == null) return;
        mPending.remove(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        emitter.onComplete();
    }
}
