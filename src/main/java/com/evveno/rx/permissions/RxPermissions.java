/*
 * Wraps a runtime permission request in an Observable. Each subscription finds or adds a headless
 * RxPermissionsFragment under a fixed tag and asks it to request the permissions. The Observable
 * then emits one true or false and completes. A static helper shows a dialog whose positive button
 * opens this app's page in the system settings.
 */
package com.evveno.rx.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

/**
 * 运行时权限申请：通过一个不带界面的 Fragment 申请，结果为是否全部授予
 */
public class RxPermissions {

    /**
     * The fixed tag lets later calls find the fragment already added instead of adding another.
     */
    static final String TAG = "RxPermissions";

    private final FragmentManager mFragmentManager;

    public RxPermissions(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * 申请权限，全部授予时发出 true，否则 false
     */
    public Observable<Boolean> request(String... permissions) {
        // Nothing is requested until subscription; a result arrives at most once, as one value
        // followed by completion.
        return Observable.create(emitter -> getPermissionsFragment().request(permissions, granted -> {
            emitter.onNext(granted);
            emitter.onComplete();
        }));
    }

    /**
     * 提示权限未授予，可去应用设置页打开
     *
     * @param packageName 应用包名
     */
    public static void showDialog(Activity activity, String packageName, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null));
                    activity.startActivity(intent);
                })
                .show();
    }

    private RxPermissionsFragment getPermissionsFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // commitNow adds the fragment synchronously, so request can be called on it right
            // away; it throws if the activity's state is already saved.
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
