/*
 * Reports whether the given activity is on top: it asks ActivityManager for one running task and
 * compares that task's top component with the activity's component name.
 */
package com.evveno.coschoolmobile.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityUtils {
    /**
     * activity是否为top
     * @param activity activity
     * @return <code>true</code> if isTop
     */
    @SuppressLint("MissingPermission")
    public static boolean isTop(Activity activity){
        ActivityManager am = (ActivityManager)
                activity.getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection deprecation
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        // Expects at least one task in the list; get(0) throws on an empty list.
        ActivityManager.RunningTaskInfo topVisibleActivity = runningTaskInfos.get(0);
        return topVisibleActivity.topActivity.equals(activity.getComponentName());
    }
}
