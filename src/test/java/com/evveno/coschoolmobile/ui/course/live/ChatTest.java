/*
 * Exercises the class chat of the interactive live class against the test server: pulling history,
 * sending, the teacher-only filter, the class mute, the learner mute and the keyword block. Both
 * tests enter through LiveClass and open the chat with discuss. They then judge the chat by
 * counting cell types in its adapter with count. pull drives the swipe gesture by hand because the
 * refresh animation never ends under Robolectric; SingleLiveTest reuses pull and count.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.NewDiscussFragment;
import com.evveno.coschoolmobile.newpackage.rvcell.OtherListenerMsgCell;
import com.evveno.coschoolmobile.newpackage.rvcell.SelfMsgCell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.CmsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class chat (NewDiscussFragment) of the live class: history, sending, the teacher-only view, mutes and keywords. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void pullsTheHistorySendsToTheClassAndShowsTheTeacherOnly() {
        // Seeds history for period 302 before entry: one line from this learner and one from a
        // teacher, so after the pull one own cell and one other cell are expected.
        app.server.chat(302, LiveClass.ME, "测试学生", "STUDENT", "我先到了");
        app.server.chat(302, 5001, "王老师", "TEACHER", "大家好");
        NewDiscussFragment chat = discuss(LiveClass.enterInteractive(app));
        pull(chat.getView().findViewById(R.id.swipe_layout));
        // History arrives only after the pull triggers a request, so the wait is on the teacher's
        // cell; the learner's own seeded line then counts as the one SelfMsgCell.
        AppRule.idleUntil(() -> count(chat, OtherListenerMsgCell.class) == 1);
        assertEquals(1, count(chat, SelfMsgCell.class));

        ((EditText) chat.getView().findViewById(R.id.et_content)).setText("老师好");
        chat.getView().findViewById(R.id.rl_send).performClick();
        // The send is confirmed on the server first; only then must the list hold two own cells,
        // the seeded one plus the new one.
        AppRule.idleUntil(() -> LiveClass.sent(app, 302, "text_chat_msg", "老师好"));
        assertEquals(2, count(chat, SelfMsgCell.class));

        // The teacher-only toggle filters the list in place: both own cells go and the teacher's
        // single line stays.
        chat.getView().findViewById(R.id.rl_tea_only).performClick();
        assertEquals(0, count(chat, SelfMsgCell.class));
        assertEquals(1, count(chat, OtherListenerMsgCell.class));
    }

    @Test
    public void mutesOfTheClassAndOfTheLearnerAndKeywordsStopSending() {
        CmsService cms = CmsService.of(app.server);
        // Mutes the whole class before entry, so the input shows the muted text and is disabled
        // from the start.
        cms.setChatEnabled(302, false);
        NewDiscussFragment chat = discuss(LiveClass.enterInteractive(app));
        EditText input = chat.getView().findViewById(R.id.et_content);
        AppRule.idleUntil(() -> "禁言中".equals(input.getText().toString()));
        assertFalse(input.isEnabled());

        cms.setChatEnabled(302, true);
        // Lifting the class mute enables the input again; the keyword check then rejects the text
        // locally with a toast instead of sending it.
        AppRule.idleUntil(input::isEnabled);
        input.setText("帮你代写作业");
        chat.getView().findViewById(R.id.rl_send).performClick();
        assertEquals("请不要发送不良言论", Views.toast());

        // The mute on this learner alone disables the input again; the last check shows the
        // blocked keyword text never reached the server.
        cms.setChatEnabled(302, LiveClass.ME, false);
        AppRule.idleUntil(() -> "禁言中".equals(input.getText().toString()));
        assertFalse(input.isEnabled());
        assertFalse(LiveClass.sent(app, 302, "text_chat_msg", "帮你代写作业"));
    }

    /** Taps the 讨论 tab of the class screen and answers its chat. */
    static NewDiscussFragment discuss(LiveRefactorActivity live) {
        // The tab strip's first child is the row of tab views, so its first child is the first
        // tab.
        TabLayout tabs = live.findViewById(R.id.tab_middle_title);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        AppRule.idleUntil(() -> live.findViewById(R.id.live_discuss).getVisibility() == View.VISIBLE);
        return (NewDiscussFragment) live.getSupportFragmentManager().findFragmentById(R.id.fr_content);
    }

    /**
     * The learner pulls the chat down: the gesture starts the spinner, whose end (an animation that
     * needs drawn frames, which do not run here) hands over to the refresh listener.
     */
    static void pull(View swipe) {
        // Every event shares the down time t, and event times step forward with y. The layout
        // therefore reads a steady drag of 40 pixels per step from y 10 to 1000, with the up 100
        // ms after the last move.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1000; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // The gesture alone reaches the refreshing state; the listener is then called by
        // reflection because the animation end that would call it does not run here.
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
    }

    static int count(NewDiscussFragment chat, Class<?> type) {
        int n = 0;
        // Counts over the adapter's current cell list rather than the views on screen, so cells
        // scrolled out of view still count.
        for (Object cell : chat.rvBaseAdapter.getCurrentCellList()) {
            if (type.isInstance(cell)) n++;
        }
        return n;
    }
}
