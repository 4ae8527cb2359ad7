/*
 * Covers the single-stream live class of course 102, period 305: the landscape screen, its stream
 * request, title and online count, and its landscape chat with history and both kinds of mute.
 * enterSingle sets the period running, signs in, pays for the course and enters, waiting until the
 * learner is a member. The chat checks reuse ChatTest's pull and count.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.NewDiscussFragment;
import com.evveno.coschoolmobile.newpackage.rvcell.OtherListenerMsgCell;
import com.evveno.coschoolmobile.ui.course.video.LessonVideoTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.CmsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The single-stream ("VIDEO") live class (LiveSingleRefactorActivity), entered from its course page. */
@RunWith(RobolectricTestRunner.class)
public class SingleLiveTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void entersTheSingleStreamClassInLandscapeAndAsksThePlayerForItsStream() throws Exception {
        LiveSingleRefactorActivity live = enterSingle();
        // Orientation is read from the manifest's activity info, so this is the declared
        // orientation, not the current one.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getPackageManager().getActivityInfo(live.getComponentName(), 0).screenOrientation);
        AppRule.idleUntil(() -> LessonVideoTest.refused(app.server.root() + "dms/305.flv"));
        // The app answers the refusal in its log, with the SDK's text for the code.
        assertTrue(ShadowLog.getLogsForTag("live:").stream().anyMatch(l -> l.msg.endsWith("错误说明：[2104] APPID unmatched")));
        assertEquals("问候与介绍", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        // The online count fills in after the join, so it is waited for rather than read at once.
        AppRule.idleUntil(() -> "在线人数：1".equals(((TextView) live.findViewById(R.id.tv_per_count)).getText().toString()));
    }

    @Test
    public void itsChatPullsTheClassHistoryAndShowsTheClassAndTheLearnersMutes() {
        app.server.chat(305, 5002, "李老师", "TEACHER", "Hello");
        CmsService cms = CmsService.of(app.server);
        cms.setChatEnabled(305, false);
        LiveSingleRefactorActivity live = enterSingle();
        // The landscape chat lives in its own container and is opened by the discuss button.
        live.findViewById(R.id.btn_discuss).performClick();
        NewDiscussFragment chat = (NewDiscussFragment) live.getSupportFragmentManager().findFragmentById(R.id.fl_landscape_discuss);
        ChatTest.pull(chat.getView().findViewById(R.id.swipe_layout));
        AppRule.idleUntil(() -> ChatTest.count(chat, OtherListenerMsgCell.class) == 1);
        EditText input = chat.getView().findViewById(R.id.et_content);
        // The class mute set before entry shows in the input once the chat state arrives.
        AppRule.idleUntil(() -> "禁言中".equals(input.getText().toString()));

        cms.setChatEnabled(305, true);
        AppRule.idleUntil(input::isEnabled);
        // After the class mute lifts, only this learner is muted; the input is disabled, yet the
        // text is set and sent anyway to reach the learner-mute toast.
        cms.setChatEnabled(305, LiveClass.ME, false);
        AppRule.idleUntil(() -> !input.isEnabled());
        input.setText("我能说话吗");
        chat.getView().findViewById(R.id.rl_send).performClick();
        assertEquals("您已经被禁言了，请认真听讲！", Views.toast());
    }

    /** The learner buys course 102 (single stream), whose first class is on now, and enters it. */
    private LiveSingleRefactorActivity enterSingle() {
        // A negative offset puts the first class's start in the past, so it is on when the learner
        // enters.
        CmsService.of(app.server).startsIn(305, -10);
        AppRule.signIn();
        // The course page offers entry only to a buyer, so the order made by Orders.buy is marked
        // paid before entering.
        app.server.markPaid(Orders.buy(102, "99.00"));
        LiveSingleRefactorActivity live = LiveClass.enter(102, LiveSingleRefactorActivity.class);
        AppRule.idleUntil(() -> LiveClass.joined(app, 305));
        return live;
    }
}
