// Stand-in for com.alberio.wsrtcsdk.sdk.common.WSUserAuthInfo of the WSRTC SDK (not served): the
// user auth info a live listener may hand the SDK when joining; the stand-in checks no auth.
package com.alberio.wsrtcsdk.sdk.common;

public class WSUserAuthInfo {
}
