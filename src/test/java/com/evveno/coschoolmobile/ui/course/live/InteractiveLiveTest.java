/*
 * Covers the interactive live screen entered from course 101's page: the title with the online
 * count, the player asking for the teacher's stream, warm-up before class start, hand-up and
 * speaking, and another learner's speaking banner. Each test enters through
 * LiveClass.enterInteractive, then drives the server through CmsService and waits for the screen
 * to react. A stream request is detected with LessonVideoTest.refused on the period's FLV address,
 * since the player asks for it but gets no video. player reaches the player fragment for its
 * views.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.video.LessonVideoTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.CmsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interactive live class (LiveRefactorActivity), entered from the course page: class role, settings,
 * class messaging login and join, scene, users, the teacher's stream, warm-up, class start and co-hosting.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveLiveTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void entersFromTheCoursePageAndAsksThePlayerForTheTeachersStream() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        LiveWSPlayerFragment player = player(live);
        // A refused request for the 302 stream shows the player did ask for the teacher's stream.
        AppRule.idleUntil(() -> LessonVideoTest.refused(app.server.root() + "dms/302.flv"));
        // The count reads one because only this learner is in the channel.
        assertEquals("有理数的加法（1人在线）", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.fl_live_player).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_right_image).getVisibility());
        // No first frame comes, so the loader stays over the teacher's video.
        assertEquals(View.VISIBLE, player.mCncLoadingView.getVisibility());
    }

    @Test
    public void entersAfterAnOlderLoginKeptTheUserIdAsAnInt() {
        // The older login screens (and the entrance login) keep the user info this way.
        new UserInfoDao().save("S1001", "测试学生", "", 1001);
        // Entry succeeding, up to the joined state, is the whole check once the user id is stored
        // as an int.
        LiveClass.enterInteractive(app);
    }

    @Test
    public void showsTheWarmUpUntilTheTeacherStartsTheClass() {
        CmsService cms = CmsService.of(app.server);
        // Puts the start of period 302 ahead of now, so entry lands in warm-up before class start.
        cms.startsIn(302, 10);
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        View warmUp = live.findViewById(R.id.ll_whitePad_warmUp);
        AppRule.idleUntil(() -> warmUp.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) live.findViewById(R.id.tv_start_time)).getText().toString().startsWith("开课时间："));
        // No stream is asked for during warm-up; the request follows only the start message.
        assertFalse(LessonVideoTest.refused(app.server.root() + "dms/302.flv"));

        cms.classStart(302);
        AppRule.idleUntil(() -> LessonVideoTest.refused(app.server.root() + "dms/302.flv"));
        assertEquals(View.GONE, warmUp.getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.fl_live_player).getVisibility());
    }

    @Test
    public void handUpReachesTheTeacherWhoMakesTheLearnerSpeakerAndEndsIt() {
        CmsService cms = CmsService.of(app.server);
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        LiveWSPlayerFragment player = player(live);
        ImageView handUp = live.findViewById(R.id.iv_right_image);
        // The hand-up image sits inside this clickable row, so the tap goes to the row.
        live.findViewById(R.id.rl_right_image).performClick();
        AppRule.idleUntil(() -> LiveClass.sent(app, 302, "hand_up", null));

        // Picking this learner as a video speaker swaps the teacher's video for the co-hosting
        // view and turns the hand-up icon into the cancel icon.
        cms.selectSpeaker(302, LiveClass.ME, "video");
        // The learner's camera and microphone go out over RTC: the push reports its bitrate to the class.
        AppRule.idleUntil(() -> LiveClass.sent(app, 302, "notify_video_rate", null));
        assertEquals(View.VISIBLE, player.mDialogicVideoView.getVisibility());
        assertEquals(View.GONE, player.mPlayerVideo.getVisibility());
        assertEquals(R.drawable.ic_cancel_speak, shadowOf(handUp.getDrawable()).getCreatedFromResId());

        // Tapping again while speaking sends cancel_speaking, but the screen returns to the
        // teacher's video only once the server ends the speaking.
        live.findViewById(R.id.rl_right_image).performClick();
        AppRule.idleUntil(() -> LiveClass.sent(app, 302, "cancel_speaking", null));
        cms.endSpeaking(302, LiveClass.ME);
        AppRule.idleUntil(() -> player.mPlayerVideo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.mDialogicVideoView.getVisibility());
        assertEquals(R.drawable.ic_portrait_handup_n, shadowOf(handUp.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTheBannerOfAnotherLearnerSpeaking() {
        LiveRefactorActivity live = LiveClass.enterInteractive(app);
        CmsService.of(app.server).selectSpeaker(302, 1002, "audio");
        // Another learner's speaking shows only as a banner with that learner's name inside the
        // player fragment.
        AppRule.idleUntil(() -> Views.text(player(live).getView(), "同学乙") != null);
    }

    static LiveWSPlayerFragment player(LiveRefactorActivity live) {
        return (LiveWSPlayerFragment) live.getSupportFragmentManager().findFragmentById(R.id.fl_live_player);
    }
}
