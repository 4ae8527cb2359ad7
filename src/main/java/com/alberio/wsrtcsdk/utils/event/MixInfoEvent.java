/*
 * Mix event carrying a stream timestamp and a peers string under MIX_INFO. It includes the device
 * model and, unlike most events, no mic URL or type.
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class MixInfoEvent extends BaseEvent {
    public String micTm;
    public String peers;

    @Override
    protected String getEventName() {
        return "MIX_INFO";
    }

    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            // mic_tm is the 17-digit string from the wrapper's setTimestamp, separate from evt_tm,
            // which is taken at build time.
            json.put("mic_tm", micTm);
            json.put("trace_id", buildTraceId());
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            // peers is passed through unchanged as stored by setPeers; null leaves the key out.
            json.put("peers", peers);
            json.put("net_info", getNetInfo());
            json.put("sys_info", sysInfo);
            json.put("dev_info", devInfo);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
