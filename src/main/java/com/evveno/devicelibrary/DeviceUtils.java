/*
 * Static helpers that report device facts. Brand, model, CPU cores and ABIs come from Build and
 * the runtime. Total memory is read from /proc/meminfo and available memory from ActivityManager.
 * Screen size comes from display metrics. Both memory values pass through the same gigabyte
 * formatter.
 */
package com.evveno.devicelibrary;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * CPU 核数
     */
    public static int getCpuProcessors() {
        // Counts the processors available to the VM right now, which can be fewer than the
        // physical cores.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * CPU 位数：64 或 32
     */
    public static int getCpuArchitectureType() {
        // Any 64-bit ABI on the list counts as 64, even if this app itself runs as 32-bit.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? 64 : 32;
    }

    /**
     * 支持的指令集，如 "arm64-v8a,armeabi-v7a"
     */
    public static String getAbis() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * 总内存，读 /proc/meminfo 的 MemTotal
     */
    public static String getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Stripping every non-digit leaves 3844704; times 1024 gives 3936976896 bytes,
                // which formats as 3.67GB.
                if (line.startsWith("MemTotal:")) {
                    // "MemTotal:        3844704 kB"
                    return formatSize(Long.parseLong(line.replaceAll("\\D+", "")) * 1024);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A read error or a missing MemTotal line both end here, giving 0.00GB.
        return formatSize(0);
    }

    /**
     * 可用内存
     */
    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes, which is what formatSize expects.
        return formatSize(memoryInfo.availMem);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        // Follows the resources' current configuration, so width and height swap when the
        // orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统版本，如 "9"
     */
    public static String getSdkVersionName() {
        return Build.VERSION.RELEASE;
    }

    private static String formatSize(long bytes) {
        // Locale.US keeps a dot as the decimal separator; float division gives two decimals, e.g.
        // 2147483648 bytes gives 2.00GB.
        return String.format(Locale.US, "%.2fGB", bytes / 1024f / 1024f / 1024f);
    }
}
