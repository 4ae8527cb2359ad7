/*
 * Defines authorization event codes (2001, 2101 to 2106, 2151, 2199) with an English message for
 * each, and maps a code to its message through one switch. Any code the switch does not list
 * returns the literal "none". GeneralEvent.getEventString relies on that value to decide whether
 * to try the next table.
 */
package com.renvavan.mediaplayer.sdk.lib.event;

/**
 * 授权错误码
 */
public class AuthEvent {
    public static final int AUTHORIZING = 2001;

    public static final String AUTHORIZING_STR = "Authorizing..";

    public static final String AUTHORIZATION_NETWORK_ERROR = "authorization network error";

    public static final int SDK_EXPIRED = 2101;

    public static final String EXPIRED_SDK = "Expired SDK";

    public static final int VERSION_OLD = 2102;

    public static final String VERSION_OUT_OF_DATE = "Version out of date";

    public static final int SDK_UNMATCHED = 2103;

    public static final String SDK_UNMATCHED_STR = "SDK unmatched";

    public static final int AUTHID_UNMATCHED = 2104;

    public static final String APPID_UNMATCHED = "APPID unmatched";

    public static final int AUTH_NETWORK_ERROR = 2106;

    public static final int AUTHKEY_UNMATCHED = 2105;

    public static final String AUTH_KEY_UNMATCHED = "AuthKey unmatched";

    public static final int RESP_ERROR = 2151;

    public static final String RESPONSE_ERROR = "Response error";

    public static final int UNKNOWN_ERROR = 2199;

    public static final String UNKNOWN_AUTHORIZATION_ERROR = "Unknown authorization error";

    /**
     * 授权错误消息
     */
    public static String getAuthMessage(int eventId) {
        // This default must stay equal to GeneralEvent.INIT_EVENT_STR, because getEventString
        // compares against that constant to decide whether to fall through to PlayEvent. For
        // example, 2105 returns "AuthKey unmatched" and 2107 returns "none".
        String eventStr = "none";
        switch (eventId) {
            case AUTHORIZING:
                eventStr = AUTHORIZING_STR;
                break;
            case SDK_EXPIRED:
                eventStr = EXPIRED_SDK;
                break;
            case VERSION_OLD:
                eventStr = VERSION_OUT_OF_DATE;
                break;
            case SDK_UNMATCHED:
                eventStr = SDK_UNMATCHED_STR;
                break;
            // Code 2104 maps to APPID_UNMATCHED, whose name does not follow the pattern of its
            // constant, so search by value when changing this pair.
            case AUTHID_UNMATCHED:
                eventStr = APPID_UNMATCHED;
                break;
            case AUTH_NETWORK_ERROR:
                eventStr = AUTHORIZATION_NETWORK_ERROR;
                break;
            case AUTHKEY_UNMATCHED:
                eventStr = AUTH_KEY_UNMATCHED;
                break;
            case RESP_ERROR:
                eventStr = RESPONSE_ERROR;
                break;
            case UNKNOWN_ERROR:
                eventStr = UNKNOWN_AUTHORIZATION_ERROR;
                break;
        }
        return eventStr;
    }
}
