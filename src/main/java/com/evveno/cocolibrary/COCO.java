/*
 * A process-wide singleton that holds at most one OkHttp WebSocket, bound to one Context and one
 * COCOListener at a time. bind and reConnectCOCO close the current socket before opening a new
 * one. unbind acts only for the Context that bound, and post sends only while a socket is held.
 * Each socket callback is moved to the main thread by deliver, which drops it unless its socket is
 * still the current one, so a replaced or closed connection stays silent. The mutable fields are
 * guarded by the instance lock.
 */
package com.evveno.cocolibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * COCO 即时通讯：一个页面绑定一条到 ws://{serverHost}:{port}/ws 的 WebSocket，
 * 收发的都是 CoCoCommand 拼好的 JSON 文本
 */
public class COCO {

    private static final COCO sDefault = new COCO();

    /**
     * One client is reused for every connection.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Context mContext;

    private COCOListener mListener;

    private WebSocket mWebSocket;

    public static COCO getDefault() {
        return sDefault;
    }

    /**
     * 绑定页面并连接，之前的连接先断开
     */
    public synchronized void bind(Context context, String url, COCOListener listener) {
        // Closing first swaps mWebSocket, so the old socket's remaining callbacks fail deliver's
        // check.
        close();
        mContext = context;
        mListener = listener;
        connect(url);
    }

    /**
     * 断开后用同一个回调重新连接
     */
    public synchronized void reConnectCOCO(String url) {
        // Keeps mContext and mListener; if nothing was bound, callbacks find a null listener and
        // are dropped.
        close();
        connect(url);
    }

    /**
     * 只有绑定它的页面才能解绑
     */
    public synchronized void unbind(Context context) {
        // Compared by reference, so a stale page unbinding after another page bound leaves the
        // newer binding in place.
        if (context != mContext) return;
        close();
        mContext = null;
        mListener = null;
    }

    /**
     * 发送一条指令，未连接时丢弃
     */
    public synchronized void post(String message) {
        if (mWebSocket != null) {
            // OkHttp's send only queues the text and returns without waiting for it to be written.
            mWebSocket.send(message);
        }
    }

    private void connect(String url) {
        // Callers hold the lock until mWebSocket is assigned, and deliver's check takes the same
        // lock, so an early onOpen cannot be compared against the old value.
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                deliver(webSocket, listener -> listener.onOpen());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                deliver(webSocket, listener -> listener.onMessage(text));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close frame with normal closure 1000, after which OkHttp
                // reports onClosed.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // remote is passed as true. A local close() clears mWebSocket first, so its
                // onClosed is discarded by deliver.
                deliver(webSocket, listener -> listener.onClose(code, reason, true));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Errors that are not Exceptions are wrapped to fit COCOListener.onError.
                Exception ex = t instanceof Exception ? (Exception) t : new Exception(t);
                deliver(webSocket, listener -> listener.onError(ex));
            }
        });
    }

    private void close() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, "unbind");
            // Cleared at once, so any late callback from this socket fails the identity check in
            // deliver.
            mWebSocket = null;
        }
    }

    private interface Delivery {
        void to(COCOListener listener);
    }

    /**
     * 回调转到主线程；已关闭或已替换的连接不再回调
     */
    private void deliver(WebSocket webSocket, Delivery delivery) {
        mMainHandler.post(() -> {
            COCOListener listener;
            synchronized (this) {
                // Checked when the posted task runs rather than when it was queued, so a bind or
                // unbind in between still drops the callback.
                if (webSocket != mWebSocket) return;
                // The listener is read under the lock but called outside it, so other threads'
                // post calls are not held up while it runs.
                listener = mListener;
            }
            if (listener != null) {
                delivery.to(listener);
            }
        });
    }
}
