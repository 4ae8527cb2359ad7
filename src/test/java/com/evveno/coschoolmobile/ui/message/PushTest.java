/*
 * Simulates push messages by broadcasting the push library's actions to the app's own receiver,
 * with a JSON string as the extra. After sign-in, the test server must hold the device's
 * registration id for user 1001. A received notification updates the My tab's unread badge, KICKED
 * shows the kickOut dialog, and a notification with no payload changes nothing. Opened
 * notifications start course detail, the message centre with its join dialog, or the login screen,
 * read from the application's started activities.
 */
package com.evveno.coschoolmobile.ui.message;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pushes, as the push service hands them to the app's receiver: unread count, kick-out, opened notifications; device binding. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public AppRule app = new AppRule();

    private static void push(String action, String extra) {
        Application context = RuntimeEnvironment.getApplication();
        // Package and category are both set to the app's package, so only the app's own receiver
        // gets the broadcast.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // The receiver runs on the main looper; the short idle lets it and any UI it posts finish
        // before the checks.
        AppRule.idle(100);
    }

    @Test
    public void signInBindsTheDeviceAndPushesReachTheMyTab() {
        NewMyFragment my = MyTab.open();
        // The id the library reports must equal the one the server stored for user 1001, which
        // shows that sign-in sent it.
        assertEquals(JPushInterface.getRegistrationID(my.getContext()), app.server.registrationId(1001));

        // unreadMessages arrives as the string "7", and the badge shows it as it is.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"actionType\":\"OPEN_COURSE\",\"value\":\"101\",\"unreadMessages\":\"7\"}");
        assertEquals("7", Views.text(my.getView(), R.id.tv_msg_count));

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"actionType\":\"KICKED\"}");
        Fragment kickOut = my.getActivity().getSupportFragmentManager().findFragmentByTag("kickOut");
        assertNotNull(kickOut);
    }

    @Test
    public void notificationWithoutPayloadLeavesTheMyTabAsItWas() {
        NewMyFragment my = MyTab.open();
        String count = Views.text(my.getView(), R.id.tv_msg_count);
        // With no payload the badge keeps its text and no kickOut dialog appears.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        assertEquals(count, Views.text(my.getView(), R.id.tv_msg_count));
        assertNull(my.getActivity().getSupportFragmentManager().findFragmentByTag("kickOut"));
    }

    @Test
    public void openedNotificationsOpenTheirScreens() {
        MyTab.open();
        Application context = RuntimeEnvironment.getApplication();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"actionType\":\"OPEN_COURSE\",\"value\":\"101\"}");
        // Opened notifications start screens from the application context, so the started intent
        // is read from the application's shadow.
        Intent course = shadowOf(context).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // Here the course id is a String extra, whereas the message centre passes it as an int.
        assertEquals("101", course.getStringExtra("EXTRA_COURSE_ID"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"actionType\":\"JOININ_ORG\",\"messageId\":\"5\"}");
        Intent centre = shadowOf(context).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), centre.getComponent().getClassName());
        // The captured intent is launched by hand so its extras drive the message centre, which
        // must open the show dialog with the field for the invitation code.
        MessageActivity messages = AppRule.launch(MessageActivity.class, centre);
        assertNotNull(messages.getSupportFragmentManager().findFragmentByTag("show").getView().findViewById(R.id.et_input));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"actionType\":\"KICKED\"}");
        // An opened KICKED notification leads to the older LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
