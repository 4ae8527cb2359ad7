/*
 * Builds one debug log line by concatenating any number of values in order.
 */
package com.evveno.coschoolbase.util;

import android.util.Log;

/**
 * 缓存模块的调试日志，多个参数依次拼接成一条
 */
public class Cog {

    /**
     * 例如 Cog.d(TAG, "attachId=", 3, ",p=", 50) 输出 "attachId=3,p=50"
     */
    public static void d(String tag, Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as the text null instead of failing.
            builder.append(part);
        }
        Log.d(tag, builder.toString());
    }
}
