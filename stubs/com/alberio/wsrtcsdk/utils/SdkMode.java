// Stand-in for com.alberio.wsrtcsdk.utils.SdkMode of the WSRTC SDK (not served): whether the SDK
// runs in SC mode, which changes the event log fields.
package com.alberio.wsrtcsdk.utils;

public class SdkMode {

    public static boolean isSc = false;
}
