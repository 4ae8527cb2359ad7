/*
 * Runs one session with the classroom message server. login asks the gateway for a WebSocket URL,
 * connect opens that socket and sends the login frame once it is open, and onFrame turns each
 * incoming frame into events posted through EbusUtils or hands channel messages to the registered
 * modules. Callers go init, then login, then joinChannel after a successful LoginEvent. The
 * instance lock guards all state. The gateway, frame, close and failure callbacks first check that
 * their call or socket is still the current one, so a replaced connection cannot report results.
 */
package com.evveno.cms.core;

import com.evveno.cms.core.definition.Message;
import com.evveno.cms.events.ConnectionStateChangedEvent;
import com.evveno.cms.events.JoinChannelEvent;
import com.evveno.cms.events.LoginEvent;
import com.evveno.cms.events.MemberCountChangedEvent;
import com.evveno.cms.events.textchat.IsAllSpeakGrantedEvent;
import com.evveno.cms.events.textchat.IsSpeakGrantedEvent;
import com.evveno.cms.events.user.UserKickEvent;
import com.evveno.cms.utils.EbusUtils;
import com.evveno.cms.utils.GsonUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 消息引擎：与课堂消息服务器之间的 WebSocket 连接。
 * <p>
 * 登录时先向应用的接口服务器要消息服务器地址（GET {接口地址}cms/gateway?appId=，
 * 回 {status, message, result:{url}}），再连这个 WebSocket 地址。帧都是 JSON 文本：
 * <pre>
 * 发出 {"type":"login", appId, token, userId, userName, classUserRole, userRole, isMobile}
 *      {"type":"join", channelId}
 *      {"type":"channel_msg", channelId, message:{name, body}}
 *      {"type":"logout"}
 * 收到 {"type":"login", success, msg, userId}
 *      {"type":"join", success, msg, channelId, allowChat, userAllowChat}
 *      {"type":"member_count", channelId, count}
 *      {"type":"channel_msg", channelId, from, message:{name, body}}
 *      {"type":"kicked", msg}
 * </pre>
 * 频道消息按消息名交给订阅了它的 MessageModule。
 */
public class MessageEngine {

    /**
     * Gateway status that means success. Any other status is reported as a login failure carrying
     * the response's message.
     */
    private static final String STATUS_OK = "000000000";

    private final OkHttpClient mClient = new OkHttpClient();

    private final MessageFactory mFactory;

    /**
     * Holds one module per message name. If two modules watch the same name, the one added last
     * receives it.
     */
    private final Map<String, MessageModule> mModules = new HashMap<>();

    /**
     * 加入频道前要发的频道消息，加入成功后依次发出
     */
    private final List<String> mPendingFrames = new ArrayList<>();

    private CmsEngineOpts mOpts;

    private String mChannelId;

    private LoginOptions mLoginOptions;

    /**
     * Starts as the login options' userId and is replaced by the server's userId when login
     * succeeds. Modules compare incoming userIds against it.
     */
    private long mUserId;

    private String mUserName;

    /**
     * The current connection, or null when there is none. Callbacks from any other socket are
     * ignored.
     */
    private WebSocket mWebSocket;

    /**
     * The current gateway request. Callbacks compare against it, so a canceled or superseded
     * request cannot report a result.
     */
    private Call mGatewayCall;

    /**
     * Set by the server's login reply. It decides whether a socket failure counts as an
     * interruption or as a failed login.
     */
    private boolean isLogin;

    private boolean isJoined;

    public MessageEngine(MessageFactory factory) {
        mFactory = factory;
    }

    /**
     * Registration happens in the CmsEngine constructor, before any connection exists, so this map
     * is written without the lock.
     */
    public void addModule(MessageModule module) {
        for (String name : module.getWatchMsgNames()) {
            mModules.put(name, module);
        }
    }

    /**
     * 设置 appId、token 和要加入的频道（课堂 id）。已有连接时先断开
     */
    public synchronized void init(CmsEngineOpts opts, String channelId) {
        // Closing first clears the socket and the gateway call, so late callbacks from the old
        // connection fail their staleness checks.
        close();
        mOpts = opts;
        mChannelId = channelId;
    }

