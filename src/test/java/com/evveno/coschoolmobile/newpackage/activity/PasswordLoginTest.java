/*
 * Checks password sign-in on the login screen's normal tab. Success stores the token, user and sp
 * id in SPUtils, the account in the "ACCOUNT" store, and the same values for AppSpDao, and it
 * passes the token to MainActivity. Wrong passwords are counted per account. The first two give a
 * plain error, the third reveals the image-code row, and after that each attempt carries the code
 * that the server holds for the form's current captcha id. A further two wrong passwords lock the
 * account.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.NormalLoginFragment;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evveno.coschoolmobile.Views.toastSays;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Password sign-in on the login screen's first tab: success stores the session; failures ask for the image code, then lock. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void signInStoresTheSessionAndOpensMain() {
        MainActivity main = AppRule.signIn();
        SPUtils sp = SPUtils.getInstance();
        // The stored token carries a "token=" prefix; it is checked as a prefix because the rest
        // varies.
        assertTrue(sp.getString("key_token").startsWith("token="));
        assertEquals(1001L, sp.getLong("userId"));
        assertEquals("测试学生", sp.getString("username"));
        assertEquals(1, sp.getInt("sp_id"));
        // The account name is kept in a separate SPUtils store named "ACCOUNT", not the default
        // one.
        assertEquals("13800000001", SPUtils.getInstance("ACCOUNT").getString("account"));
        // The older screens read the same session through AppSpDao (the shared-course link, the clients).
        AppSpDao dao = new AppSpDao(RuntimeEnvironment.getApplication());
        assertEquals(sp.getString("key_token"), dao.getTokenStr());
        assertEquals(1, dao.getSpId());
        // MainActivity also receives the token as an intent extra, which must equal the stored
        // one.
        assertEquals(sp.getString("key_token"), main.getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR"));
    }

    @Test
    public void aPasswordCorrectedAfterShowingAndHidingItIsTheOneThatSignsIn() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_passward, "abc124");
        login.findViewById(R.id.iv_password).performClick();
        // The second tap hides the password again; the text typed afterwards must still be what
        // gets sent.
        login.findViewById(R.id.iv_password).performClick();
        type(login, R.id.et_passward, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        AppRule.follow(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordsAskForTheImageCodeAndThenLock() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        // The fragment is looked up so its imageVerifyCodeId can be read to fetch the matching
        // code from the fake server.
        NormalLoginFragment form = (NormalLoginFragment) login.getSupportFragmentManager().findFragmentByTag("normal");
        // A different account from the success tests keeps the lock from touching 13800000001.
        type(login, R.id.et_account, "13800000002");
        for (int i = 1; i <= 2; i++) {
            attempt(login, "wrong" + i, null);
            toastSays("账号或密码错误");
            // During the first two failures the code row stays hidden.
            assertEquals(View.GONE, login.findViewById(R.id.lr_verify_code).getVisibility());
        }
        attempt(login, "wrong3", null);
        AppRule.idleUntil(() -> login.findViewById(R.id.lr_verify_code).getVisibility() == View.VISIBLE);
        // From now on each attempt needs the code drawn in the picture; two more wrong passwords lock the account.
        attempt(login, "wrong4", app.server.captchaCode(form.imageVerifyCodeId));
        toastSays("密码错误，请输入验证码");
        String before = form.imageVerifyCodeId;
        // A failed attempt refreshes the captcha id, so the next code must be read for the new id.
        AppRule.idleUntil(() -> !form.imageVerifyCodeId.equals(before));
        attempt(login, "wrong5", app.server.captchaCode(form.imageVerifyCodeId));
        toastSays(login.getString(R.string.account_locked));
        // Once locked, even the right password with an arbitrary code gets the lock message.
        attempt(login, "abc123", "0000");
        // The idle lets the response arrive, because toastSays is checked just after it.
        AppRule.idle(500);
        toastSays(login.getString(R.string.account_locked));
    }

    @Test
    public void theImageCodeLetsTheRightPasswordIn() {
        NewLoginActivity login = AppRule.launch(NewLoginActivity.class);
        NormalLoginFragment form = (NormalLoginFragment) login.getSupportFragmentManager().findFragmentByTag("normal");
        type(login, R.id.et_account, "13800000001");
        for (int i = 1; i <= 3; i++) {
            attempt(login, "wrong" + i, null);
            // Only the third failure switches the message to the request for an image code.
            toastSays(i < 3 ? "账号或密码错误" : "密码错误，请输入验证码");
        }
        // The captcha id is set only after the image-code row loads, so the code can be fetched
        // only after that.
        AppRule.idleUntil(() -> form.imageVerifyCodeId != null);
        attempt(login, "abc123", app.server.captchaCode(form.imageVerifyCodeId));
        AppRule.follow(login, MainActivity.class);
    }

    /**
     * A null code leaves the code field as it was, which is how attempts made before the code row
     * appears are sent.
     */
    private static void attempt(NewLoginActivity login, String password, String code) {
        type(login, R.id.et_passward, password);
        if (code != null) {
            type(login, R.id.et_vetify_code, code);
        }
        login.findViewById(R.id.tv_login).performClick();
    }
}
