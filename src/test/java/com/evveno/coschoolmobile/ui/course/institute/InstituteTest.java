/*
 * Tests for the main screen's "my institution" tab: it shows the institution's courses, teachers
 * and comments, and its switch appears only when the learner belongs to more than one institution.
 * The first test also opens the full teacher list. The second test joins a second institution
 * through the message API before relaunching MainActivity, then picks it in the choose dialog and
 * checks that the tab's content is replaced. The tab's views are inflated after the click, so
 * lookups are polled until they are not null.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolbase.domain.datasource.api.MessageApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddUserOrgRequest;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.teacher.TeacherActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "my institution" tab of the main screen, its institution switch and its teacher list. */
@RunWith(RobolectricTestRunner.class)
public class InstituteTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void institutionTabShowsItsCoursesTeachersAndComments() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的机构");
        // The tab's page exists only after its fragment is inflated, so the test waits for it
        // before looking inside.
        AppRule.idleUntil(() -> main.findViewById(R.id.srl_fresh) != null);
        View page = main.findViewById(R.id.srl_fresh);
        AppRule.idleUntil(() -> texts(page).containsAll(java.util.Arrays.asList("示例实验中学", "数学直播课", "数学录播课", "王老师", "录播随时看，很方便。")));
        // With a single institution the switch is hidden; the next test shows it after a second
        // one is added.
        assertEquals(View.GONE, main.findViewById(R.id.iv_toggle).getVisibility());

        main.findViewById(R.id.tv_tea_more).performClick();
        TeacherActivity teachers = AppRule.follow(main, TeacherActivity.class);
        RecyclerView list = teachers.findViewById(R.id.rcv_list);
        AppRule.idleUntil(() -> texts(list).containsAll(java.util.Arrays.asList("王老师", "张助教")));
        // The teacher list holds exactly the two teachers named above.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondInstitutionCanBeChosen() {
        AppRule.signIn();
        // The learner joins a second institution through the API; blockingFirst waits for the
        // reply, and MainActivity is launched afterwards so the tab loads both.
        RsGenerator.create(org.robolectric.RuntimeEnvironment.getApplication(), MessageApi.class)
                .addUserOrg(new AddUserOrgRequest("EF34GH", 0)).blockingFirst();
        MainActivity main = AppRule.launch(MainActivity.class);
        Views.click(main, "我的机构");
        AppRule.idleUntil(() -> main.findViewById(R.id.iv_toggle) != null && main.findViewById(R.id.iv_toggle).isShown());
        main.findViewById(R.id.iv_toggle).performClick();
        DialogFragment choose = Views.shown(main, "InsChooseDialog");
        RecyclerView orgs = choose.getView().findViewById(R.id.rcv_ins);
        // The dialog lists both institutions; row 1 is the one that was just added.
        AppRule.idleUntil(() -> orgs.getChildCount() == 2);
        orgs.getChildAt(1).performClick();
        View page = main.findViewById(R.id.srl_fresh);
        AppRule.idleUntil(() -> texts(page).containsAll(java.util.Arrays.asList("示例外国语学校", "英语口语直播课", "李老师")));
        // 王老师 belongs to the first institution, so once the switch has happened that name is gone
        // from the page.
        assertTrue(!texts(page).contains("王老师"));
    }
}
