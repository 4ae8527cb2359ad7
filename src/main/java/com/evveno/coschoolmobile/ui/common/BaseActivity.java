/*
 * Base activity that inflates its layout through data binding in onCreate, then passes the
 * launching Intent's extras to initParams. Subclasses supply the layout id and the parameter
 * parsing. Two flags track foreground state: isActivityForeground follows onResume and onPause,
 * and isAppRunningForeground is re-sampled in onStop from the list of running processes.
 */
package com.evveno.coschoolmobile.ui.common;

import android.app.ActivityManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AncestorActivity {
    /**
     * 布局的数据绑定对象
     */
    protected ViewDataBinding mBaseBinding;
    /**
     * Starts true and is refreshed only in onStop, so it holds the state seen at the last stop.
     */
    protected boolean isAppRunningForeground = true;
    protected boolean isActivityForeground = false;
    
    /**
     * 返回布局的id在这里
     */
    @LayoutRes
    protected abstract int getLayoutId();
    
    /**
     * 在初始化布局之后解析Intent携带的参数在这里
     */
    protected abstract void initParams(Bundle extras);
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is set before initParams so subclasses can use mBaseBinding there. Extras may be
        // null when the intent has none.
        mBaseBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initParams(getIntent().getExtras());
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityForeground = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Example: moving to another screen of the same app leaves the process in the foreground,
        // so this stays true. Pressing home usually leaves no foreground entry for this process,
        // so it becomes false.
        isAppRunningForeground = isRunningForegound();
    }

    /**
     * Returns true only if a running process has foreground importance and its name equals this
     * app's process name.
     */
    private boolean isRunningForegound() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo running : activityManager.getRunningAppProcesses()) {
            if (running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (running.processName.equals(getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAppRunningForeground() {
        return isAppRunningForeground;
    }
}
