/*
 * Opens the message centre from the My tab and drives it against the server's messages for user
 * 1001. open keeps the My fragment in my, waits until the list's adapter holds an exact number of
 * rows and returns the screen. row finds a laid-out row by its content text. Three messages exist
 * from the start, so the tests open with 3, or with 3 plus however many they add. The tests page
 * the list, mark all read, open course, homework, closed-course and invitation messages, and
 * delete one after confirming.
 */
package com.evveno.coschoolmobile.ui.message;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.activity.MyHomeWorkActivity;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, opened from the My tab: paging, mark all read, acting on a message, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Texts of the three messages present from the start; the tests find their rows by these.
     */
    private static final String COURSE = "您报名的课程数学直播课将于今天开始上课";
    private static final String ORG = "示例外国语学校邀请您加入机构";
    private static final String HOMEWORK = "您有未完成的作业，请及时完成";

    @Rule
    public AppRule app = new AppRule();

    /**
     * open sets this, and it is read after the message screen finishes, so a test that returns to
     * the My tab must call open first.
     */
    private NewMyFragment my;

    private MessageActivity open(int rows) {
        my = MyTab.open();
        my.getView().findViewById(R.id.rl_msg).performClick();
        MessageActivity messages = AppRule.follow(my.getActivity(), MessageActivity.class);
        // The count comes from the adapter, so rows off screen count as well.
        AppRule.idleUntil(() -> list(messages).getAdapter().getItemCount() == rows);
        return messages;
    }

    private static RecyclerView list(MessageActivity messages) {
        return messages.findViewById(R.id.rcv_message);
    }

    /** The shown row whose text is the given text. */
    private static View row(MessageActivity messages, String text) {
        RecyclerView list = list(messages);
        // Only laid-out children are searched; a row scrolled out of view is not found and the
        // helper throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void listPagesAndMarksAllRead() {
        // Twenty added plus the three present gives 23, while open(20) expects the first page to
        // stop at 20 rows.
        for (int i = 1; i <= 20; i++) {
            app.server.message(1001, "第" + i + "条通知", null, null);
        }
        MessageActivity messages = open(20);
        // Scrolling to the last row of the first page loads the next page, which brings the count
        // to 23.
        list(messages).scrollToPosition(19);
        AppRule.idleUntil(() -> list(messages).getAdapter().getItemCount() == 23);

        messages.findViewById(R.id.tv_all_read).performClick();
        // The all-read button becomes disabled once the request is done, which marks the point at
        // which the server's count can be checked.
        AppRule.idleUntil(() -> !messages.findViewById(R.id.tv_all_read).isEnabled());
        assertEquals(0, ProfileTest.onServer().getUnreadMessages());
        messages.finish();
        // Back on the My tab, a count of 0 hides the badge.
        AppRule.returnTo(my.getActivity(), messages);
        assertEquals(View.GONE, my.getView().findViewById(R.id.tv_msg_count).getVisibility());
    }

    @Test
    public void openingAMessageMarksItReadAndActsOnIt() {
        // The text holds a placeholder, and the message's action carries the closing reason. With
        // the three present this gives 4 rows, and the row later shows the text with the
        // placeholder removed.
        app.server.message(1001, "课程{{{course_name}}}已关闭", "CLOSE_COURSE_REASON", "老师临时有事");
        MessageActivity messages = open(4);

        row(messages, COURSE).findViewById(R.id.rl_content).performClick();
        assertEquals(101, AppRule.started(messages, CourseDetailActivity.class).getIntExtra("EXTRA_COURSE_ID", 0));
        // Marking the message read finishes asynchronously; once the result intent exists, the
        // server and the returned extra both report 2 unread.
        AppRule.idleUntil(() -> shadowOf(messages).getResultIntent() != null);
        assertEquals(2, ProfileTest.onServer().getUnreadMessages());
        assertEquals(2, shadowOf(messages).getResultIntent().getIntExtra("com.evveno.tinycoschool.MSG_UN_READ_COUNT", -1));

        row(messages, HOMEWORK).findViewById(R.id.rl_content).performClick();
        AppRule.started(messages, MyHomeWorkActivity.class);

        row(messages, "课程已关闭").findViewById(R.id.rl_content).performClick();
        // The reason dialog uses the fragment tag show, the same tag the invitation dialog uses.
        Fragment reason = Views.shown(messages, "show");
        assertEquals("关闭原因", ((TextView) reason.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("老师临时有事", ((TextView) reason.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void openingAReadMessageLeavesTheUnreadCountOnTheMyTab() {
        MessageActivity messages = open(3);
        row(messages, HOMEWORK).findViewById(R.id.rl_content).performClick();
        AppRule.started(messages, MyHomeWorkActivity.class);
        // The idle gives any read request time to land. The badge still reads 2 afterwards, so
        // opening this message leaves the count unchanged.
        AppRule.idle(3000);
        messages.finish();
        AppRule.returnTo(my.getActivity(), messages);
        assertEquals("2", Views.text(my.getView(), R.id.tv_msg_count));
    }

    @Test
    public void invitationMessageJoinsTheSchoolWithItsCode() {
        MessageActivity messages = open(3);
        row(messages, ORG).findViewById(R.id.rl_content).performClick();
        View dialog = Views.shown(messages, "show").getView();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("EF34GH");
        dialog.findViewById(R.id.tv_ok).performClick();
        AppRule.idleUntil(() -> "加入机构成功".equals(Views.toast()));
        // The joined school is expected as the second organisation on the learner's server
        // profile.
        assertEquals("示例外国语学校", ProfileTest.onServer().orgInfoList.get(1).orgName);
    }

    @Test
    public void swipedMessageIsDeletedAfterConfirming() {
        MessageActivity messages = open(3);
        row(messages, HOMEWORK).findViewById(R.id.btn_delete).performClick();
        // On this dialog the button with id cancel_btn carries the label 确认, so tapping it is what
        // confirms the deletion.
        View confirm = Views.shown(messages, "confirmExitDialog").getView();
        assertEquals("确认", ((TextView) confirm.findViewById(R.id.cancel_btn)).getText().toString());
        confirm.findViewById(R.id.cancel_btn).performClick();
        // Deleting one of the three rows leaves 2, and the course message is still among them.
        AppRule.idleUntil(() -> list(messages).getAdapter().getItemCount() == 2);
        assertNull(messages.getSupportFragmentManager().findFragmentByTag("confirmExitDialog"));
        assertNotNull(row(messages, COURSE));
    }
}
