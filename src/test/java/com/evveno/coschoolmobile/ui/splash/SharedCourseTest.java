package com.evveno.coschoolmobile.ui.splash;

import android.content.Intent;
import android.net.Uri;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A shared course link (wideschoolandroidapp://...=id) starts the app and opens that course after the start. */
@RunWith(RobolectricTestRunner.class)
public class SharedCourseTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void sharedLinkOpensTheCourse() {
        // Signing in and then finishing MainActivity leaves a signed-in learner with no main
        // screen open, so the link starts from the splash as a cold start would.
        AppRule.signIn().finish();
        // The intent names SplashActivity as its component explicitly, so it is delivered there
        // without resolving the scheme through an intent filter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wideschoolandroidapp://course?courseId=103"),
                RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = AppRule.launch(SplashActivity.class, link);
        MainActivity main = AppRule.follow(splash, MainActivity.class);
        CourseDetailActivity course = AppRule.follow(main, CourseDetailActivity.class);
        assertEquals(103, course.getIntent().getIntExtra(CourseDetailActivity.EXTRA_COURSE_ID, 0));
    }
}
