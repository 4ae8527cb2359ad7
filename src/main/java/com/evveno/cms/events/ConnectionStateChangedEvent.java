/*
 * Connection state change posted by MessageEngine. It pairs a state with the reason for the
 * change, e.g. CONNECTING with LOGIN when login starts.
 */
package com.evveno.cms.events;

/**
 * 连接状态变化
 */
public class ConnectionStateChangedEvent {

    /**
     * 连接状态
     */
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_ABORTED = 5;

    /**
     * 状态变化的原因
     */
    public static final int REASON_LOGIN = 1;
    public static final int REASON_LOGIN_SUCCESS = 2;
    public static final int REASON_LOGIN_FAILURE = 3;
    public static final int REASON_INTERRUPTED = 5;
    public static final int REASON_LOGOUT = 6;
    /**
     * Paired with ABORTED when the server sends a kicked frame.
     */
    public static final int REASON_REMOTE_LOGIN = 8;

    public int state;

    /**
     * Has no getter and is visible only through getMsg; subscribers branch on the public state
     * instead.
     */
    private int reason;

    public ConnectionStateChangedEvent(int state, int reason) {
        this.state = state;
        this.reason = reason;
    }

    /**
     * 用于日志，如 "CMS连接状态：3（2）"
     */
    public String getMsg() {
        return "CMS连接状态：" + state + "（" + reason + "）";
    }
}
