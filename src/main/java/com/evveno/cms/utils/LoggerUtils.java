/*
 * Wraps the Logger library with a pretty-format adapter under a chosen tag. That adapter's
 * isLoggable reads a static flag on every log call, so setIsLoggable switches output on or off at
 * runtime, even after initLogger. Each initLogger call adds one more adapter.
 */
package com.evveno.cms.utils;

import android.support.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志打印工具
 */

public class LoggerUtils {
    /**
     * Starts true, so logging is on until setIsLoggable(false) is called.
     */
    private static boolean isLoggable = true;

    /**
     * 初始化日志工具
     */
    public static void initLogger(String tag) {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag(tag).build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Priority and tag are ignored; only the shared flag decides.
                return isIsLoggable();
            }
        });
    }

    private static boolean isIsLoggable() {
        return isLoggable;
    }

    /**
     * 是否打印日志
     * @param isLoggable true 打印 false 不打印
     */
    public static void setIsLoggable(boolean isLoggable) {
        LoggerUtils.isLoggable = isLoggable;
    }
}
