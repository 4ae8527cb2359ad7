/*
 * Foreground tracking like BaseActivity but with no layout inflation. Here the process-foreground
 * flag is re-sampled in onRestart as well as onStop, so after returning from the background it
 * reflects the current state rather than the state at the last stop.
 */
package com.evveno.coschoolmobile.ui.common;

import android.app.ActivityManager;

/**
 * 没有databinding绑定的activity基类
 */
public abstract class BaseActivityWithoutDatabinding extends AncestorActivity {
    protected boolean isAppRunningForeground = true;
    protected boolean isActivityForeground = false;

    @Override
    protected void onPause() {
        super.onPause();
        isActivityForeground = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshed on return so a false value recorded at stop doesn't linger while the app is
        // visible again.
        isAppRunningForeground = isRunningForegound();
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
        isAppRunningForeground = isRunningForegound();
    }

    /**
     * Same scan as BaseActivity: true only for a foreground-importance process whose name equals
     * this app's process name.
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
