package com.evveno.coschoolmobile.ui.course.video;

import android.media.MediaMetadataRetriever;

import com.evveno.coschoolbase.cdn.CNCVideoViewEx;
import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolbase.vo.PeriodAttach;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LessonVideoTest {

    @Rule
    public AppRule app = new AppRule();

    /** Signs in and opens the replay course's plan at its first lesson. */
    private static CourseDetailActivity coursePlan() {
        AppRule.host(CacheService.class);
        MainActivity main = AppRule.signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 103);
        CourseDetailActivity detail = AppRule.follow(main, CourseDetailActivity.class);
        Views.click(detail, "1.1 单项式");
        return detail;
    }

    /** Taps the lesson video in the plan; answers its screen once the video plays. */
    private static ActivityController<Video2Activity> play(CourseDetailActivity detail) {
        Views.click(detail, "单项式精讲");
        ActivityController<Video2Activity> video = AppRule.followController(detail, Video2Activity.class);
        AppRule.idleUntil(player(video)::isPlaying);
        return video;
    }

    private static CNCVideoViewEx player(ActivityController<Video2Activity> video) {
        return video.get().findViewById(R.id.video_view);
    }

    /** What the server keeps for the lesson video, asked with the request the video screen makes. */
    private static PeriodAttach saved() {
        PeriodAttachPrs prs = new PeriodAttachPrs();
        prs.setAttachId(405);
        prs.setCourseId(103);
        prs.setPeriodId(307);
        prs.setUnitId(203);
        return RsGenerator.create(RuntimeEnvironment.getApplication(), CourseApi.class).periodAttach(prs).blockingFirst().getResult();
    }

    @Test
    public void lessonVideoPlaysAndResumesWhereLeft() {
        CourseDetailActivity detail = coursePlan();
        ActivityController<Video2Activity> first = play(detail);
        AppRule.idle(6000);
        first.pause().stop().destroy();

        int resumedAt = player(play(detail)).getCurrentPosition();
        assertTrue("resumed at " + resumedAt, resumedAt >= 5000);
    }

    @Test
    public void videoWatchedToTheEndIsLearnedAndStartsOver() {
        // The stand-in player knows the length of the video from its metadata, as a decoder would.
        ShadowMediaMetadataRetriever.addMetadata(app.server.root() + "static/files/monomial.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ActivityController<Video2Activity> video = play(coursePlan());
        AppRule.idleUntil(() -> !player(video).isPlaying());
        assertEquals(10000, player(video).getCurrentPosition());
        video.pause().stop().destroy();

        AppRule.idleUntil(() -> "END".equals(saved().getLearnState()));
        assertEquals(0, saved().getAttachOffset());
    }

    @Test
    public void switchingToMobileDataKeepsPlaying() {
        ActivityController<Video2Activity> video = play(coursePlan());
        // What the screen's connectivity receiver calls when wifi gives way to mobile data.
        video.get().gprsConnection();
        AppRule.idle(200);
        assertTrue(player(video).isPlaying());
    }
}
