/*
 * Turns connectivity broadcasts into listener calls for three states: no network, Wi-Fi and
 * mobile. The first broadcast received only records the current state without calling the
 * listener. Later broadcasts compare against mPreviousNetState: wifiConnect and mobileConnect fire
 * only on a change of network type, while onDisconnect fires on every broadcast that finds no
 * connection.
 */
package com.evveno.coschoolbase.domain.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evveno.coschoolbase.util.NetworkUtil;

/**
 * 监听网络变化。
 * 往上传递的状态有以下三种其中一种：
 * 没有连接或未知，Wifi连接，移动网络。
 * 这种设计只关心所需要的网络状态：没有网络，Wifi，移动网络，不关心是否在切换中等其它状态。
 *
 * 对应于广播的四种网络状态：ConnectivityManager.CONNECTIVITY_ACTION；
 * 没有网络:NetworkInfo.DetailedState.DISCONNECTED；
 * 网络连接中:NetworkInfo.DetailedState.CONNECTING；
 * 网络断开中:NetworkInfo.DetailedState.DISCONNECTING；
 * 连接成功:NetworkInfo.DetailedState.CONNECTED；
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * log tag
     */

    private final static String TAG = "NetworkChangeReceiver";

    /**
     * 网络状态监听器
     */
    public static interface NetworkListener {
        /**
         * 断开连接
         */

        void onDisconnect();

        /**
         * wifi连接或者切换
         */

        void wifiConnect();

        /**
         * 移动网络
         */

        void mobileConnect();
    }

    /**
     * 简单网络监听器，不用实现所有方法。
     */

    public static class SimpleNetworkListener implements NetworkListener {

        @Override
        public void onDisconnect() {

        }

        @Override
        public void wifiConnect() {

        }

        @Override
        public void mobileConnect() {

        }
    }

    /**
     * 上一次的网络状态，-2代表尚未检测，-1代表没有连网，0代表移动网络，1代表wifi
     */

    protected int mPreviousNetState = -2;

    /**
     * May be null; every callback is guarded, and the state is still tracked without a listener.
     */
    private NetworkListener mNetworkListener;

    public NetworkChangeReceiver() {
    }

    public void setNetworkListener(NetworkListener networkListener) {
        mNetworkListener = networkListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "network receive:" + intent);
        if (intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Example: a first broadcast on Wi-Fi sets -2 to 1 and returns. A later disconnect
            // sets -1 and calls onDisconnect. A mobile broadcast then sets 0 and calls
            // mobileConnect, and a second mobile broadcast changes nothing.
            if (mPreviousNetState == -2) { // 没有进行过
                if (!NetworkUtil.isConnected(context)) {
                    mPreviousNetState = -1;
                } else {
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
                        mPreviousNetState = 1;
                    } else {
                        mPreviousNetState = 0; // 移动网络
                    }
                }
                // Returning here means the first broadcast never reaches the listener.
                return;
            }
            if (!NetworkUtil.isConnected(context)) { // 没有网络
                mPreviousNetState = -1;
                if (mNetworkListener != null) {
                    mNetworkListener.onDisconnect();
                }
            } else {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
                    // Any previous state other than Wi-Fi, including mobile and disconnected,
                    // counts as a switch to Wi-Fi.
                    if (mPreviousNetState != 1) {  // 网络切换到wifi
                        // The state is updated only once the network reports connected, so a Wi-Fi
                        // broadcast that is not yet connected keeps the old value and a later one
                        // can still fire.
                        if (networkInfo.isConnected()) {
                            mPreviousNetState = 1;
                            if (mNetworkListener != null) {
                                mNetworkListener.wifiConnect();
                            }
                        }
                    }
                } else {// 移动网络
                    // Only Wi-Fi or disconnected count as a switch to mobile; with a previous
                    // value of 0 no call is made.
                    if (mPreviousNetState == 1 || mPreviousNetState == -1) { // 网络切换到移动网络
                        if (networkInfo.isConnected()) {
                            mPreviousNetState = 0;
                            if (mNetworkListener != null) {
                                mNetworkListener.mobileConnect();
                            }
                        }
                    }
                }
            }
        }
    }
}
