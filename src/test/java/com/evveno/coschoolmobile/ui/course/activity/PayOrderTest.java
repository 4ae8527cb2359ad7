/*
 * Tests for the pay page (PayDetailActivity): paying by Alipay, a failed pay request, the
 * white-listed INNER channel, a WeChat answer delivered through WXPayEntryActivity, the countdown
 * running out, and the confirm dialog on back. Orders.buy creates an order on the fake server and
 * returns its number. open launches the pay page for that number and waits until the course name
 * is filled in, which shows the order has loaded. Outcomes are read from the activity the page
 * starts (AppRule.started), from the order's state on the server (Orders.state), or from toasts
 * and fragments.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity;
import com.evveno.coschoolmobile.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Course id 102 and type LIVE go in under literal keys; the wait on a non-empty course name
     * makes every test start from a loaded page.
     */
    private PayDetailActivity open(String no) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDetailActivity.class);
        intent.putExtra(PayDetailActivity.EXTRA_ORDER_NUMBER, no);
        intent.putExtra("EXTRA_COURSE_ID", 102);
        intent.putExtra("EXTRA_COURSE_TYPE", "LIVE");
        PayDetailActivity pay = AppRule.launch(PayDetailActivity.class, intent);
        AppRule.idleUntil(() -> ((TextView) pay.findViewById(R.id.tv_course_name)).getText().length() > 0);
        return pay;
    }

    /** Alipay cannot complete a payment here: the page shows the failure page and the order stays unpaid. */
    @Test
    public void alipayWithoutPaymentShowsFailure() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        PayDetailActivity pay = open(no);
        assertEquals("英语口语直播课", ((TextView) pay.findViewById(R.id.tv_course_name)).getText().toString());
        // The order's "99.00" is shown with a ￥ prefix.
        assertEquals("￥99.00", ((TextView) pay.findViewById(R.id.tv_pay_num)).getText().toString());
        pay.findViewById(R.id.rb_pay_ali).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        Intent result = AppRule.started(pay, PayResultActivity.class);
        assertEquals(PayResultActivity.PAY_STATUS_FAILURE, result.getStringExtra(PayResultActivity.EXTRA_PAY_STATUS));
        assertEquals(102, result.getIntExtra(PayResultActivity.EXTRA_COURSE_ID, 0));
        // Only "not paid" is asserted, not any particular unpaid state.
        assertNotEquals("SUCCESSFUL", Orders.state(no));
    }

    /** When the pay request fails, the spinner goes, the page says so and stays for another try. */
    @Test
    public void failedPayRequestDropsSpinnerAndSaysSo() {
        AppRule.signIn();
        PayDetailActivity pay = open(Orders.buy(102, "99.00"));
        // The failure is armed after open, so only the pay request fails and loading the page does
        // not.
        app.server.failNext("m/v1/pay/order-string/get");
        pay.findViewById(R.id.rb_pay_ali).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        Views.toastSays("支付请求失败");
        // The "loadPay" fragment is the spinner; finding none means it was dismissed.
        assertNull(pay.getSupportFragmentManager().findFragmentByTag("loadPay"));
        assertFalse(pay.isFinishing());
    }

    /** A white-listed learner pays through the INNER channel. */
    @Test
    public void whitelistedLearnerPaysInner() {
        AppRule.signIn();
        // No pay method is chosen for this learner: tapping pay alone completes the order on the
        // server.
        app.server.whitelist(1001);
        String no = Orders.buy(102, "99.00");
        PayDetailActivity pay = open(no);
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals(PayResultActivity.PAY_STATUS_SUCCESS, AppRule.started(pay, PayResultActivity.class).getStringExtra(PayResultActivity.EXTRA_PAY_STATUS));
        assertEquals("SUCCESSFUL", Orders.state(no));
    }

    /** WeChat's answer comes back through WXPayEntryActivity: the pay page shows success and closes. */
    @Test
    public void wechatAnswerOpensSuccess() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        PayDetailActivity pay = open(no);
        // The server already holds the order as paid when the answer is delivered.
        app.server.markPaid(no);
        // A success PayResp is written into a Bundle so the answer intent carries it as extras.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "wx1";
        android.os.Bundle b = new android.os.Bundle();
        resp.toBundle(b);
        // Besides the response, the intent carries the token, sender package, version, checksum
        // and command type extras; the checksum is computed from the same version and package
        // values passed with it.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 0x27000d00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0x27000d00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // setup() takes the entry activity through create, start and resume, so it handles the
        // answer before the assertions.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // The entry activity closes itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
        assertEquals(PayResultActivity.PAY_STATUS_SUCCESS, AppRule.started(pay, PayResultActivity.class).getStringExtra(PayResultActivity.EXTRA_PAY_STATUS));
        assertTrue(pay.isFinishing());
    }

    /** The page counts the payment time down; at its end it leaves for the order list. */
    @Test
    public void countdownEndLeavesForOrders() {
        AppRule.signIn();
        PayDetailActivity pay = open(Orders.buy(102, "99.00"));
        // The countdown shows minutes and seconds as two digits each, e.g. 29分59秒.
        assertTrue(((TextView) pay.findViewById(R.id.time_chronometer)).getText().toString().matches("\\d\\d分\\d\\d秒"));
        // Advancing the main looper's clock by 31 minutes runs the countdown to its end.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        AppRule.started(pay, MyOrdersActivity.class);
        assertTrue(pay.isFinishing());
    }

    /** Leaving asks first; only "坚决离开" closes the page. */
    @Test
    public void backAsksBeforeLeaving() {
        AppRule.signIn();
        PayDetailActivity pay = open(Orders.buy(102, "99.00"));
        pay.onBackPressed();
        // Back shows the "exit_pay" dialog instead of closing at once.
        DialogFragment dialog = Views.shown(pay, "exit_pay");
        assertEquals("坚决离开", ((TextView) dialog.getView().findViewById(R.id.confirm_btn)).getText().toString());
        dialog.getView().findViewById(R.id.confirm_btn).performClick();
        assertTrue(pay.isFinishing());
    }
}
