// Stand-in for com.alberio.wsrtcsdk.core.global.SdkGlobal of the WSRTC SDK (not served): the app id
// and application context the live manager was created with.
package com.alberio.wsrtcsdk.core.global;

import android.content.Context;

public class SdkGlobal {

    public static String appId;
    public static Context appContext;
}
