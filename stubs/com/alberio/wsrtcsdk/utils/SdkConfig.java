// Stand-in for com.alberio.wsrtcsdk.utils.SdkConfig of the WSRTC SDK (not served): whether the SDK
// runs in SC mode, which names the transport in stats records.
package com.alberio.wsrtcsdk.utils;

public class SdkConfig {

    public static boolean scMode = false;
}
