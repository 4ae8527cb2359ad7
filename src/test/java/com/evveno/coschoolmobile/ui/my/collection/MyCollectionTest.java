/*
 * Checks that courses favourited through CourseSelectApi appear in MyCollectionActivity sorted by
 * kind. The test favourites courses 101 and 103 and opens the screen from the My tab. It then
 * polls each tab's list page until the expected title appears, and checks that the other kind's
 * title is absent. The page helper finds a tab's list fragment by its IS_FAV and IS_LIVE
 * arguments.
 */
package com.evveno.coschoolmobile.ui.my.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.FavoriteRequest;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The favourites, opened from the My tab: live courses on the first tab, recorded ones on the second. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void favouritesAreListedByKind() {
        NewMyFragment my = MyTab.open();
        // Collected on the course pages (their collect button sends this request).
        CourseSelectApi courses = RsGenerator.create(my.getContext(), CourseSelectApi.class);
        // blockingFirst waits for each response, so both favourites exist on the server before the
        // screen loads its lists.
        courses.doFavorite(new FavoriteRequest(101, "YES")).blockingFirst();
        courses.doFavorite(new FavoriteRequest(103, "YES")).blockingFirst();

        my.getView().findViewById(R.id.rl_mycollect).performClick();
        MyCollectionActivity favourites = AppRule.follow(my.getActivity(), MyCollectionActivity.class);
        TabLayout tabs = favourites.findViewById(R.id.tab_layout);
        assertEquals("直播课堂", tabs.getTabAt(0).getText().toString());
        assertEquals("点播课程", tabs.getTabAt(1).getText().toString());
        // The list loads asynchronously, so the title is polled for. page is called again on every
        // poll because the fragment may not have a view yet.
        AppRule.idleUntil(() -> Views.text(page(favourites, true), "数学直播课") != null);
        assertNull(Views.text(page(favourites, true), "数学录播课"));

        // Selecting the second tab brings up the recorded list. Until its fragment has a view,
        // page returns a bare View and the poll keeps waiting.
        tabs.getTabAt(1).select();
        AppRule.idleUntil(() -> Views.text(page(favourites, false), "数学录播课") != null);
        assertNull(Views.text(page(favourites, false), "数学直播课"));
    }

    /** The list page of the live or the recorded favourites. */
    private static View page(MyCollectionActivity favourites, boolean live) {
        for (Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            // A fragment without arguments is skipped. getBoolean returns false for a missing key,
            // so only favourite pages of the requested kind that already have a view can match.
            if (f.getArguments() != null && f.getArguments().getBoolean("IS_FAV") && f.getArguments().getBoolean("IS_LIVE") == live
                    && f.getView() != null) {
                return f.getView();
            }
        }
        // Returns an empty View rather than null, so callers can always search the result, even
        // before the fragment's view exists.
        return new View(favourites);
    }
}
