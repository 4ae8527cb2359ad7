/*
 * Checks a ListLoader paging through a SkeletonAdapter shown in a RecyclerView, with responses
 * taken from a queue. The fetch function logs the page it is asked for and takes the next queued
 * Observable. The loading and empty callbacks log to the same list. The adapter's end-of-list
 * callback asks for the next page. Each step queues exactly the answers it expects to be used,
 * triggers a load, then settles: it waits until the queue is empty and compares the log and the
 * adapter's rows.
 */
package com.evveno.coschoolbase.domain.core;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ListPrs;
import com.evveno.coschoolbase.vo.SearchHistory;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.ui.search.SearchHistoryVhr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

/**
 * Paging of a list: ListLoader with a SkeletonAdapter whose RecyclerView is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class ListLoaderTest {

    /**
     * FIFO of responses. An extra, unexpected request finds the deque empty and remove() throws
     * NoSuchElementException, so surplus loads fail the test.
     */
    private final Deque<Observable<ApiResp<ListDataInfo<SearchHistory>>>> answers = new ArrayDeque<>();
    /**
     * Call log shared by the fetch, loading and empty callbacks; settle compares it as a string
     * and then clears it.
     */
    private final List<String> seen = new ArrayList<>();
    private RecyclerView rv;
    private SkeletonAdapter adapter;
    private ListLoader<SearchHistory, ListPrs> loader;

    /** First page, more on scrolling to the end, the last page, an empty list and both errors. */
    @Test
    public void pagesFirstMoreLastEmptyAndError() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        OrdinaryVhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(SearchHistoryVhr.class);
        // The lambda reads the loader field when it runs, not now, so the loader can be built
        // after the adapter that it needs.
        adapter = new SkeletonAdapter(factory, () -> loader.doLoad(false));
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Shorter than a page, so only scrolling to the end asks for more.
        activity.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        loader = new ListLoader<>(activity, prs -> {
            seen.add("page " + prs.getPageNo());
            return answers.remove();
        }, new ListPrs(), adapter)
                .loading(loading -> seen.add("loading " + loading))
                .empty(empty -> seen.add("empty " + empty));

        answers.add(page(1, 10, true));
        loader.doLoad(true);
        // The first page of 10 rows says hasMore, so the end of the list can ask for page 2.
        settle("[page 1, loading true, loading false, empty false]", 10);

        answers.add(page(2, 5, false));
        scrollToEnd();
        // A page that is not the first appends to the list (10 + 5 = 15) and logs no loading
        // entries, only empty false.
        settle("[page 2, empty false]", 15);
        scrollToEnd();
        // Page 2 said hasMore false, so reaching the end again asks for nothing and the 15 rows
        // stay.
        settle("[]", 15);

        answers.add(page(1, 0, false));
        loader.doLoad(true);
        // A refresh replaces the rows: an empty first page leaves 0 and reports empty true.
        settle("[page 1, loading true, loading false, empty true]", 0);

        answers.add(Observable.just(new Gson().fromJson("{status:'601000001',message:'失败'}",
                new TypeToken<ApiResp<ListDataInfo<SearchHistory>>>() {
                }.getType())));
        loader.doLoad(true);
        // A non-success status on a first load logs no empty entry, and the list stays at 0 rows.
        settle("[page 1, loading true, loading false]", 0);
        assertEquals("加载数据失败", ShadowToast.getTextOfLatestToast());

        answers.add(page(1, 10, true));
        loader.doLoad(true);
        settle("[page 1, loading true, loading false, empty false]", 10);
        answers.add(Observable.error(new IOException("offline")));
        scrollToEnd();
        // A failed later page keeps the 10 rows already shown and logs no empty entry.
        settle("[page 2]", 10);
        assertEquals("加载更多失败", ShadowToast.getTextOfLatestToast());
        // The failed page is asked for again on the next scroll to the end, and its rows show.
        answers.add(page(2, 5, false));
        // Scrolls back to the top, so that the next scrollToEnd moves the list to its end again.
        rv.scrollBy(0, -10000);
        scrollToEnd();
        settle("[page 2, empty false]", 15);
    }

    private void scrollToEnd() {
        rv.scrollBy(0, 10000);
    }

    /** Waits until no answer is pending, then checks what the loader did and what the list holds. */
    private void settle(String expected, int rows) {
        // An empty queue only means the request was taken; the extra idle lets its result reach
        // the main looper.
        AppRule.idleUntil(answers::isEmpty);
        AppRule.idle(300);
        assertEquals(expected, seen.toString());
        seen.clear();
        assertEquals(rows, adapter.getItemCount());
        // items() holds only SearchHistory rows, with no placeholder entries among them.
        for (Object item : adapter.items()) {
            assertEquals(SearchHistory.class, item.getClass());
        }
    }

    /**
     * For example, page(2, 2, false) gives data [{keyword:'k2-0'},{keyword:'k2-1'}]; Gson reads
     * the unquoted names and single quotes leniently.
     */
    private static Observable<ApiResp<ListDataInfo<SearchHistory>>> page(int pageNo, int count, boolean hasMore) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            data.append(i == 0 ? "" : ",").append("{keyword:'k").append(pageNo).append('-').append(i).append("'}");
        }
        String json = "{status:'000000000',result:{pageNo:" + pageNo + ",hasMore:" + hasMore
                + ",data:[" + data + "]}}";
        return Observable.just(new Gson().fromJson(json, new TypeToken<ApiResp<ListDataInfo<SearchHistory>>>() {
        }.getType()));
    }
}
