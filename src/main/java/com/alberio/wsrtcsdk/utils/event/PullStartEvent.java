/*
 * Pull-start event: build() writes the stream time, shortened URL, network type and operator, the
 * audio and video decode modes and the device model under PULL_START, then returns this.
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class PullStartEvent extends BaseEvent {
    public String micTm;
    public String micUrl;
    public String adecMode;
    public String vdecMode;


    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_tm", micTm);
            json.put("trace_id", buildTraceId());
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("net_info", getNetInfo());
            // The start events also report the network operator beside net_info.
            json.put("net_oprt", getNetOprt());
            // adec_mode and vdec_mode are set together, both HW or both SW, from one
            // hardware-codec flag.
            json.put("adec_mode", adecMode);
            json.put("vdec_mode", vdecMode);
            json.put("sys_info", sysInfo);
            json.put("dev_info", devInfo);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    @Override
    protected String getEventName() {
        return "PULL_START";
    }
}
