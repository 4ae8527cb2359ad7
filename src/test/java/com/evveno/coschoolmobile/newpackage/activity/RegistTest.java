/*
 * Drives the registration screen reached from the login screen's tv_right, on two tabbed forms
 * found by fragment tag: "with" takes an invitation code and "without" a platform picked from a
 * wheel dialog. Each test fills its form through fill, which reads the SMS code back from the test
 * server, then submits and expects CompleteInfoActivity to start. The first test also checks that
 * asking for a code for an already registered mobile is answered with a toast.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.SelectPlatformDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.shown;
import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.toastSays;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Registering from the login screen's "注册": with a school's invitation code, or on a chosen platform.
 * The new account signs in and goes on to complete its school and class.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void withInvitationCode() {
        NewRegistActivity regist = openRegist();
        View form = form(regist, "with");
        type(form, R.id.et_invite_code, "AB12CD");
        // A mobile that already has an account gets the server's word for it.
        type(form, R.id.et_mobile, "13800000001");
        // The toast answers this code request; fill then types a fresh mobile over et_mobile and
        // asks again.
        form.findViewById(R.id.tv_count_time).performClick();
        toastSays("该手机号已注册");
        fill(form, "小红", "13900000003");
        form.findViewById(R.id.tv_regist).performClick();
        CompleteInfoActivity complete = AppRule.follow(regist, CompleteInfoActivity.class);
        // The new account's token travels in the extra with its "token=" prefix, the same form
        // SmsLoginTest finds stored after sign-in.
        assertTrue(complete.getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR").startsWith("token="));
    }

    @Test
    public void withInvitationCodeAndThePasswordsTypedWhileShown() {
        NewRegistActivity regist = openRegist();
        View form = form(regist, "with");
        type(form, R.id.et_invite_code, "AB12CD");
        // With iv_password1 and iv_password2 tapped first, the password goes into et_showpassword1
        // and et_showpassword2 instead of et_password1 and et_password2, so the visible-password
        // path is the one registered.
        form.findViewById(R.id.iv_password1).performClick();
        form.findViewById(R.id.iv_password2).performClick();
        fill(form, "小明", "13900000007", R.id.et_showpassword1, R.id.et_showpassword2);
        form.findViewById(R.id.tv_regist).performClick();
        AppRule.follow(regist, CompleteInfoActivity.class);
    }

    @Test
    public void onAChosenPlatform() {
        NewRegistActivity regist = openRegist();
        ((TabLayout) regist.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the second tab, and its form carries the tag "without".
        View form = form(regist, "without");
        form.findViewById(R.id.tv_platform).performClick();
        Fragment fragment = regist.getSupportFragmentManager().findFragmentByTag("without");
        // The picker is a child fragment of the form, so it is looked up through the form
        // fragment's child manager under "select", not through the activity's manager.
        SelectPlatformDialogFragment platforms = shown(fragment.getChildFragmentManager(), "select");
        ((WheelView) platforms.getView().findViewById(R.id.platforms_wv)).setCurrentItem(1);
        // Item 1 of the wheel is confirmed, and its label is what tv_platform then shows.
        platforms.getView().findViewById(R.id.confirm_tv).performClick();
        assertEquals("示例云课堂", text(form, R.id.tv_platform));

        fill(form, "Lily", "13900000004");
        form.findViewById(R.id.tv_regist).performClick();
        AppRule.follow(regist, CompleteInfoActivity.class);
    }

    private static NewRegistActivity openRegist() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        login.findViewById(R.id.tv_right).performClick();
        return AppRule.follow(login, NewRegistActivity.class);
    }

    private static View form(NewRegistActivity regist, String tag) {
        // Waits for visibility as well as existence, so the view returned is the form currently on
        // screen after a tab switch.
        AppRule.idleUntil(() -> regist.getSupportFragmentManager().findFragmentByTag(tag) != null
                && regist.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return regist.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Name, mobile with the SMS code the server sent to it, the password twice, and the terms ticked. */
    private void fill(View form, String name, String mobile) {
        fill(form, name, mobile, R.id.et_password1, R.id.et_password2);
    }

    /** As fill, with the password typed into the two given fields. */
    private void fill(View form, String name, String mobile, int password1, int password2) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_mobile, mobile);
        form.findViewById(R.id.tv_count_time).performClick();
        // smsCode is null until the code request has reached the test server, so the code is typed
        // only once it is there.
        AppRule.idleUntil(() -> app.server.smsCode(mobile) != null);
        type(form, R.id.et_sms_code, app.server.smsCode(mobile));
        type(form, password1, "abc123");
        type(form, password2, "abc123");
        form.findViewById(R.id.iv_agree).performClick();
    }
}
