/*
 * Defines general SDK event codes (1001 to 1601) with Chinese message strings, and resolves any
 * event code to text by chaining three lookups: its own private switch, then
 * AuthEvent.getAuthMessage, then PlayEvent.getPlayMessage. Each table it owns returns the sentinel
 * "none" on a miss. getEventString moves on to the next table only while the result still equals
 * INIT_EVENT_STR. So the first table that knows a code decides its text, and a code unknown to the
 * first two tables gets whatever PlayEvent returns.
 */
package com.renvavan.mediaplayer.sdk.lib.event;

public class GeneralEvent {
    /**
     * All twenty int codes declared here appear in getGeneralMessage. A new code needs both a
     * constant and a case there, or getEventString will pass it on to AuthEvent.
     */
    public static final int SDK_INIT_SUCCESS = 1001;

    public static final String SDK_INIT_SUCCESS_STR = "SDK初始化成功";

    public static final int FILE_RECODING_STOPING = 1002;

    public static final String FILE_RECODING_STOPING_STR = "触发录制结束";

    public static final int FILE_RECODING_SUCCEED = 1003;

    public static final String FILE_RECODING_SUCCEED_STR = "录制成功";

    public static final int PARAMETER_ERROR = 1101;

    public static final String PARAMETER_ERROR_STR = "输入参数错误";

    public static final int SDK_ERROR = 1103;

    public static final String SDK_ERROR_STR = "SDK工作异常";

    public static final int SDK_INIT_FAILED = 1104;

    public static final String SDK_INIT_FAILED_STR = "SDK初始化失败";

    public static final int SERVER_RESPONSE_ERROR = 1105;

    public static final String SERVER_RESPONSE_ERROR_STR = "服务器响应错误";

    public static final int SDK_UNINIT = 1106;

    public static final String SDK_UNINIT_STR = "SDK未初始化";

    public static final int INVALID_URL = 1108;

    public static final String INVALID_URL_STR = "无效URL";

    public static final int URL_UNRESOLVED = 1109;

    public static final String URL_UNRESOLVED_STR = "域名解析错误";

    /**
     * Declared after 1109 but valued 1107; placement has no effect, only the numeric value matters
     * to the switch.
     */
    public static final int SERVER_NO_RESPONSE = 1107;

    public static final String SERVER_NO_RESPONSE_STR = "服务器响应超时";

    public static final int FILE_RECODING_FAILED = 1110;

    public static final String FILE_RECODING_FAILED_STR = "录制失败";

    public static final int SCREENSHOT_FAILED = 1113;

    public static final String SCREENSHOT_FAILED_STR = "截图失败";

    public static final int FILE_RECODING_NOT_ENOUGH_DISK_SPACE = 1114;

    public static final String FILE_RECODING_NOT_ENOUGH_DISK_SPACE_STR = "磁盘空间不足";

    public static final int PROXY_PORT_CONNECT_FAILED = 1116;

    public static final String PROXY_PORT_CONNECT_FAILED_STR = "代理接口连接失败";

    /**
     * AuthEvent also has an UNKNOWN_ERROR (2199). Inside this class the bare name means this one
     * (1199), so qualify it when the other is meant.
     */
    public static final int UNKNOWN_ERROR = 1199;

    public static final String UNKNOWN_ERROR_STR = "未知错误";

    public static final int FILE_RECODING_INVALID_STORAGE_PATH = 1501;

    public static final String FILE_RECODING_INVALID_STORAGE_PATH_STR = "存储路径无效";

    public static final int FILE_RECODING_EARLY_TERMINATION_RISK = 1502;

    public static final String FILE_RECODING_EARLY_TERMINATION_RISK_STR = "行为提前结束风险";

    public static final int POOR_NETWORK_CONDITION = 1503;

    public static final String POOR_NETWORK_CONDITION_STR = "网络环境差";

    //HLSEvent
    public static final int HLS_CURRENT_BITRATE_CHANGED = 1600;

    public static final String HLS_CURRENT_BITRATE_CHANGED_STR = "开始播放新的码率";

    public static final int HLS_ADAPTION_NOTIFY_NETWORK_BAD = 1601;

