/*
 * Push-stop event with the common fields plus mic type and shortened URL, named PUSH_STOP. build()
 * returns this for report().
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class PushStopEvent extends BaseEvent {
    public String micType;
    public String micUrl;


    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            // room_id is added only outside SC mode; a null micUrl drops its key.
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("net_info", getNetInfo());
            json.put("sys_info", sysInfo);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
        } catch (JSONException e) {
            // A failing put leaves the remaining fields unset, and the event is still returned.
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected String getEventName() {
        return "PUSH_STOP";
    }
}
