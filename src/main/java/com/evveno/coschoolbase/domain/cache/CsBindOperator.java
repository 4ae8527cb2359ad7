/*
 * Ties the binding of CacheService to a lifecycle. Once added as an observer, ON_START optionally
 * starts and then binds the service, ON_STOP unbinds it, and the ServiceConnection hands the bound
 * instance to the listener. getCacheService returns null until the connection is made, and again
 * after stop or a disconnect.
 */
package com.evveno.coschoolbase.domain.cache;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定缓存服务操作类
 */
public class CsBindOperator implements LifecycleObserver {
    private CacheService mCacheService;
    private Context mContext;
    private boolean mStart;
    private ConnectListener mConnectListener;

    public CsBindOperator(Context context, ConnectListener connectListener) {
        this(context, true, connectListener);
    }

    /**
     * @param context 上下文，可传入activity
     * @param start   如果为true，会调用startService
     */
    public CsBindOperator(Context context, boolean start, ConnectListener connectListener) {
        mContext = context;
        mStart = start;
        mConnectListener = connectListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        Intent intent = new Intent(mContext, CacheService.class);
        // Starting the service first keeps it running after unbinding; with start false it runs
        // only while a client is bound.
        if (mStart) {
            mContext.startService(intent);
        }
        mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        // unbindService does not trigger onServiceDisconnected, so the listener is notified and
        // the reference dropped here directly.
        mContext.unbindService(mServiceConn);
        if (mConnectListener != null) {
            mConnectListener.onDisConnect();
        }
        mCacheService = null;
    }

    public CacheService getCacheService() {
        return mCacheService;
    }

    /**
     * This field is initialised before the constructor body runs, so it exists by the first
     * ON_START; the same instance must be passed to both bindService and unbindService.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCacheService = ((CacheService.LocalBinder) service).getService();
            if (mConnectListener != null) {
                mConnectListener.onConnect(mCacheService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (mConnectListener != null) {
                mConnectListener.onDisConnect();
            }
            mCacheService = null;
        }
    };

    public interface ConnectListener {
        void onConnect(CacheService cacheService);

        void onDisConnect();
    }
}
