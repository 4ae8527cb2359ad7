/*
 * Tests the invoice flow for a paid order. personalForm taps the row's invoice action, accepts the
 * confirm dialog, picks a personal invoice and fills in the name and email; the next button then
 * opens the confirm page. One test confirms there and accepts the success dialog. It then checks
 * the page's result and the order's invoice state on the server, and that the form closes with OK
 * once it receives the page's result. The other test goes back from the confirm page and checks
 * that the form stays open with its email kept.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyTicketTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void personalInvoiceFromRow() {
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        ApplyTicketActivity form = personalForm(no);
        form.findViewById(R.id.tv_next).performClick();
        // The started intent is captured before following it, because receiveResult later looks up
        // the request by this intent.
        Intent next = Shadows.shadowOf(form).peekNextStartedActivityForResult().intent;
        ApplyPersonalTicketActivity page = AppRule.follow(form, ApplyPersonalTicketActivity.class);
        assertEquals("student@example.com", ((TextView) page.findViewById(R.id.tv_email)).getText().toString());
        page.findViewById(R.id.rl_confirm).performClick();
        // "appluSuccess" is the dialog's tag as the page registers it.
        Views.<DialogFragment>shown(page, "appluSuccess").getView().findViewById(R.id.confirm_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        // The invoice state is read from the server through the detail request, independent of
        // what the screen shows.
        assertEquals("BILLED", Orders.detail(no).invoiceState);

        // The page's result is handed back to the form by hand; the form then finishes with
        // RESULT_OK too.
        Shadows.shadowOf(form).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void backFromConfirmPageKeepsTheFormOpen() {
        AppRule.signIn();
        ApplyTicketActivity form = personalForm(Orders.buy(102, "99.00"));
        form.findViewById(R.id.tv_next).performClick();
        ApplyPersonalTicketActivity page = AppRule.follow(form, ApplyPersonalTicketActivity.class);
        page.findViewById(R.id.rl_last).performClick();
        assertTrue(page.isFinishing());
        AppRule.returnTo(form, page);
        assertFalse(form.isFinishing());
        // The email typed in personalForm is still in et_email, so going back does not rebuild the
        // form.
        assertEquals("student@example.com", ((TextView) form.findViewById(R.id.et_email)).getText().toString());
    }

    /** The paid order's invoice row, its confirm dialog, then the form filled in for a personal invoice. */
    private ApplyTicketActivity personalForm(String no) {
        // Paying first is what gives the row in tab 2 the invoice action on tv_left.
        app.server.markPaid(no);
        MyOrdersActivity orders = AppRule.launch(MyOrdersActivity.class);
        Orders.row(MyOrdersTabsTest.tab(orders, 2), 0).findViewById(R.id.tv_left).performClick();
        DialogFragment confirm = Views.shown(orders, "applyTicket");
        // In this dialog, tv_left is the button that goes on to the form.
        confirm.getView().findViewById(R.id.tv_left).performClick();
        ApplyTicketActivity form = AppRule.follow(orders, ApplyTicketActivity.class);

        form.findViewById(R.id.rg_personal).performClick();
        // Gives the form time to react to the personal choice before its fields are typed into.
        AppRule.idle(200);
        Views.type(form, R.id.et_name, "测试学生");
        Views.type(form, R.id.et_email, "student@example.com");
        return form;
    }
}
