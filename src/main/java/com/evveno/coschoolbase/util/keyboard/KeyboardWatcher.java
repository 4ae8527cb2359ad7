/*
 * Wires a KeyboardHeightProvider into a FragmentActivity through a view-less fragment stored under
 * a fixed tag. initialize adds that fragment with the observer; when the fragment is created it
 * builds the provider, hands it the observer, and closes it again in onDestroy.
 * onWindowFocusChanged finds the fragment by tag and starts the provider, so it only works after
 * initialize's transaction has run.
 */
package com.evveno.coschoolbase.util.keyboard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用法：<p>
 * 1：Activity 中调用 {@link #initialize(FragmentActivity, KeyboardHeightObserver)}
 * 2：Activity 中调用 {@link #onWindowFocusChanged(FragmentActivity, boolean)}
 * <p>
 */

public class KeyboardWatcher {

    /**
     * 初始化
     * @param activity 调用所在Activity
     * @param observer 键盘监听器
     */
    public static void initialize(FragmentActivity activity, KeyboardHeightObserver observer) {
        initialize(activity.getSupportFragmentManager(), observer);
    }

    private static void initialize(FragmentManager manager, KeyboardHeightObserver observer) {
        WatcherFragment watcher = new WatcherFragment();
        watcher.setKeyboardHeightObserver(observer);
        // commit is asynchronous, so the fragment cannot be found by tag, and its onCreate has not
        // run, until the manager executes this transaction.
        manager.beginTransaction().add(watcher, "KeyboardWatcherGYJ").commit();
    }

    /**
     * 在{@link android.app.Activity#onWindowFocusChanged(boolean)}的方法中调用
     * @param activity 调用所在Activity
     * @param hasFocus 是否获取焦点
     */
    public static void onWindowFocusChanged(FragmentActivity activity, boolean hasFocus) {
        onWindowFocusChanged(activity.getSupportFragmentManager(), hasFocus);
    }

    private static void onWindowFocusChanged(FragmentManager manager, boolean hasFocus) {
        // The tag must match the one used in initialize.
        WatcherFragment watcher = (WatcherFragment) manager.findFragmentByTag("KeyboardWatcherGYJ");
        if (watcher != null && hasFocus) {
            watcher.startWatchInputMethod();
        } else {
            Log.e("KeyboardWatcher", "KeyboardWatcher did not initialize ok.");
        }
    }

    public static class WatcherFragment extends Fragment {

        private KeyboardHeightProvider mKeyboardHeightProvider;
        private KeyboardHeightObserver mKeyboardHeightObserver;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The observer was stored by setKeyboardHeightObserver before the fragment was added,
            // so it is already available here.
            mKeyboardHeightProvider = KeyboardHeightProvider.from(getActivity());
            mKeyboardHeightProvider.setKeyboardHeightObserver(mKeyboardHeightObserver);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Returning null makes this a headless fragment, used only for its lifecycle
            // callbacks.
            return null;
        }

        public void startWatchInputMethod() {
            // mKeyboardHeightProvider is assigned in onCreate, so this must not run before the
            // fragment has been created.
            mKeyboardHeightProvider.start();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mKeyboardHeightProvider.close();
        }

        private void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
            mKeyboardHeightObserver = observer;
        }
    }
}