    public synchronized void login(LoginOptions options) {
        mLoginOptions = options;
        mUserId = options.userId;
        mUserName = options.userName;
        EbusUtils.post(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_CONNECTING,
                ConnectionStateChangedEvent.REASON_LOGIN));
        HttpUrl gateway = HttpUrl.parse(RsGenerator.sBaseUrl).newBuilder()
                .addPathSegments("cms/gateway")
                .addQueryParameter("appId", mOpts.appId)
                .build();
        // Canceling the previous request and replacing mGatewayCall leaves one live request after
        // a repeated login. The old request's failure callback is then ignored.
        if (mGatewayCall != null) {
            mGatewayCall.cancel();
        }
        mGatewayCall = mClient.newCall(new Request.Builder().url(gateway).build());
        mGatewayCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                gatewayFailed(call, "获取消息服务器地址失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read outside the lock because reading it can block on the
                    // network.
                    String body = response.body().string();
                    synchronized (MessageEngine.this) {
                        if (call != mGatewayCall) return;
                        JsonObject res = new JsonParser().parse(body).getAsJsonObject();
                        // A missing field or a non-JSON body throws, and the catch below reports
                        // it as a gateway failure.
                        if (STATUS_OK.equals(res.get("status").getAsString())) {
                            connect(res.getAsJsonObject("result").get("url").getAsString());
                        } else {
                            loginFailed(res.get("message").getAsString());
                        }
                    }
                } catch (RuntimeException | IOException e) {
                    gatewayFailed(call, "获取消息服务器地址失败：" + e.getMessage());
                }
            }
        });
    }

    public synchronized void joinChannel() {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "join");
        frame.addProperty("channelId", mChannelId);
        // The reply arrives as a join frame and is handled in onFrame.
        send(GsonUtils.bean2JsonStr(frame));
    }

    /**
     * 发频道消息；还没加入频道时先存起来，加入成功后再发
     */
    public synchronized void sendChannelMessage(Message<?> message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "channel_msg");
        frame.addProperty("channelId", mChannelId);
        // The message is serialized and parsed back into a JSON tree, so it nests as an object
        // rather than as a quoted string.
        frame.add("message", new JsonParser().parse(GsonUtils.bean2JsonStr(message)));
        String text = GsonUtils.bean2JsonStr(frame);
        if (isJoined) {
            send(text);
        } else {
            // For example, a hand_up sent before the join reply waits here and goes out when a
            // successful join frame arrives. close discards this queue.
            mPendingFrames.add(text);
        }
    }

    /**
     * 离开频道并登出
     */
    public synchronized void logout() {
        // With no socket there is nothing to tell the server, but close still cancels a pending
        // gateway request and clears the queue.
        if (mWebSocket == null) {
            close();
            return;
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "logout");
        // The logout frame is sent before close, because close nulls mWebSocket and send would
        // then drop the frame.
        send(GsonUtils.bean2JsonStr(frame));
        close();
        EbusUtils.post(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_DISCONNECTED,
                ConnectionStateChangedEvent.REASON_LOGOUT));
    }

    public synchronized long getUserId() {
        return mUserId;
    }

    public synchronized String getUserName() {
        return mUserName;
    }

    public synchronized void setUserName(String userName) {
        mUserName = userName;
    }

    public synchronized String getClassUserRole() {
        return mLoginOptions == null ? null : mLoginOptions.classUserRole;
    }

    private synchronized void connect(String url) {
        Logger.d("CMS connect " + url);
        // Replacing a socket resets the flags. The old socket's later callbacks no longer match
        // mWebSocket and are ignored.
        if (mWebSocket != null) {
            mWebSocket.close(1000, "logout");
            isLogin = false;
            isJoined = false;
        }
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                JsonObject frame = new JsonObject();
                frame.addProperty("type", "login");
                frame.addProperty("appId", mOpts.appId);
                frame.addProperty("token", mOpts.token);
                frame.addProperty("userId", mLoginOptions.userId);
                frame.addProperty("userName", mLoginOptions.userName);
                frame.addProperty("classUserRole", mLoginOptions.classUserRole);
                frame.addProperty("userRole", mLoginOptions.userRole);
                frame.addProperty("isMobile", mLoginOptions.isMobile);
                webSocket.send(GsonUtils.bean2JsonStr(frame));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onFrame(webSocket, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the server's close completes the closing handshake. onClosed follows
                // and reports the disconnect.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                disconnected(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Logger.e(t, "CMS connection failed");
                failed(webSocket, t);
            }
        });
    }

    private synchronized void onFrame(WebSocket webSocket, String text) {
        // Frames of a connection that was already replaced (init / logout) are dropped.
        if (webSocket != mWebSocket) return;
        Logger.d("CMS receive " + text);
        JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
        switch (frame.get("type").getAsString()) {
            case "login":
                if (frame.get("success").getAsBoolean()) {
                    isLogin = true;
                    // The server's userId becomes the value modules compare against, for example
                    // for isSelf in ClsMsgModule.
                    mUserId = frame.get("userId").getAsLong();
                    EbusUtils.post(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_CONNECTED,
                            ConnectionStateChangedEvent.REASON_LOGIN_SUCCESS));
                    EbusUtils.post(new LoginEvent(true, frame.get("msg").getAsString()));
                } else {
                    loginFailed(frame.get("msg").getAsString());
                }
                break;
            case "join":
                // On failure, the queued frames stay queued and no grant events are posted.
                isJoined = frame.get("success").getAsBoolean();
                if (isJoined) {
                    // Queued frames go out in the order they were added, before the grant events,
                    // and the queue is emptied afterwards.
                    for (String pending : mPendingFrames) {
                        send(pending);
                    }
                    mPendingFrames.clear();
                    // Posted sticky, so pages that register later still get the latest grant
                    // state.
                    EbusUtils.postSticky(new IsAllSpeakGrantedEvent(frame.get("allowChat").getAsBoolean()));
                    EbusUtils.postSticky(new IsSpeakGrantedEvent(frame.get("userAllowChat").getAsBoolean()));
                }
                EbusUtils.post(new JoinChannelEvent(isJoined, frame.get("msg").getAsString()));
                break;
            case "member_count":
                EbusUtils.post(new MemberCountChangedEvent(frame.get("count").getAsInt()));
                break;
            case "channel_msg":
                // Each message is parsed with a JsonObject body and handed to the module
                // registered for its name; names with no module are dropped. handle runs under
                // this lock, and because the lock is reentrant, modules can call the engine's
                // synchronized getters.
                Message<JsonObject> message = mFactory.parse(frame.getAsJsonObject("message"));
                MessageModule module = mModules.get(message.name);
                if (module != null) {
                    module.handle(message.name, message);
                }
                break;
            case "kicked":
                // The server closes the connection right after this frame.
                isLogin = false;
                isJoined = false;
                // Clearing mWebSocket makes this socket's following close callbacks stale, so no
                // INTERRUPTED event follows ABORTED.
                mWebSocket = null;
                EbusUtils.post(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_ABORTED,
                        ConnectionStateChangedEvent.REASON_REMOTE_LOGIN));
                EbusUtils.post(new UserKickEvent());
                break;
        }
    }

    /**
     * For example, if the socket fails before any login reply, isLogin is false and a failed
     * LoginEvent carries the error text.
     */
    private synchronized void failed(WebSocket webSocket, Throwable t) {
        if (webSocket != mWebSocket) return;
        if (isLogin) {
            disconnected(webSocket);
        } else {
            loginFailed("连接消息服务器失败：" + t.getMessage());
        }
    }

    private synchronized void gatewayFailed(Call call, String msg) {
        if (call == mGatewayCall) {
            loginFailed(msg);
        }
    }

    private synchronized void loginFailed(String msg) {
        close();
        EbusUtils.post(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_DISCONNECTED,
                ConnectionStateChangedEvent.REASON_LOGIN_FAILURE));
        EbusUtils.post(new LoginEvent(false, msg));
    }

    /**
     * 连接被服务器关闭或中断
     */
    private synchronized void disconnected(WebSocket webSocket) {
        if (webSocket != mWebSocket) return;
        mWebSocket = null;
        isLogin = false;
        isJoined = false;
        EbusUtils.post(new ConnectionStateChangedEvent(ConnectionStateChangedEvent.STATE_DISCONNECTED,
                ConnectionStateChangedEvent.REASON_INTERRUPTED));
    }

    /**
     * This method is not synchronized itself, but all its callers hold the lock. Frames are
     * dropped when no socket is open.
     */
    private void send(String text) {
        Logger.d("CMS send " + text);
        if (mWebSocket != null) {
            mWebSocket.send(text);
        }
    }

    /**
     * Code 1000 is a normal WebSocket closure. Every caller holds the lock. The flags are reset
     * and the queue emptied, so a later login starts with no leftover state.
     */
    private void close() {
        if (mGatewayCall != null) {
            mGatewayCall.cancel();
            mGatewayCall = null;
        }
        if (mWebSocket != null) {
            mWebSocket.close(1000, "logout");
            mWebSocket = null;
        }
        isLogin = false;
        isJoined = false;
        mPendingFrames.clear();
    }
}
