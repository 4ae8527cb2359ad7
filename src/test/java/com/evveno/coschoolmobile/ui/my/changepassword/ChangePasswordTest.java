/*
 * Opens the change-password screen from the My tab and works through its three fields in order. A
 * five-character new password keeps the button disabled, and six characters enable it. A repeat
 * that differs is refused on the device with a toast. A wrong current password gets the server's
 * error and the screen stays open, and the right one makes the screen finish. A direct changePw
 * call with new123 as the current password then confirms the server holds the new one.
 */
package com.evveno.coschoolmobile.ui.my.changepassword;

import android.widget.EditText;

import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChangePwdPrs;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Changing the password from the My tab: the length and repeat rules, a wrong current password, success. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void passwordIsChangedOnlyWithTheRightCurrentOne() {
        NewMyFragment my = MyTab.open();
        my.getView().findViewById(R.id.rl_modify_password).performClick();
        ChangePasswordActivity screen = AppRule.follow(my.getActivity(), ChangePasswordActivity.class);
        EditText curr = screen.findViewById(R.id.curr_password_et);
        EditText next = screen.findViewById(R.id.new_password_et);
        EditText repeat = screen.findViewById(R.id.repeat_password_et);

        curr.setText("wrong1");
        next.setText("new12");
        repeat.setText("new123");
        // new12 has five characters while the other two fields have six, so the length of the new
        // password alone keeps the button off.
        assertFalse(screen.findViewById(R.id.button_tv).isEnabled());
        next.setText("new456");
        assertTrue(screen.findViewById(R.id.button_tv).isEnabled());
        screen.findViewById(R.id.button_tv).performClick();
        // The toast is checked with no idle, because the mismatch is caught before any request is
        // sent.
        assertEquals("新密码输入不一致", Views.toast());

        next.setText("new123");
        screen.findViewById(R.id.button_tv).performClick();
        // This check needs the server's reply, so the test waits for the toast.
        AppRule.idleUntil(() -> "当前密码错误".equals(Views.toast()));
        assertFalse(screen.isFinishing());

        // abc123 is the seed account's password; the new and repeat fields both still hold new123.
        curr.setText("abc123");
        screen.findViewById(R.id.button_tv).performClick();
        // A finishing screen is the sign of success, since a failure leaves it open.
        AppRule.idleUntil(screen::isFinishing);
        // The server now takes new123 as the current password.
        assertTrue(RsGenerator.create(screen, MyApi.class).changePw(new ChangePwdPrs("new123", "abc123")).blockingFirst().okay());
    }
}
