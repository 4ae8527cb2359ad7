/*
 * Process-wide singleton that broadcasts a token-broken event to registered listeners on the main
 * thread. spread() may be called from any thread; it posts doSpread to the main looper. doSpread
 * drops repeats that come within one second. If nobody is listening, it records a pending
 * broadcast, and registerListener replays that broadcast to the first listener.
 */
package com.evveno.coschoolbase.domain.core;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

/**
 * token 过期的事件传递
 */
public class TokenBrokenSpread {

    private Handler mHandler;
    private List<TokenBrokenListener> mTokenBrokenListeners;


    private static class SingletonHolder {
        private static final TokenBrokenSpread INSTANCE = new TokenBrokenSpread();
    }

    public static TokenBrokenSpread getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private TokenBrokenSpread(){
        // The list is created through a post to the main looper, so it may not exist yet when
        // registerListener runs. That is why registerListener also creates it lazily.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(() -> {
            if (mTokenBrokenListeners == null){
                mTokenBrokenListeners = new ArrayList<>();
            }
        });
    }

    /**
     * 广播 token 破坏掉了的消息
     */
    public void spread(){
        mHandler.post(this::doSpread);
    }

    /**
     * 过期的点，上一次广播的时间，默认是 0 表示没有过期过
     */
    private long mLastSpreadTime;

    /**
     * 主要看当前需不需要发送的标记
     */
    private boolean mNeedSpread;

    @MainThread
    private void doSpread(){
        long now = System.currentTimeMillis();
        /// 响应间隔 1秒
        if (now - mLastSpreadTime < 1000) return;
        mLastSpreadTime = now;
        // The time is stored before this check, so a broadcast with nobody listening still starts
        // the one-second window.
        if (mTokenBrokenListeners == null || mTokenBrokenListeners.size() == 0){
            mNeedSpread = true;
            return;
        }

        for (TokenBrokenListener tokenBrokenListener : mTokenBrokenListeners) {
            tokenBrokenListener.onTokenBroken();
        }
    }

    /**
     * 注册 token 不正确的监听，
     * @param listener
     */
    public void registerListener(TokenBrokenListener listener){
        if (mTokenBrokenListeners == null){
            mTokenBrokenListeners = new ArrayList<>();
        }
        // 还没有监听者时错过的广播，在第一个监听者注册时补发一次
        boolean brokenByPost = mTokenBrokenListeners.size() == 0 && mNeedSpread;
        mTokenBrokenListeners.add(listener);
        // The missed broadcast is replayed once to the first listener only, and the flag is then
        // cleared.
        if (brokenByPost){
            listener.onTokenBroken();
            mNeedSpread = false;
        }
    }

    /**
     * 取消 token 失效的监听
     */
    public void unregisterListener(TokenBrokenListener listener){
        mTokenBrokenListeners.remove(listener);
    }

    public interface TokenBrokenListener{
        void onTokenBroken();
    }
}
