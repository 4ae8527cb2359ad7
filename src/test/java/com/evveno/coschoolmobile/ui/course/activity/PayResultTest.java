/*
 * Tests for the pay result page: open launches PayResultActivity with a status and course id 102,
 * and each test checks the status text and where the page's buttons lead. A success shows 支付成功 and
 * leads either to that course's detail page or to the main screen's course selection. A failure
 * shows 支付失败 and leads to the order list.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The course id given here is the one the success page passes on to the detail screen.
     */
    private static PayResultActivity open(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra(PayResultActivity.EXTRA_PAY_STATUS, status);
        intent.putExtra(PayResultActivity.EXTRA_COURSE_ID, 102);
        return AppRule.launch(PayResultActivity.class, intent);
    }

    @Test
    public void successLeadsToCourseOrSelection() {
        AppRule.signIn();
        PayResultActivity result = open(PayResultActivity.PAY_STATUS_SUCCESS);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
        result.findViewById(R.id.tv_view_course).performClick();
        // The course id given to open comes back on the detail screen's intent.
        assertEquals(102, AppRule.started(result, CourseDetailActivity.class).getIntExtra(CourseDetailActivity.EXTRA_COURSE_ID, 0));
        result.findViewById(R.id.tv_select_course).performClick();
        // Choosing another course reopens MainActivity with an extra naming the fragment to switch
        // to.
        assertEquals("TOGGLE_TO_SELECT_COURSE", AppRule.started(result, MainActivity.class).getStringExtra("EXTRA_TOGGLE_FRAGMENT_INDEX"));
    }

    @Test
    public void failureLeadsToOrders() {
        AppRule.signIn();
        PayResultActivity result = open(PayResultActivity.PAY_STATUS_FAILURE);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
        result.findViewById(R.id.tv_view_order_list).performClick();
        // follow checks that the order list was started and brings it up.
        AppRule.follow(result, MyOrdersActivity.class);
    }
}
