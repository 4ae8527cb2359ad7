/*
 * Application base class that, when the process starts, requests media player authorization, sets
 * up Logger and Timber output gated by isLoggable(), restores a stored base URL into RsGenerator,
 * and counts live activities through lifecycle callbacks. sInstance is assigned in onCreate and
 * read through get(), so get() returns null before the application has been created. Several
 * public methods return fixed values (not loggable, not debug, version 1.0, device type MOBILE,
 * empty Wx values), and a subclass can override them. The platform user id is kept only in memory.
 */
package com.evveno.coschoolbase.domain;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.renvavan.mediaplayer.sdk.lib.auth.CNCMediaPlayerAuthentication;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.util.DefaultActivityLifecycleCallbacks;
import com.evveno.coschoolbase.util.SpUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import timber.log.Timber;

/**
 * App基类
 */
public class BaseApp extends MultiDexApplication {

    private static BaseApp sInstance;

    /**
     * 用户Uuid
     */
    private String mPlatformUserId;

    /**
     * 已创建的Activity数
     */
    private int mActivityCreatedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        CNCMediaPlayerAuthentication.requestAuth(getApplicationContext(), "YOUR_APP_ID", "YOUR_AUTH_KEY", null);

        sInstance = this;
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("XK")
                .build();
        // The adapter asks isLoggable() on every log call, so an override decides at call time
        // whether Logger output appears.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BaseApp.this.isLoggable();
            }
        });
        // Unlike the Logger adapter, this check runs once: a DebugTree is planted only if
        // isLoggable() is true during onCreate.
        if (isLoggable()) {
            Timber.plant(new Timber.DebugTree());
        }
        obtainBaseUrl();
        registerActivityCallback();
    }

    /**
     * 注册生命周期回调
     */
    private void registerActivityCallback() {
        registerActivityLifecycleCallbacks(new DefaultActivityLifecycleCallbacks(){
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each creation increments the count and each destruction decrements it, so the
                // value is the number of live activities. A recreation after a configuration
                // change leaves the count unchanged.
                mActivityCreatedCount++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityCreatedCount--;
            }
        });
    }

    private void obtainBaseUrl() {
        // When the stored value is null or empty (TextUtils.isEmpty covers both), RsGenerator
        // keeps its current base URL.
        String baseUrl = SpUtils.getString(this, "baseurl", "key_base_url");
        if (!TextUtils.isEmpty(baseUrl)) {
            RsGenerator.resetBaseUrl(baseUrl);
        }
    }

    public static BaseApp get() {
        return sInstance;
    }

    /**
     * 当前已创建的Activity数量
     * @return 已创建的activity数
     */
    public int getActivityCreatedCount() {
        // Read without a lock; it is only changed by the lifecycle callbacks, which Android runs
        // on the main thread.
        return mActivityCreatedCount;
    }

    public String getPlatformUserId() {
        Timber.d("getPlatformUserId platformUserId=%s", mPlatformUserId);
        return mPlatformUserId;
    }

    /**
     * 设置UUID
     * @param platformUserId platformUserId
     */
    public void setPlatformUserId(String platformUserId) {
        Timber.d("setPlatformUserId platformUserId=%s", platformUserId);
        // Not persisted, so the value is lost when the process ends and getPlatformUserId returns
        // null until it is set again.
        mPlatformUserId = platformUserId;
    }

    /**
     * Wx appId
     */
    public String getWxAppId() {
        return "";
    }

    /**
     * Wx appSecret
     */
    public String getWxAppSecret() {
        return "";
    }

    /**
     * 是否为调试模式
     * @return false 当线上环境
     */
    public boolean isDebug() {
        return false;
    }

    /**
     * @return 是否可以打印log
     */
    public boolean isLoggable() {
        return false;
    }

    /**
     * @return version name
     */
    public String versionName() {
        return "1.0";
    }

    /**
     * @return 设备类型，这里填写移动端
     */
    public String deviceType() {
        return "MOBILE";
    }

}
