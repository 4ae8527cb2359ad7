package com.evveno.coschoolmobile.ui.login;

import android.content.Intent;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evveno.coschoolmobile.Views.shown;
import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;

/** Binding a partner user to an account that is already bound asks first, and binds again once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void rebindingAsksFirst() {
        AppRule.follow(bind("PU3001"), MainActivity.class);

        BingAccountActivity second = bind("PU3002");
        ConfirmDialog confirm = shown(second, "ConfirmRebind");
        assertEquals("该账号已经被绑定，\n确定重新绑定吗？", text(confirm.getView(), R.id.text_tv));
        confirm.getView().findViewById(R.id.confirm_btn).performClick();
        AppRule.follow(second, MainActivity.class);
    }

    /** The binding screen as the start opens it for a partner user, filled in with the seed account and sent. */
    private static BingAccountActivity bind(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingAccountActivity.class);
        intent.putExtra("uid", uid);
        BingAccountActivity activity = AppRule.launch(BingAccountActivity.class, intent);
        type(activity, R.id.register_name_et, "13800000001");
        type(activity, R.id.password_et, "abc123");
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }
}