    public static final String HLS_HLS_ADAPTION_NETWORK_BAD_STR = "当前网络差，建议降低码率";

    /**
     * This sentinel is compared by value, but getGeneralMessage and AuthEvent.getAuthMessage
     * return their own "none" literals rather than this constant. All three must change together.
     */
    public static final String INIT_EVENT_STR = "none";

    //依次查找通用错误码、授权错误码、播放错误码并转义
    public static String getEventString(int eventId) {
        // Worked traces: 1503 is found here and returns POOR_NETWORK_CONDITION_STR. 2104 misses
        // here, gets "none", then AuthEvent returns "APPID unmatched" and PlayEvent is never
        // called.
        String eventStr = getGeneralMessage(eventId);
        // getGeneralMessage never returns null, so equals on its result cannot throw here.
        if (eventStr.equals(INIT_EVENT_STR)) {
            eventStr = AuthEvent.getAuthMessage(eventId);
        }
        if (eventStr.equals(INIT_EVENT_STR)) {
            // PlayEvent's result is returned as-is, with no further check against the sentinel.
            eventStr = PlayEvent.getPlayMessage(eventId);
        }
        return eventStr;
    }

    /**
     * SDK错误消息
     */
    private static String getGeneralMessage(int eventId) {
        // Starts as the miss sentinel and is kept only when no case below matches the id.
        String eventStr = "none";
        // Case labels must be distinct compile-time constants, so giving a new code a value
        // already used in this switch fails to compile.
        switch (eventId) {
            case SDK_INIT_SUCCESS:
                eventStr = SDK_INIT_SUCCESS_STR;
                break;
            case FILE_RECODING_STOPING:
                eventStr = FILE_RECODING_STOPING_STR;
                break;
            case FILE_RECODING_SUCCEED:
                eventStr = FILE_RECODING_SUCCEED_STR;
                break;
            case PARAMETER_ERROR:
                eventStr = PARAMETER_ERROR_STR;
                break;
            case SDK_ERROR:
                eventStr = SDK_ERROR_STR;
                break;
            case SDK_INIT_FAILED:
                eventStr = SDK_INIT_FAILED_STR;
                break;
            case SERVER_RESPONSE_ERROR:
                eventStr = SERVER_RESPONSE_ERROR_STR;
                break;
            case SDK_UNINIT:
                eventStr = SDK_UNINIT_STR;
                break;
            case INVALID_URL:
                eventStr = INVALID_URL_STR;
                break;
            case URL_UNRESOLVED:
                eventStr = URL_UNRESOLVED_STR;
                break;
            case SERVER_NO_RESPONSE:
                eventStr = SERVER_NO_RESPONSE_STR;
                break;
            case FILE_RECODING_FAILED:
                eventStr = FILE_RECODING_FAILED_STR;
                break;
            case PROXY_PORT_CONNECT_FAILED:
                eventStr = PROXY_PORT_CONNECT_FAILED_STR;
                break;
            case SCREENSHOT_FAILED:
                eventStr = SCREENSHOT_FAILED_STR;
                break;
            case FILE_RECODING_NOT_ENOUGH_DISK_SPACE:
                eventStr = FILE_RECODING_NOT_ENOUGH_DISK_SPACE_STR;
                break;
            case UNKNOWN_ERROR:
                eventStr = UNKNOWN_ERROR_STR;
                break;
            case FILE_RECODING_INVALID_STORAGE_PATH:
                eventStr = FILE_RECODING_INVALID_STORAGE_PATH_STR;
                break;
            case FILE_RECODING_EARLY_TERMINATION_RISK:
                eventStr = FILE_RECODING_EARLY_TERMINATION_RISK_STR;
                break;
            case POOR_NETWORK_CONDITION:
                eventStr = POOR_NETWORK_CONDITION_STR;
                break;
            case HLS_CURRENT_BITRATE_CHANGED:
                eventStr = HLS_CURRENT_BITRATE_CHANGED_STR;
                break;
            case HLS_ADAPTION_NOTIFY_NETWORK_BAD:
                eventStr = HLS_HLS_ADAPTION_NETWORK_BAD_STR;
                break;
        }
        return eventStr;
    }

}
