package com.evveno.coschoolmobile.newpackage.activity;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.type;

/** "忘记密码": the SMS code proves the mobile, a new password is set, and it signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void newPasswordSignsIn() {
        ForgetPasswordTwoActivity two = newPasswordScreen();
        type(two, R.id.et_password1, "newpw789");
        type(two, R.id.et_password2, "newpw789");
        savedPasswordSignsIn(two);
    }

    @Test
    public void newPasswordTypedWhileShownSignsIn() {
        ForgetPasswordTwoActivity two = newPasswordScreen();
        two.findViewById(R.id.iv_password1).performClick();
        two.findViewById(R.id.iv_password2).performClick();
        type(two, R.id.et_showpassword1, "newpw789");
        type(two, R.id.et_showpassword2, "newpw789");
        savedPasswordSignsIn(two);
    }

    /** From the login screen's "忘记密码", the mobile proved by its SMS code, to the screen that sets the new password. */
    private ForgetPasswordTwoActivity newPasswordScreen() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordOneActivity one = AppRule.follow(login, ForgetPasswordOneActivity.class);
        type(one, R.id.et_mobile, "13800000001");
        one.findViewById(R.id.tv_count_time).performClick();
        AppRule.idleUntil(() -> app.server.smsCode("13800000001") != null);
        type(one, R.id.et_sms_code, app.server.smsCode("13800000001"));
        one.findViewById(R.id.tv_next).performClick();
        return AppRule.follow(one, ForgetPasswordTwoActivity.class);
    }

    /** Saves the new password, then signs in with it on the login screen that follows. */
    private void savedPasswordSignsIn(ForgetPasswordTwoActivity two) {
        two.findViewById(R.id.tv_save).performClick();

        LoginActivity again = AppRule.follow(two, LoginActivity.class);
        type(again, R.id.register_name_et, "13800000001");
        type(again, R.id.password_et, "newpw789");
        again.findViewById(R.id.login_btn).performClick();
        AppRule.follow(again, MainActivity.class);
    }
}
