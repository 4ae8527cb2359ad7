package com.evveno.coschoolmobile.ui.course.mainpage;

import android.support.v7.widget.RecyclerView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The home page keeps a copy of its lists (CourseMainDao) and shows it when the server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class HomeOfflineCopyTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void homeListsShowFromTheCopyWhenOffline() {
        MainActivity online = AppRule.signIn();
        List<String> hot = names(online, R.id.rcv_record_hot);
        List<String> live = names(online, R.id.rcv_living_recent);
        assertFalse(hot.isEmpty() || live.isEmpty());

        app.server.stop();
        MainActivity offline = AppRule.launch(MainActivity.class);
        assertEquals(hot, names(offline, R.id.rcv_record_hot));
        assertEquals(live, names(offline, R.id.rcv_living_recent));
    }

    /** The course names a home page list shows, once it shows any. */
    private static List<String> names(MainActivity main, int listId) {
        AppRule.idleUntil(() -> {
            RecyclerView rv = main.findViewById(listId);
            return rv != null && rv.getChildCount() > 0;
        });
        return CourseHomeTest.names(main.findViewById(listId));
    }
}
