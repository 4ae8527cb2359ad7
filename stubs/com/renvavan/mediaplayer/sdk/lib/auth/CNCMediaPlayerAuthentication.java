// Stand-in for com.renvavan.mediaplayer.sdk.lib.auth.CNCMediaPlayerAuthentication of the CNC media
// player SDK (not served). It stands for the vendor's licence server, which can't be had here: it always
// refuses, whatever app id and key it is given. The refusal goes to the listener, if one is given, and
// stays the SDK's licence state, which CNCVideoView answers a play request with.
package com.renvavan.mediaplayer.sdk.lib.auth;

import android.content.Context;

import com.renvavan.mediaplayer.sdk.lib.event.AuthEvent;
import com.renvavan.mediaplayer.sdk.lib.event.GeneralEvent;

public class CNCMediaPlayerAuthentication {

    /**
     * The code of the licence server's last answer: AUTHORIZING until one comes; SDK_INIT_SUCCESS
     * would be a granted licence, which no answer here is.
     */
    private static int sAuthState = AuthEvent.AUTHORIZING;

    public interface AuthResultListener {
        /**
         * code is an AuthEvent code.
         */
        void onAuthResult(int code, String message);
    }

    public static void requestAuth(Context context, String appId, String authKey, AuthResultListener listener) {
        sAuthState = AuthEvent.AUTHID_UNMATCHED;
        if (listener != null) {
            listener.onAuthResult(AuthEvent.AUTHID_UNMATCHED, GeneralEvent.getEventString(AuthEvent.AUTHID_UNMATCHED));
        }
    }

    public static int getAuthState() {
        return sAuthState;
    }
}
