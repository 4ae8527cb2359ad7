/*
 * Implements every Application.ActivityLifecycleCallbacks method as a no-op, so a subclass
 * registered with an Application overrides only the events it needs.
 */
package com.evveno.coschoolbase.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 空实现的活动生命周期回调，按需覆盖
 */
public class DefaultActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Each method here returns immediately, so an override does not need to call super.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
