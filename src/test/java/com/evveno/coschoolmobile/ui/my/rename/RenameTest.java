/*
 * Checks renaming from the profile screen end to end. The My tab opens the profile, and the name
 * row opens RenameActivity with the current name filled in. A name containing a space is rejected
 * with a toast and the screen stays open. A Chinese name is saved to the server, the screen
 * finishes, and the test walks back through the profile to the My tab, checking the new name on
 * each.
 */
package com.evveno.coschoolmobile.ui.my.rename;

import android.widget.EditText;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.ui.my.profile.ProfileActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileTest;
import com.evveno.coschoolmobile.widget.ProfileStrip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Renaming from the profile: the name rule, the server update, and the new name back on the profile and the My tab. */
@RunWith(RobolectricTestRunner.class)
public class RenameTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void newNameIsSavedAndShownOnProfileAndMyTab() {
        NewMyFragment my = MyTab.open();
        my.getView().findViewById(R.id.tv_edit_profile).performClick();
        ProfileActivity profile = AppRule.follow(my.getActivity(), ProfileActivity.class);
        profile.findViewById(R.id.name_ps).performClick();
        RenameActivity rename = AppRule.follow(profile, RenameActivity.class);
        EditText name = rename.findViewById(R.id.name_et);
        assertEquals("测试学生", name.getText().toString());

        name.setText("Tom Li");
        rename.findViewById(R.id.button_tv).performClick();
        AppRule.idle(100);
        // The space in "Tom Li" breaks the name rule, so the toast appears and the activity must
        // not finish.
        assertEquals("姓名只支持中英文,数字", Views.toast());
        assertFalse(rename.isFinishing());

        name.setText("李雷");
        rename.findViewById(R.id.button_tv).performClick();
        // Finishing is the sign that the server accepted the new name.
        AppRule.idleUntil(rename::isFinishing);
        assertEquals("李雷", ProfileTest.onServer().getUserName());

        AppRule.returnTo(profile, rename);
        assertEquals("李雷", ((ProfileStrip) profile.findViewById(R.id.name_ps)).getContent());
        profile.finish();
        AppRule.returnTo(my.getActivity(), profile);
        assertEquals("李雷", Views.text(my.getView(), R.id.tv_name));
    }
}
