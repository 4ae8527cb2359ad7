/*
 * Launches the course ranking screen for course 101 directly by intent, then checks the order of
 * the learners in the list and the signed-in learner's own rank.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.Orders;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QxbTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void courseRankingListsLearnersByPoints() {
        AppRule.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QxbActivity.class).putExtra(QxbActivity.EXTRE_COURSE_ID, 101L);
        QxbActivity qxb = AppRule.launch(QxbActivity.class, intent); // as CourseDetailActivity's iv_qxb starts it
        RecyclerView rcv = qxb.findViewById(R.id.rcv);
        // Row 0 is the top of the ranking, so "同学乙" ranks above the signed-in seed learner "测试学生",
        // whose rank then shows as 2 in tv_rank.
        assertEquals("同学乙", Views.text(Orders.row(rcv, 0), R.id.tv_name));
        assertEquals("测试学生", Views.text(Orders.row(rcv, 1), R.id.tv_name));
        assertEquals("2", ((TextView) qxb.findViewById(R.id.tv_rank)).getText().toString());
    }
}
