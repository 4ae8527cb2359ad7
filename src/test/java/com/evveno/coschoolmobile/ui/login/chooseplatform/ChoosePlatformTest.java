/*
 * Signs in with the seed account that belongs to two platforms and has chosen neither. The login
 * screen then shows the choose_platform dialog and starts nothing until a row is tapped. The first
 * test taps a platform and checks the success toast, the main screen, the stored sp_id of 2, and
 * that the token passed to the main screen equals the stored key_token. The second test makes the
 * server fail the next switch request and checks that the dialog stays open with only the tapped
 * row marked.
 */
package com.evveno.coschoolmobile.ui.login.chooseplatform;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.NewLoginActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.click;
import static com.evveno.coschoolmobile.Views.shown;
import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.toastSays;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account in two platforms with none chosen yet picks one after signing in; the server switches to it. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePlatformTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void signInWaitsForThePlatformChoice() {
        NewLoginActivity login = signIn();
        ChoosePlatformDialog dialog = shown(login, "choose_platform");
        // Half a second gives any pending navigation a chance to run, so the null next-activity
        // check shows that the login really waits for the choice.
        AppRule.idle(500);
        assertNull(shadowOf(login).getNextStartedActivity());

        click(dialog.getView(), "示例云课堂");
        toastSays("选择平台成功");
        MainActivity main = AppRule.follow(login, MainActivity.class);
        // sp_id holds the chosen platform's id; the tapped platform is expected to have id 2.
        assertEquals(2, SPUtils.getInstance().getInt("sp_id"));
        assertEquals(SPUtils.getInstance().getString("key_token"),
                main.getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR"));
    }

    @Test
    public void aFailedSwitchShowsTheTappedPlatformMarked() {
        ChoosePlatformDialog dialog = shown(signIn(), "choose_platform");
        // failNext is set after signing in, so the sign-in calls go through, and before the tap,
        // so the switch request is the one that fails.
        app.server.failNext("m/v1/cms/user/sp/change");
        click(dialog.getView(), "示例云课堂");
        toastSays("选择平台出错");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, mark(dialog, "示例云课堂").getVisibility());
        assertEquals(View.GONE, mark(dialog, "示例学习平台").getVisibility());
    }

    /** Signs in with the seed account that is in both platforms and has chosen none. */
    private static NewLoginActivity signIn() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_passward, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** The selected mark at the end of the platform's row. */
    private static View mark(ChoosePlatformDialog dialog, String platform) {
        // The platform's text view sits in its row, so its parent is the row.
        ViewGroup row = (ViewGroup) text(dialog.getView(), platform).getParent();
        // The mark is taken to be the row's last child; a view added after it in the layout would
        // make this return the wrong view.
        return row.getChildAt(row.getChildCount() - 1);
    }
}
