/*
 * Keeps an activity's system bars hidden for full-screen pages, using a fragment with no UI that
 * is added once per activity. mSystemBarsVisible is the single record of bar state. showSystemBars
 * and showSystemBarsForever apply window flags through setSystemBarsVisible. onSystemBarsChanged
 * stores the state, schedules or cancels the auto-hide on a main-thread handler, and notifies the
 * listeners. Changes made by the system arrive through the decor view's visibility listener and
 * take the same path without flags being applied again.
 */
package com.evveno.coschoolbase.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档、视频页的沉浸模式：一个不带界面的 Fragment，隐藏状态栏和导航栏，
 * {@link #showSystemBars()} 显示后过一会儿自动再隐藏。用户从屏幕边缘划出系统栏时同样处理。
 * 系统栏显示或隐藏时通知 {@link StatusBarShowListener}。
 */
public class DocImmersiver extends Fragment {

    private static final String TAG = "DocImmersiver";

    /**
     * 系统栏显示后自动隐藏的延时
     */
    private static final long AUTO_HIDE_DELAY_MILLIS = 3000;

    /**
     * 系统栏显示与否都保持的布局标志，内容始终铺满全屏，系统栏出现时不推动内容
     */
    static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    /**
     * The main looper makes the hide runnable, which changes window flags, run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<StatusBarShowListener> mListeners = new ArrayList<>();
    /**
     * One shared runnable instance, so removeCallbacks can cancel a pending hide before another is
     * posted.
     */
    private final Runnable mHideRunnable = () -> setSystemBarsVisible(false);

    /**
     * 系统栏是否在显示，开始时隐藏
     */
    private boolean mSystemBarsVisible = false;

    /**
     * 一直显示系统栏，不再自动隐藏
     */
    private boolean mForever = false;

    /**
     * 给活动加上沉浸模式，已加过时返回已有的。在活动 onCreate 中调用。
     */
    public static DocImmersiver hideNavBar(FragmentManager fragmentManager) {
        DocImmersiver immersiver = (DocImmersiver) fragmentManager.findFragmentByTag(TAG);
        if (immersiver == null) {
            immersiver = new DocImmersiver();
            // commitNow attaches the fragment at once, so a second call in the same onCreate finds
            // it by tag instead of adding a duplicate.
            fragmentManager.beginTransaction().add(immersiver, TAG).commitNow();
        }
        return immersiver;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View decorView = getActivity().getWindow().getDecorView();
        // Bars shown by the system, e.g. by a swipe from the screen edge, are reported and hidden
        // again like bars shown by showSystemBars.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // The bars count as visible whenever the fullscreen flag is clear. For example, an
            // edge swipe clears it, so visible becomes true and the auto-hide is scheduled.
            boolean visible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
            if (visible != mSystemBarsVisible) {
                onSystemBarsChanged(visible);
            }
        });
        // Applies the stored state once the activity window exists; on first creation that state
        // is hidden.
        applyFlags(mSystemBarsVisible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending auto-hide so it no longer runs or notifies listeners after the fragment
        // is destroyed.
        mHandler.removeCallbacks(mHideRunnable);
    }

    /**
     * 显示系统栏，过一会儿自动隐藏
     */
    public void showSystemBars() {
        setSystemBarsVisible(true);
    }

    /**
     * 显示系统栏，不再自动隐藏，例如播放出错时
     */
    public void showSystemBarsForever() {
        // Set before showing so scheduleHide posts nothing. The flag stays set, so later calls to
        // showSystemBars also skip the auto-hide.
        mForever = true;
        setSystemBarsVisible(true);
    }

    public boolean isSystemBarsVisible() {
        return mSystemBarsVisible;
    }

    /**
     * 活动重新获得焦点时（例如关闭对话框后）重新应用系统栏状态，系统可能已把它重置
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && getActivity() != null) {
            applyFlags(mSystemBarsVisible);
        }
    }

    /**
     * 设置唯一的系统栏显示监听器，替换之前添加的
     */
    public void setStatusBarShowListener(StatusBarShowListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    public void addStatusBarShowListener(StatusBarShowListener listener) {
        mListeners.add(listener);
    }

    /**
     * 隐藏系统栏时使用的标志，子类可以改用其它沉浸方式
     */
    protected int hiddenFlags() {
        // With non-sticky IMMERSIVE, an edge swipe clears these flags and the bars stay shown
        // until the auto-hide sets them again.
        return LAYOUT_FLAGS
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
    }

    private void setSystemBarsVisible(boolean visible) {
        if (visible == mSystemBarsVisible) {
            // Showing again restarts the auto-hide delay.
            if (visible) {
                scheduleHide();
            }
            return;
        }
        // Without an activity, only the state and listeners change; onActivityCreated or
        // onWindowFocusChanged applies the flags later.
        if (getActivity() != null) {
            applyFlags(visible);
        }
        onSystemBarsChanged(visible);
    }

    private void onSystemBarsChanged(boolean visible) {
        // Stored before notifying, so a listener that calls isSystemBarsVisible sees the new
        // value.
        mSystemBarsVisible = visible;
        if (visible) {
            scheduleHide();
        } else {
            mHandler.removeCallbacks(mHideRunnable);
        }
        for (StatusBarShowListener listener : mListeners) {
            listener.onStatusBarShow(visible);
        }
    }

    private void scheduleHide() {
        // Removing first keeps at most one pending hide. Showing at 0 ms and again at 2000 ms
        // hides the bars at 5000 ms, not 3000 ms.
        mHandler.removeCallbacks(mHideRunnable);
        if (!mForever) {
            mHandler.postDelayed(mHideRunnable, AUTO_HIDE_DELAY_MILLIS);
        }
    }

    private void applyFlags(boolean visible) {
        // The whole flag set is replaced each time, so other flags set on the decor view are
        // cleared.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(visible ? LAYOUT_FLAGS : hiddenFlags());
    }

    /**
     * 系统栏显示或隐藏的监听器
     */
    public interface StatusBarShowListener {
        void onStatusBarShow(boolean visible);
    }
}
