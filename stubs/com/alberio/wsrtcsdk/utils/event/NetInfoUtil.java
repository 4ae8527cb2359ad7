// Stand-in for com.alberio.wsrtcsdk.utils.event.NetInfoUtil of the WSRTC SDK (not served): the
// network type and operator named in event records, read from the system services.
package com.alberio.wsrtcsdk.utils.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetInfoUtil {

    /**
     * "WIFI", "MOBILE", another active network's type name, or "NONE" when nothing is connected;
     * "UNKNOWN" without a context or a type name.
     */
    public static String getNetInfo(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return info.getTypeName() == null ? "UNKNOWN" : info.getTypeName().toUpperCase();
        }
    }

    /**
     * The SIM operator's name, or "UNKNOWN" when there is none.
     */
    public static String getNetOperator(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return TextUtils.isEmpty(name) ? "UNKNOWN" : name;
    }
}
