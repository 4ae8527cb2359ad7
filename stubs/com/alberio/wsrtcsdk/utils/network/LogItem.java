// Stand-in for com.alberio.wsrtcsdk.utils.network.LogItem of the WSRTC SDK (not served): one entry
// of the SDK's event log, written as a text line.
package com.alberio.wsrtcsdk.utils.network;

public abstract class LogItem {

    public abstract String toLogString();
}
