/*
 * Exercises course search from the main screen's search icon: a keyword is typed and sent through
 * the editor's search action, then the count header and course rows are checked and a course is
 * opened. The first test goes on to a second SearchActivity, which offers the saved keyword.
 * Tapping that keyword searches again, and the history's clean button empties the list. The second
 * test adds 25 courses to the server and checks that results load 20 at a time while more remain.
 * The search helper stands in for typing and pressing search on the keyboard.
 */
package com.evveno.coschoolmobile.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evveno.coschoolmobile.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching courses from the course home, with the search history kept per learner. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void searchShowsCountAndCoursesAndKeepsTheKeyword() {
        MainActivity main = AppRule.signIn();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = AppRule.follow(main, SearchActivity.class);
        search("数学", search);
        RecyclerView courses = search.findViewById(R.id.courses_rv);
        AppRule.idleUntil(() -> texts(courses).contains("共找到3门课程"));
        assertTrue(texts(courses).containsAll(java.util.Arrays.asList("数学直播课", "数学录播课", "初中数学组合课")));
        // Row 0 holds the "共找到3门课程" count, so child 1 is the first course row.
        courses.getChildAt(1).performClick();
        Intent detail = AppRule.started(search, CourseDetailActivity.class);
        assertTrue(detail.getIntExtra(CourseDetailActivity.EXTRA_COURSE_ID, 0) > 0);

        // the next visit offers the keyword; tapping it searches again, "clean" forgets it
        search.finish();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity again = AppRule.follow(main, SearchActivity.class);
        RecyclerView history = again.findViewById(R.id.rv);
        AppRule.idleUntil(() -> texts(history).contains("数学"));
        // Child 0 of the history list holds clean_history_tv, so the first saved keyword is at
        // index 1.
        View keyword = history.getChildAt(1);
        keyword.performClick();
        assertEquals("数学", ((EditText) again.findViewById(R.id.keywords_et)).getText().toString());
        AppRule.idleUntil(() -> texts(again.findViewById(R.id.courses_rv)).contains("共找到3门课程"));
        // Clearing the input reloads the saved keywords: a person taps 清空 once they are back.
        boolean[] reloaded = {false};
        history.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        again.findViewById(R.id.clean_input_ib).performClick();
        AppRule.idleUntil(() -> reloaded[0]);
        history.getChildAt(0).findViewById(R.id.clean_history_tv).performClick();
        // After clearing, the expected single item is the row that holds the clean button.
        AppRule.idleUntil(() -> history.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchPagesOnWhileTheServerHasMore() {
        // With 25 extra courses, the search for "录播" counts 27 in all. The first page gives 20
        // course rows plus the count header (21 items). Scrolling to position 20 asks for the
        // remaining 7, bringing the total to 1 + 27.
        app.server.addCourses(103, 25);
        MainActivity main = AppRule.signIn();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = AppRule.follow(main, SearchActivity.class);
        search("录播", search);
        RecyclerView courses = search.findViewById(R.id.courses_rv);
        AppRule.idleUntil(() -> courses.getAdapter().getItemCount() == 1 + 20);
        assertTrue(texts(courses).contains("共找到27门课程"));
        courses.scrollToPosition(20);
        AppRule.idleUntil(() -> courses.getAdapter().getItemCount() == 1 + 27);
    }

    /**
     * Sets the keyword and calls onEditorAction with IME_ACTION_SEARCH, the same path as the
     * keyboard's search key, so the activity's editor-action handling starts the search.
     */
    static void search(String keyword, SearchActivity search) {
        EditText input = search.findViewById(R.id.keywords_et);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
