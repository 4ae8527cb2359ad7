/*
 * Moves the seeded lessons so that the recorded interactive one is on now, enters class from the
 * course detail, and checks the hand-off to the video player. The player's intent asks for a
 * recording of attachment 412, and playback ends at an error because the recording's file is
 * refused.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.video.LessonVideoTest;
import com.evveno.coschoolmobile.ui.course.video.Video2Activity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordedClassTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void enteringARecordedInteractiveClassAsksThePlayerForItsRecording() {
        // The recorded interactive lesson (period 303) is on now, the earlier live lesson is over.
        app.server.reschedule(302, -120, -60);
        // As for 302 above, the two offsets set the window's start and end relative to now: a
        // start before now and an end after it make lesson 303 the one that is running.
        app.server.reschedule(303, -5, 55);
        AppRule.host(CacheService.class);
        MainActivity main = AppRule.signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 101);
        CourseDetailActivity detail = AppRule.follow(main, CourseDetailActivity.class);
        AppRule.idleUntil(() -> Views.text(detail, "进入课堂") != null);
        detail.findViewById(R.id.tv_action).performClick();
        VideoViewActivity entry = AppRule.follow(detail, VideoViewActivity.class);
        Video2Activity video = AppRule.follow(entry, Video2Activity.class);
        // The extra defaults to false here, so the assertion only passes when the entry screen set
        // it to true.
        assertTrue(video.getIntent().getBooleanExtra(Video2Activity.VIDEO_TYPE, false));
        assertEquals(412, ((AttachInfo) video.getIntent().getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO")).getAttachId());
        AppRule.idleUntil(() -> Views.text(video, "视频播放出错") != null);
        // The error text alone does not say why playback failed; refused ties it to the
        // recording's URL under the test server's root.
        assertTrue(LessonVideoTest.refused(app.server.root() + "static/files/lesson3-record.mp4"));
    }
}
