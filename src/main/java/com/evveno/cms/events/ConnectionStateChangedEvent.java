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
    public static final int STATE_RECONNECTING = 4;
    public static final int STATE_ABORTED = 5;

    /**
     * 状态变化的原因
     */
    public static final int REASON_LOGIN = 1;
    public static final int REASON_LOGIN_SUCCESS = 2;
    public static final int REASON_LOGIN_FAILURE = 3;
    public static final int REASON_INTERRUPTED = 5;
    public static final int REASON_LOGOUT = 6;
    public static final int REASON_BANNED_BY_SERVER = 7;
    public static final int REASON_REMOTE_LOGIN = 8;

    public int state;

    private int reason;

    public ConnectionStateChangedEvent(int state, int reason) {
        this.state = state;
        this.reason = reason;
    }

    public String getMsg() {
        String stateText;
        switch (state) {
            case STATE_CONNECTING:
                stateText = "正在连接";
                break;
            case STATE_CONNECTED:
                stateText = "已连接";
                break;
            case STATE_RECONNECTING:
                stateText = "正在重连";
                break;
            case STATE_ABORTED:
                stateText = "连接被中止";
                break;
            default:
                stateText = "已断开";
                break;
        }
        String reasonText;
        switch (reason) {
            case REASON_LOGIN:
                reasonText = "登录";
                break;
            case REASON_LOGIN_SUCCESS:
                reasonText = "登录成功";
                break;
            case REASON_LOGIN_FAILURE:
                reasonText = "登录失败";
                break;
            case REASON_INTERRUPTED:
                reasonText = "网络中断";
                break;
            case REASON_LOGOUT:
                reasonText = "登出";
                break;
            case REASON_BANNED_BY_SERVER:
                reasonText = "被服务器禁止";
                break;
            case REASON_REMOTE_LOGIN:
                reasonText = "账号在其他设备登录";
                break;
            default:
                reasonText = String.valueOf(reason);
                break;
        }
        return "CMS连接状态：" + stateText + "（" + reasonText + "）";
    }
}
