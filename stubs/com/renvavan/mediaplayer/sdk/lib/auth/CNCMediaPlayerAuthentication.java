// Stand-in for com.renvavan.mediaplayer.sdk.lib.auth.CNCMediaPlayerAuthentication of the CNC media
// player SDK (not served): the vendor's licence server is not reachable, so the app id and key are
// only checked for being present and stored in the SDK's global settings. The result goes to the
// listener, if one is given.
package com.renvavan.mediaplayer.sdk.lib.auth;

import android.content.Context;
import android.text.TextUtils;

import com.renvavan.mediaplayer.sdk.lib.event.AuthEvent;
import com.renvavan.mediaplayer.sdk.lib.event.GeneralEvent;
import com.renvavan.mediaplayer.sdk.lib.settings.CNCGlobalSDKSetting;

public class CNCMediaPlayerAuthentication {

    public interface AuthResultListener {
        /**
         * code is GeneralEvent.SDK_INIT_SUCCESS, or an AuthEvent code.
         */
        void onAuthResult(int code, String message);
    }

    public static void requestAuth(Context context, String appId, String authKey, AuthResultListener listener) {
        int code;
        if (TextUtils.isEmpty(appId)) {
            code = AuthEvent.AUTHID_UNMATCHED;
        } else if (TextUtils.isEmpty(authKey)) {
            code = AuthEvent.AUTHKEY_UNMATCHED;
        } else {
            CNCGlobalSDKSetting.getInstance().setAuthAppId(appId);
            CNCGlobalSDKSetting.getInstance().setAuthKey(authKey);
            code = GeneralEvent.SDK_INIT_SUCCESS;
        }
        if (listener != null) {
            listener.onAuthResult(code, GeneralEvent.getEventString(code));
        }
    }
}
