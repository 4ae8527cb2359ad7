/*
 * Signs in through AppRule, takes the SystemLogViewModel scoped to the main screen, and sets the
 * device, course and role once. It then posts two events and reads the bodies the server received.
 * The checks show that the second post still carries the values set before the first, together
 * with the signed-in user's id.
 */
package com.evveno.coschoolbase.viewmodels;

import android.arch.lifecycle.ViewModelProviders;

import com.evveno.coschoolbase.domain.datasource.api.requestbody.SystemLogRequest;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The system log upload, used the way the live class screen uses it: device and class once, then one post per event. */
@RunWith(RobolectricTestRunner.class)
public class SystemLogTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void eachEventIsPostedWithTheClassAndDevice() {
        MainActivity screen = AppRule.signIn();
        SystemLogViewModel logs = ViewModelProviders.of(screen).get(SystemLogViewModel.class);
        SystemLogRequest.DeviceDetailInfo device = new SystemLogRequest.DeviceDetailInfo();
        device.setBrand("robolectric");
        device.setOsVersion("35");
        logs.setDeviceDetailInfo(device);
        logs.setCourseName("数学直播课");
        logs.setClassRole("STUDENT");
        logs.postLog(SystemLogViewModel.LOG_TYPE_CLASS, "进入课堂");
        // Waiting after each post keeps the server's list in posting order, so index 0 is the
        // class entry.
        AppRule.idleUntil(() -> app.server.systemLogs().size() == 1);
        logs.postLog(SystemLogViewModel.LOG_TYPE_EXCEPTION, "即时通讯服务异常");
        AppRule.idleUntil(() -> app.server.systemLogs().size() == 2);

        List<JsonObject> posted = app.server.systemLogs();
        assertEquals("CLASS", posted.get(0).get("logType").getAsString());
        assertEquals("进入课堂", posted.get(0).get("logDetailInfo").getAsString());
        JsonObject second = posted.get(1);
        assertEquals("EXCEPTION", second.get("logType").getAsString());
        assertEquals("数学直播课", second.get("courseName").getAsString());
        assertEquals("STUDENT", second.get("classRole").getAsString());
        // The userId is never set here; it comes from the account that signIn used.
        assertEquals(1001, second.get("userId").getAsLong());
        // deviceDetailInfo is sent as a JSON string inside the body, so it is parsed again to read
        // the brand.
        assertEquals("robolectric", new JsonParser().parse(second.get("deviceDetailInfo").getAsString()).getAsJsonObject().get("brand").getAsString());
    }
}
