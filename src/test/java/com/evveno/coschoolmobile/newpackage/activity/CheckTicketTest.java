/*
 * Drives the invoice flow end to end under Robolectric against the fake server that AppRule
 * exposes as app.server. The test buys course 102, marks the order paid, requests an invoice and
 * opens the order detail. From there it follows the check-ticket button into CheckTicketActivity
 * and waits for two things: the PDF page to draw text, and SPUtils to record a file path under the
 * invoice number. It then re-sends the invoice through the "email" dialog and checks the server's
 * mail log. A second launch, by invoice number alone, reads the kept file, so the address has to
 * be typed.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the invoice's page is drawn
public class CheckTicketTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Opens the resend dialog and taps send. A null typed value asserts that the field was
     * prefilled with the address given to Orders.invoice; any other value replaces that text.
     */
    private static void resend(CheckTicketActivity check, String typed) {
        check.findViewById(R.id.tv_resend).performClick();
        // Without flushing the pending transaction, the dialog fragment is not yet added, so
        // findFragmentByTag would return null.
        check.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) check.getSupportFragmentManager().findFragmentByTag("email");
        EditText email = dialog.getView().findViewById(R.id.et_email);
        if (typed != null) {
            email.setText(typed);
        } else {
            assertEquals("student@example.com", email.getText().toString());
        }
        dialog.getView().findViewById(R.id.tv_send).performClick();
    }

    /** The invoice opens from the order detail, shows its page, is kept on disk, and is re-sent by e-mail; a later visit shows the kept file. */
    @Test
    public void viewKeepAndResendInvoice() throws Exception {
        // Robolectric does not report external storage as mounted unless it is set, so code that
        // checks the state before writing the kept PDF would skip the write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's storage
        AppRule.signIn();
        String no = Orders.buy(102, "99.00");
        app.server.markPaid(no);
        Orders.invoice(no, "student@example.com");
        // The invoice number is both the SPUtils key for the kept file path and the second word of
        // each mail entry checked below.
        String invoiceNo = Orders.detail(no).invoiceNo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_number", no).putExtra("courseId", 102).putExtra("orderSource", "APP_ANDROID");
        OrderDetailActivity detail = AppRule.launch(OrderDetailActivity.class, intent);
        // Row 3 of the detail list is the one that carries the check-ticket button.
        Orders.row(detail.findViewById(R.id.rcv), 3).findViewById(R.id.tv_check_ticket).performClick();
        CheckTicketActivity check = AppRule.follow(detail, CheckTicketActivity.class);
        AppRule.idleUntil(() -> Views.drawsText(check.findViewById(R.id.pdf)));
        // The entry stays empty until the PDF has been written and its path stored, so the file
        // read below waits on it.
        AppRule.idleUntil(() -> !SPUtils.getInstance().getString(invoiceNo, "").isEmpty());
        File kept = new File(SPUtils.getInstance().getString(invoiceNo));
        // ISO-8859-1 maps each byte to exactly one char, so the "%PDF" header is compared byte for
        // byte.
        assertTrue(new String(Files.readAllBytes(kept.toPath()), "ISO-8859-1").startsWith("%PDF"));

        resend(check, null);
        AppRule.idleUntil(() -> app.server.mails().size() == 1);
        // Each mail entry is the address and the invoice number joined by one space.
        assertEquals("student@example.com " + invoiceNo, app.server.mails().get(0));

        // A later visit shows the kept file, which carries no e-mail address: re-sending asks for one.
        CheckTicketActivity again = AppRule.launch(CheckTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckTicketActivity.class).putExtra(CheckTicketActivity.INVOICENO, invoiceNo));
        AppRule.idleUntil(() -> Views.drawsText(again.findViewById(R.id.pdf)));
        // The kept file has no address, so one is typed; the second mail then goes to that
        // address.
        resend(again, "parent@example.com");
        AppRule.idleUntil(() -> app.server.mails().size() == 2);
        assertEquals("parent@example.com " + invoiceNo, app.server.mails().get(1));
    }
}
