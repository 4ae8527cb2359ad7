/*
 * Exit event with only the common fields plus mic type and shortened URL, named MIC_EXIT. The
 * wrapper creates it for the pull_stop key.
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class MicExitEvent extends BaseEvent {
    /**
     * 流类型
     */
    public String micType;
    /**
     * 精简后的流路径
     */
    public String micUrl;


    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            // evt_seq is the counter value when build runs; report() raises it afterwards.
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            // In SC mode the room id is omitted; the trace id then uses only the fixed SC prefix.
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("net_info", getNetInfo());
            json.put("sys_info", sysInfo);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected String getEventName() {
        return "MIC_EXIT";
    }
}
