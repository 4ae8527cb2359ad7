package com.evveno.coschoolmobile.ui.course.video;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailTest;
import com.renvavan.mediaplayer.sdk.lib.event.AuthEvent;
import com.renvavan.mediaplayer.sdk.lib.event.GeneralEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LessonVideoTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Whether the CNC player was asked to play the path and refused it: the SDK plays only under its
     * licence, which the vendor's licence server (a stand-in here) never grants.
     */
    public static boolean refused(String path) {
        String refusal = "play error " + AuthEvent.AUTHID_UNMATCHED + ": " + GeneralEvent.getEventString(AuthEvent.AUTHID_UNMATCHED)
                + " (" + path + ")";
        return ShadowLog.getLogsForTag("CNCVideoView").stream().anyMatch(l -> refusal.equals(l.msg));
    }

    @Test
    public void lessonVideoAsksThePlayerForItsUrlAndShowsTheRefusal() {
        AppRule.host(CacheService.class);
        Video2Activity video = AppRule.follow(CourseDetailTest.tapItem(AppRule.signIn(), "1.1 单项式", "单项式精讲"), Video2Activity.class);
        AppRule.idleUntil(() -> Views.text(video, "视频播放出错") != null);
        assertTrue(refused(app.server.root() + "static/files/monomial.mp4"));
    }
}
