/*
 * Broadcast receiver that turns connectivity broadcasts into onWifiOpen and onWifiClose calls,
 * firing only when the connected state, as judged by NetworkUtil.isConnected, flips. The last
 * state seen is kept in a field, so the comparison works only while the same instance stays
 * registered.
 */
package com.evveno.coschoolbase.domain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evveno.coschoolbase.util.NetworkUtil;

/**
 * 监听网络的断开与恢复，注册在 ConnectivityManager.CONNECTIVITY_ACTION 上
 */
public class WifiBroadCastReceiver extends BroadcastReceiver {

    /**
     * 网络断开与恢复的监听器
     */
    public interface WifiChangeListener {
        /**
         * 网络断开
         */
        void onWifiClose();

        /**
         * 网络恢复
         */
        void onWifiOpen();
    }

    private final WifiChangeListener mWifiChangeListener;

    /**
     * 上一次是否有网络，null 表示尚未收到广播
     */
    private Boolean mPreviousConnected;

    public WifiBroadCastReceiver(WifiChangeListener wifiChangeListener) {
        mWifiChangeListener = wifiChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored in case the receiver is registered for more than one.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetworkUtil.isConnected(context);
        // The sticky broadcast delivered on registration only records the current state, so the
        // listener is called on real changes only.
        if (mPreviousConnected == null) {
            mPreviousConnected = connected;
            return;
        }
        // For example, states true, true, false, true give no call (recorded), no call,
        // onWifiClose and then onWifiOpen.
        if (connected == mPreviousConnected) {
            return;
        }
        mPreviousConnected = connected;
        if (connected) {
            mWifiChangeListener.onWifiOpen();
        } else {
            mWifiChangeListener.onWifiClose();
        }
    }
}
