/*
 * Reads connectivity and telephony state from Android system services and turns it into short
 * labels or booleans. getNetworkState names the current connection type, and isNetConnected and
 * isWifiConnected answer yes/no questions. getOperatorName passes through getCurrentCarrierType to
 * parseOperatorCode to name the SIM carrier. Each method but parseOperatorCode takes a Context to
 * reach the services, and the label methods fall back to 无 or 未知 when a service or value is
 * missing.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 网络获取
 */

public class NetUtils {

    /**
     * 网络不可用
     */
    public static final int NETWORK_NONE = 0;

    /**
     * wifi连接  网络类型
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * 2G连接  网络类型
     */
    public static final int NETWORK_2G = 2;

    /**
     * 3G连接  网络类型
     */
    public static final int NETWORK_3G = 3;

    /**
     * 4G连接  网络类型
     */
    public static final int NETWORK_4G = 4;
    /**
     * mobile连接  网络类型
     */
    public static final int NETWORK_MOBILE = 5;

    /**
     * 返回运营商
     */
    public static String getOperatorName(Context context){
        // Only delegates, so the result is the same carrier label that getCurrentCarrierType
        // gives.
        return getCurrentCarrierType(context);
    }

    /**
     * 获取网络类型名称（WIFI、2G、3G、4G、5G，无网络时返回"无"）
     *
     * @param context
     */
    public static String getNetworkState(Context context) {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No ConnectivityManager, no active network, or an active network that is not available
        // each give 无 before any type check.
        if (connectivityManager == null) {
            return "无";
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return "无";
        }
        // 判断WIFI
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked before the cellular type, and CONNECTING counts as well as CONNECTED,
        // so a Wi-Fi link still being set up is already reported as WIFI.
        if (wifiNetworkInfo != null) {
            NetworkInfo.State state = wifiNetworkInfo.getState();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return "WIFI";
                }
            }
        }
        // Reached only when Wi-Fi is neither connected nor connecting; the cellular radio
        // technology then decides the generation label.
        int networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE :
            case TelephonyManager.NETWORK_TYPE_GPRS :
            case TelephonyManager.NETWORK_TYPE_1xRTT :
            case TelephonyManager.NETWORK_TYPE_IDEN :
            case TelephonyManager.NETWORK_TYPE_CDMA :
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS :
            case TelephonyManager.NETWORK_TYPE_EVDO_0 :
            case TelephonyManager.NETWORK_TYPE_EVDO_A :
            case TelephonyManager.NETWORK_TYPE_EVDO_B :
            case TelephonyManager.NETWORK_TYPE_HSDPA :
            case TelephonyManager.NETWORK_TYPE_HSUPA :
            case TelephonyManager.NETWORK_TYPE_HSPA :
            case TelephonyManager.NETWORK_TYPE_EHRPD :
            case TelephonyManager.NETWORK_TYPE_HSPAP :
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE :
                return "4G";
            default :
                return "5G";
        }
    }

    /**
     * 判断网络情况
     *
     * @param context 上下文
     * @return false 表示没有网络 true 表示有网络
     */
    public static boolean isNetConnected(Context context) {
        // 获得网络状态管理器
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Both isConnected and the explicit CONNECTED state must hold, so a connecting or
            // suspended network gives false.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) return true;
            }
        }
        return false;
    }

    /**
     * @param context
     * @return boolean
     * @Description: 判断WIFI网络是否可用
     */
    public static synchronized boolean isWifiConnected(Context context) {

        // Synchronized on the NetUtils class, so concurrent callers run one at a time. Ethernet
        // counts as Wi-Fi here, and only the active network's type is checked, so any other active
        // type gives false even if Wi-Fi is on.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                int nType = activeNetInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI
                        || nType == ConnectivityManager.TYPE_ETHERNET) {
                    return activeNetInfo.isConnected();
                }
            }
        }

        return false;
    }

    /**
     * 获取系统运营商
     */
    public static String getCurrentCarrierType(Context context) {
        // Below API level 22 the result is 未知 without touching the context or TelephonyManager.
        if (Build.VERSION.SDK_INT < 22) {
            return "未知";
        }
        if (context == null) return "未知";
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) return "未知";
        // getSimOperator gives the SIM's MCC plus MNC digits, which parseOperatorCode maps to a
        // carrier name.
        String operator = manager.getSimOperator();
        return parseOperatorCode(operator);
    }

    /**
     * 转义运营商
     */
    public static String parseOperatorCode(String code) {
        // Null or empty codes and any code not listed below give 未知. Each of the three carrier
        // names covers several codes; for example, 46000 and 46002 map to the same name.
        if (code == null || "".equals(code)) return "未知";
        switch (code) {
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            case "46000":
            case "46002":
            case "46007":
            case "46008":
                return "中国移动";
            default:
                return "未知";

        }
    }

}
