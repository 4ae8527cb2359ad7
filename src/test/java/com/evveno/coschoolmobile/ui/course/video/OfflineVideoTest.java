package com.evveno.coschoolmobile.ui.course.video;

import com.evveno.coschoolbase.cdn.controller.CNCMediaController;
import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.cache.CachedActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflineVideoTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void cachedVideoAsksThePlayerForTheFileOnTheDevice() {
        AppRule.host(CacheService.class);
        MainActivity main = AppRule.signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 103);
        CourseDetailActivity detail = AppRule.follow(main, CourseDetailActivity.class);
        Views.click(detail, "1.1 单项式");
        Views.click(detail, "单项式精讲");
        Video2Activity video = AppRule.follow(detail, Video2Activity.class);
        CNCMediaController controls = video.findViewById(R.id.media_controller);
        AppRule.idleUntil(() -> {
            controls.show();
            return Views.text(video, "缓存") != null;
        });
        Views.click(video, "缓存");

        Views.click(main, "我的");
        Views.click(main, "离线缓存");
        CacheActivity cache = AppRule.follow(main, CacheActivity.class);
        Views.click(cache, "数学录播课");
        CachedActivity cached = AppRule.follow(cache, CachedActivity.class);
        Views.click(cached, "单项式精讲");
        Video2Activity offline = AppRule.follow(cached, Video2Activity.class);
        assertTrue(offline.getIntent().getBooleanExtra("com.evveno.tinycoschool.IS_LOCAL", false));
        File file = new File(offline.getExternalCacheDir(), "S1001/405/monomial.mp4");
        assertTrue(file.isFile());
        AppRule.idleUntil(() -> LessonVideoTest.refused(Uri.fromFile(file).toString()));
        // Playing from the device hides the controls, and with them the error view: the screen stays black.
        assertNull(Views.text(offline, "视频播放出错"));
    }
}
