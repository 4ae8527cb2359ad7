package com.evveno.coschoolmobile.newpackage.activity;

import android.view.View;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.ui.my.profile.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.text;
import static org.junit.Assert.assertNotNull;

/** The profile's school row lists the schools the learner has joined, each with its class. */
@RunWith(RobolectricTestRunner.class)
public class SchoolListTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void joinedSchoolsWithTheirClasses() {
        NewMyFragment my = MyTab.open();
        my.getView().findViewById(R.id.tv_edit_profile).performClick();
        ProfileActivity profile = AppRule.follow(my.getActivity(), ProfileActivity.class);
        profile.findViewById(R.id.psv_school).performClick();
        SchoolListActivity schools = AppRule.follow(profile, SchoolListActivity.class);

        View root = schools.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertNotNull(text(root, "示例实验中学"));
        assertNotNull(text(root, "初一(1)班"));
    }
}
