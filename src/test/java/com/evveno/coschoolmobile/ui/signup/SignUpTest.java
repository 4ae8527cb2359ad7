/*
 * Covers the older sign-up screen that LoginActivity's "注册" opens, along its two ways in. The
 * first is by invitation code. The second follows the clickable link in self_sign_in_tv to a
 * second SignUpActivity, reads the terms in a dialog and picks a platform on a wheel. The third
 * test queues a failure for the open-platform list and checks that the picker still opens
 * afterwards and that its loading dialog goes away. Both sign-ups share fill, which types a name
 * and a mobile number, asks for an SMS code and reads it back from the server. fill then types the
 * code and a six-character password twice, and waits for sign_in_btn to become enabled.
 */
package com.evveno.coschoolmobile.ui.signup;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.evveno.coschoolmobile.Views.click;
import static com.evveno.coschoolmobile.Views.shown;
import static com.evveno.coschoolmobile.Views.text;
import static com.evveno.coschoolmobile.Views.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older sign-up that the older login screen opens: by invitation code, or on a chosen platform after reading the terms. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void byInvitationCode() {
        SignUpActivity signUp = openSignUp();
        type(signUp, R.id.invitation_code_et, "JK56LM");
        fill(signUp, "小刚", "13900000005");
        signUp.findViewById(R.id.sign_in_btn).performClick();
        AppRule.follow(signUp, MainActivity.class);
    }

    @Test
    public void onAChosenPlatformAfterTheTerms() {
        SignUpActivity byCode = openSignUp();
        TextView other = byCode.findViewById(R.id.self_sign_in_tv);
        Spanned link = (Spanned) other.getText();
        // The link is a ClickableSpan inside the TextView's text, which performClick on the view
        // would not reach. So the first span's onClick is called with the TextView, as a tap on it
        // would do.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(other);
        SignUpActivity signUp = AppRule.follow(byCode, SignUpActivity.class);

        signUp.findViewById(R.id.user_roles_tv).performClick();
        UserRolesDialog roles = shown(signUp, "userRolesClick");
        WebView terms = roles.getView().findViewById(R.id.content_wv);
        // The terms dialog's WebView is expected to have loaded mobile/service.html under the
        // server's root.
        assertEquals(app.server.root() + "mobile/service.html", shadowOf(terms).getLastLoadedUrl());
        click(roles.getView(), "我知道了");

        signUp.findViewById(R.id.platform_et).performClick();
        SelectPlatformDialog platforms = shown(signUp, "platforms");
        ((WheelView) platforms.getView().findViewById(R.id.platforms_wv)).setCurrentItem(1);
        platforms.getView().findViewById(R.id.confirm_tv).performClick();
        AppRule.idleUntil(() -> "示例云课堂".equals(text(signUp.getWindow().getDecorView(), R.id.platform_et)));

        fill(signUp, "小丽", "13900000006");
        signUp.findViewById(R.id.sign_in_btn).performClick();
        AppRule.follow(signUp, MainActivity.class);
    }

    @Test
    public void thePlatformListStillOpensAfterItsFirstLoadFailed() {
        app.server.failNext("m/v1/cms/sp/open/list");
        SignUpActivity byCode = openSignUp();
        TextView other = byCode.findViewById(R.id.self_sign_in_tv);
        Spanned link = (Spanned) other.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(other);
        SignUpActivity signUp = AppRule.follow(byCode, SignUpActivity.class);
        // The list the screen loads as it opens gets the server error before the user taps the field.
        Map<?, ?> outages = ReflectionHelpers.getField(app.server, "outages");
        AppRule.idleUntil(outages::isEmpty);
        AppRule.idle(1000);

        signUp.findViewById(R.id.platform_et).performClick();
        shown(signUp, "platforms");
        // The loadingPlatforms dialog going away shows that the tap made the picker load the list
        // again, instead of waiting on the failed first load.
        AppRule.idleUntil(() -> signUp.getSupportFragmentManager().findFragmentByTag("loadingPlatforms") == null);
    }

    /**
     * Opens the older login screen and follows its "注册" to the invitation-code sign-up screen.
     */
    private static SignUpActivity openSignUp() {
        LoginActivity login = AppRule.launch(LoginActivity.class);
        click(login, "注册");
        return AppRule.follow(login, SignUpActivity.class);
    }

    private void fill(SignUpActivity signUp, String name, String mobile) {
        type(signUp, R.id.name_et, name);
        type(signUp, R.id.phone_et, mobile);
        signUp.findViewById(R.id.send_code_tv).performClick();
        // The code is read from the server for this mobile only after it exists, because the send
        // request answers asynchronously. "abc123" is long enough for the register route's
        // six-character minimum.
        AppRule.idleUntil(() -> app.server.smsCode(mobile) != null);
        type(signUp, R.id.sms_code_et, app.server.smsCode(mobile));
        type(signUp, R.id.password_et, "abc123");
        type(signUp, R.id.password_repeat_et, "abc123");
        AppRule.idleUntil(() -> signUp.findViewById(R.id.sign_in_btn).isEnabled());
    }
}
