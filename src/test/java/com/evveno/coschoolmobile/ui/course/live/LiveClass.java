package com.evveno.coschoolmobile.ui.course.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import backend.CmsService;

/** Live class set-up for the live tests: entering a class the way the signed-in learner does, and what it shows. */
public final class LiveClass {

    /** The seed learner (13800000001). */
    static final long ME = 1001L;

    private LiveClass() {
    }

    /** Opens the course page, taps its 进入课堂 button and follows to the class screen it starts. */
    public static <T extends Activity> T enter(int courseId, Class<T> screen) {
        CourseDetailActivity detail = AppRule.launch(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra(CourseDetailActivity.EXTRA_COURSE_ID, courseId));
        TextView action = detail.findViewById(R.id.tv_action);
        AppRule.idleUntil(() -> "进入课堂".equals(action.getText().toString()));
        action.performClick();
        return AppRule.follow(detail, screen);
    }

    /**
     * Signs in and enters the live class of course 101 (period 302); waits until the learner is in its
     * channel and the screen knows it (the title shows the class's online count then).
     */
    static LiveRefactorActivity enterInteractive(AppRule app) {
        AppRule.signIn();
        LiveRefactorActivity live = enter(101, LiveRefactorActivity.class);
        TextView title = live.findViewById(R.id.tv_title);
        AppRule.idleUntil(() -> joined(app, 302) && title.getText().toString().endsWith("人在线）"));
        return live;
    }

    static boolean joined(AppRule app, long liveclassId) {
        return CmsService.of(app.server).members(liveclassId).contains(ME);
    }

    /** Whether the learner sent a class message of this name (and, for chat, this text). */
    static boolean sent(AppRule app, long liveclassId, String name, String msg) {
        try {
            for (JsonObject m : CmsService.of(app.server).received(liveclassId)) {
                if (name.equals(m.get("name").getAsString()) && m.get("from").getAsLong() == ME && (msg == null
                        || msg.equals(URLDecoder.decode(m.getAsJsonObject("body").get("msg").getAsString(), "UTF-8")))) {
                    return true;
                }
            }
            return false;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
