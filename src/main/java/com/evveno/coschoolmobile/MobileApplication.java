package com.evveno.coschoolmobile;

import android.os.Handler;
import android.os.HandlerThread;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.evveno.coschoolbase.domain.BaseApp;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.crashreport.CrashReport;

public class MobileApplication extends BaseApp {
    private static MobileApplication instance;

    private Handler mRtcHandler;
    private static final Object mHandlerLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the other initializers run, so getInstance returns this app from here
        // on.
        instance = this;
        Fresco.initialize(this);
        StatService.autoTrace(this);//百度统计
        JPushInterface.setDebugMode(isDebug());
        JPushInterface.init(this);
        // Crash reporting starts only in non-debug builds. Because DEBUG is false, it always
        // starts.
        if (!isDebug()) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug());
        }
        // The thread is never quit, so the RTC looper lives as long as the process.
        HandlerThread thread = new HandlerThread("Live_Rtc_thread");
        thread.start();
        mRtcHandler = new Handler(thread.getLooper());
        // The crash information page is enabled only when isLoggable is true, which means debug
        // builds.
        CaocConfig.Builder.create().enabled(isLoggable()).apply();//崩溃信息页开关
    }

    /**
     * Runs the specified action on the RTC handler thread, which is not the main (ui) thread.
     * <p>
     *  Note that posting a runnable to a looper is not guaranteed to be run and may get discarded,
     *  for example if the looper thread gets terminated before processing the runnable.
     * </p>
     * @param runnable Code to run on the RTC thread
     */
    public void runOnRtcThread(Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("runnable can't be null.");
        }
        synchronized (mHandlerLock) {
            // This throws if called before onCreate has created the handler.
            if (mRtcHandler == null) throw new IllegalArgumentException("mRtcHandler can't be null.");
            mRtcHandler.post(runnable);
        }
    }

    /**
     * This returns null until onCreate has run.
     */
    public static MobileApplication getInstance() {
        return instance;
    }

    @Override
    public boolean isLoggable() {
        return BuildConfig.DEBUG;
    }

    @Override
    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public String versionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getWxAppId() {
        return BuildConfig.WX_APP_ID;
    }

    @Override
    public String getWxAppSecret() {
        return BuildConfig.WX_APP_SECRET;
    }
}
