/*
 * A headless fragment that asks for permissions for RxPermissions and reports a single boolean to
 * a callback. request answers at once when every permission is already held. Otherwise it stores
 * the callback and asks the system. onRequestPermissionsResult works out whether each result was
 * granted and hands the callback that answer once.
 */
package com.evveno.rx.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 不带界面的 Fragment，代为申请权限并接收结果
 */
public class RxPermissionsFragment extends Fragment {

    /**
     * Results with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 42;

    interface Callback {
        void onResult(boolean granted);
    }

    /**
     * Holds one pending callback only: a second request made before the first answers replaces it.
     */
    private Callback mCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the stored callback survives a rotation while
        // the system dialog is up.
        setRetainInstance(true);
    }

    void request(String[] permissions, Callback callback) {
        if (allGranted(permissions)) {
            callback.onResult(true);
            return;
        }
        mCallback = callback;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mCallback == null) return;
        // An empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Cleared before the call, so a callback that starts a new request does not have its new
        // callback wiped.
        Callback callback = mCallback;
        mCallback = null;
        callback.onResult(granted);
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            // getContext() needs the fragment to be attached.
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
