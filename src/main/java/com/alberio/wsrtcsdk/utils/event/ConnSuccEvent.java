/*
 * Connection-success event built like the failure event but without err_info. build() fills json
 * under CONN_SUCC, including the error-type name, and returns this for report().
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnSuccEvent extends BaseEvent {
    public String micType;
    public String micUrl;
    public String connType;
    public String errType;

    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            // evt_seq is the counter value at build time. report() advances it afterwards, so
            // build then report gives consecutive numbers.
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("conn_type", connType);
            json.put("net_info", getNetInfo());
            json.put("sys_info", sysInfo);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
            json.put("err_type", errType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected String getEventName() {
        return "CONN_SUCC";
    }
}
