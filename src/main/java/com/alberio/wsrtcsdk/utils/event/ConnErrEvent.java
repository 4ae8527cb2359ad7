/*
 * Connection-failure event: build() writes the common fields, mic type, shortened URL, connection
 * type, error type and error text into json under the CONN_ERR name, then returns itself so
 * report() can follow.
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnErrEvent extends BaseEvent {
    public String micType;
    public String micUrl;
    public String connType;
    public String errType;
    public String errInfo;

    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            // room_id is written only outside SC mode. A null field drops its key, because
            // JSONObject.put with a null value removes the mapping.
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
            json.put("err_info", errInfo);
        } catch (JSONException e) {
            // If a put throws, the later fields are skipped but the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected String getEventName() {
        return "CONN_ERR";
    }
}
