/*
 * Runs a course search screen that switches among a keyword-history list, a paged two-column
 * course grid and an empty panel, chosen by the binding's state value. A search starts from the
 * keyboard's search action or a tapped history row. It loads page 1 through doLoad(true) and saves
 * the keyword; reaching the grid's end calls doLoad(false) for the next page. History reads, saves
 * and clears first resolve the user number through observeUserNo. mParams is shared by all loads
 * and carries the keyword and current page, which a failed load-more rolls back.
 */
package com.evveno.coschoolmobile.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SearchListPrs;
import com.evveno.coschoolbase.domain.datasource.repository.DbHolder;
import com.evveno.coschoolbase.domain.datasource.repository.daos.SearchHistoryDao;
import com.evveno.coschoolbase.util.InputMethodUtils;
import com.evveno.coschoolbase.util.SimpleTextWatcher;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolbase.vo.ResultCountTitle;
import com.evveno.coschoolbase.vo.SearchHistory;
import com.evveno.coschoolbase.vo.SearchTitle;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.SearchItemDecor;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivitySearchBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseGridVhr;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SearchActivity extends AncestorActivity {
    /**
     * Values passed to setState to pick the visible panel: history list, course grid or empty
     * result.
     */
    private static final int STATE_HISTORY = 0;
    private static final int STATE_COURSES = 1;
    private static final int STATE_EMPTY = 2;

    private ActivitySearchBinding mBinding;
    private SkeletonAdapter mHistoryAdapter;
    /**
     * One header instance, reused on every reload; it is re-added after each clearItems so the
     * history list always starts with it.
     */
    private SearchTitle mSearchTitle;
    private SearchHistoryDao mDao;
    /**
     * Cached user number, null until read from preferences or fetched by observeUserNo.
     */
    private String mUserNo;
    private SkeletonAdapter mCoursesAdapter;
    /**
     * Header reused as the first grid item for every new search.
     */
    private ResultCountTitle mResultCountTitle;
    /**
     * One request object reused for all pages; it keeps the current keyword and the page number
     * that doLoad advances and rolls back.
     */
    private SearchListPrs mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // Must run first, since the DAO and request object it creates are used by everything
        // below.
        initAttributes();

        initListeners();

        // Both adapters exist before showHistory, which fills mHistoryAdapter.
        initCourseList();
        initHistoryList();

        showHistory();
    }

    private void initAttributes() {
        mDao = DbHolder.getDb(this).searchHistoryDao();
        // Null when preferences hold no user number; observeUserNo then fetches it from the
        // server.
        mUserNo = SpUtils.userInfo(this).getString("userNumber", null);
        mParams = new SearchListPrs();
    }

    private void initListeners() {
        mBinding.keywordsEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box by hand only switches back to the history panel; unlike the
                // clear button, it does not reload history.
                if (s.length() == 0) {
                    mBinding.cleanInputIb.setVisibility(View.GONE);
                    mBinding.setState(STATE_HISTORY);
                } else {
                    mBinding.cleanInputIb.setVisibility(View.VISIBLE);
                }
            }
        });

        // The search action is consumed even for empty text, so an empty box does nothing; other
        // actions return false and pass on.
        mBinding.keywordsEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = mBinding.keywordsEt.getText().toString();
                if (TextUtils.isEmpty(keywords)) {
                    return true;
                }
                InputMethodUtils.hideInputMethod(mBinding.keywordsEt);
                startSearch(keywords);
                return true;
            }
            return false;
        });
    }

    private void initHistoryList() {
        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(SearchTitleVhr.class);
        factory.addViewHolder(SearchHistoryVhr.class);
        mHistoryAdapter = new SkeletonAdapter(factory);
        // Tapping a history row fills the box, moves the cursor to the end and searches; taps on
        // the title row fall through the type check.
        mHistoryAdapter.setOnStabListener(item -> {
            if (item instanceof SearchHistory) {
                String keywords = ((SearchHistory) item).keyword;
                mBinding.keywordsEt.setText(keywords);
                mBinding.keywordsEt.setSelection(mBinding.keywordsEt.length());
                InputMethodUtils.hideInputMethod(mBinding.keywordsEt);
                startSearch(keywords);
            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setHasFixedSize(true);
        mBinding.rv.setAdapter(mHistoryAdapter);

        mSearchTitle = new SearchTitle();
        mSearchTitle.setOnCleanListener(view -> cleanHistory());
        mHistoryAdapter.addItem(mSearchTitle);
    }

    /**
     * 确保在拿到用户账号后执行后面的逻辑
     */
    private Observable<String> observeUserNo() {
        // Returns the cached number at once; otherwise fetches the profile and caches its number
        // so later calls skip the request.
        if (mUserNo != null) {
            return Observable.just(mUserNo);
        } else {
            return RsGenerator.create(this, MyApi.class).getInfo()
                    .map(resp -> {
                        mUserNo = resp.getResult().getUserNumber();
                        return mUserNo;
                    });
        }
    }

    /**
     * 清空搜索历史
     */
    private void cleanHistory() {
        // The delete runs inside the stream before the UI step, which rebuilds the list with only
        // the title and hides its clean button.
        observeUserNo().doOnNext(mDao::deleteAll)
                .compose(new SwitchTransformer<>())
                .subscribe(ignore -> {
                    mHistoryAdapter.clearItems();
                    mSearchTitle.setHasHistory(false);
                    mHistoryAdapter.addItem(mSearchTitle);
                    mHistoryAdapter.notifyDataSetChanged();
                }, Timber::e);
    }

    private void initCourseList() {
        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(ResultCountTitleVhr.class);
        factory.addViewHolder(CourseGridVhr.class);
        // The second argument is the load-more callback, which asks doLoad for the next page.
        mCoursesAdapter = new SkeletonAdapter(factory, () -> doLoad(false));
        mBinding.coursesRv.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.coursesRv.addItemDecoration(SearchItemDecor.builder().horizontalSpaceDp(this, 15).verticalSpaceDp(this, 20).build());
        mBinding.coursesRv.setHasFixedSize(true);
        mCoursesAdapter.setOnStabListener(item -> {
            if (item instanceof CourseVo) {
                // CourseVo holds the id as a string, so it is parsed to an int for the detail
                // screen.
                CourseDetailActivity.startCourseDetailActivity(this, Integer.parseInt(((CourseVo) item).getCourseId()));
            }
        });
        mBinding.coursesRv.setAdapter(mCoursesAdapter);

        mResultCountTitle = new ResultCountTitle();
        mCoursesAdapter.addItem(mResultCountTitle);
    }

    /**
     * 显示历史搜索关键词列表
     */
    private void showHistory() {
        observeUserNo().flatMap(userNo -> Observable.fromCallable(() -> mDao.find(userNo)))
                .compose(new SwitchTransformer<>())
                .subscribe(history -> {
                    // An empty result leaves the list untouched, so it keeps whatever rows it
                    // already had.
                    if (history.size() > 0) {
                        mHistoryAdapter.clearItems();
                        mSearchTitle.setHasHistory(true);
                        mHistoryAdapter.addItem(mSearchTitle);
                        mHistoryAdapter.addItems(history);
                        mHistoryAdapter.notifyDataSetChanged();
                    }
                }, throwable -> Logger.e(throwable, "get history failed"));
    }

    private void startSearch(String keywords) {
        // The search and the history save run independently, so a failed search still records the
        // keyword.
        searchCourses(keywords);
        saveHistory(keywords);
    }

    /**
     * 搜索课程
     */
    private void searchCourses(String keywords) {
        mParams.setCourseName(keywords);
        doLoad(true);
    }

    /**
     * clear=true starts a new search at page 1; false requests the next page. Example: with page 2
     * shown, a load-more sets pageNo to 3 before the call, and a failure sets it back to 2.
     */
    public void doLoad(boolean clear) {
        if (clear) {
            mParams.setPageNo(1);
        } else {
            mParams.setPageNo(mParams.getPageNo() + 1);
        }

        RsGenerator.create(this, CourseApi.class).search(mParams)
                .compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> {
                    // A new search shows the searching indicator; a load-more shows the adapter's
                    // fetching footer instead.
                    if (clear) {
                        mBinding.setIsSearching(true);
                    } else {
                        mCoursesAdapter.setFetchingMore(true);
                    }
                })
                .subscribe(resp -> {
                    ListDataInfo listDataInfo = resp.getResult();
                    // A null result shows the empty panel for a new search, or drops the footer
                    // and steps the page back for load-more.
                    if (listDataInfo == null) {
                        if (clear) {
                            mBinding.setIsSearching(false);
                            mBinding.setState(STATE_EMPTY);
                        } else {
                            mParams.setPageNo(mParams.getPageNo() - 1);
                            removeFetchingMoreItem();
                        }
                        return;
                    }

                    // A new search replaces the grid with the count header plus page 1 and scrolls
                    // to the top.
                    if (clear) {
                        mBinding.setIsSearching(false);
                        mBinding.setState(STATE_COURSES);
                        mResultCountTitle.setCount(listDataInfo.getTotalCount());
                        mCoursesAdapter.clearItems();
                        mCoursesAdapter.addItem(mResultCountTitle);
                        mCoursesAdapter.addItems(listDataInfo.getData());
                        mCoursesAdapter.notifyDataSetChanged();
                        mBinding.coursesRv.scrollToPosition(0);
                    } else {
                        mCoursesAdapter.setFetchingMore(false);
                        // The footer is the last item, and its position is where new rows begin.
                        // Example: header, 10 courses and footer make 12 items, so lastPosition is
                        // 11 and 10 new rows fill 11 to 20.
                        int lastPosition = mCoursesAdapter.getItemCount() - 1;
                        int itemNum = listDataInfo.getData().size();
                        mCoursesAdapter.removeFetching();
                        mCoursesAdapter.addItems(listDataInfo.getData());
                        mCoursesAdapter.notifyItemRemoved(lastPosition);
                        mCoursesAdapter.notifyItemRangeInserted(lastPosition, itemNum);
                    }

                    // Runs after either branch and can override the state just set: a total count
                    // of zero shows the empty panel.
                    onEmpty(listDataInfo.getTotalCount() == 0);

                    // Adopts the page number the server reports, so the next load-more counts from
                    // it.
                    mParams.setPageNo(listDataInfo.getPageNo());

                    // Load-more stays enabled only while the result reports more pages.
                    if (listDataInfo.hasMore()) {
                        mCoursesAdapter.enableFetchMore();
                    } else {
                        mCoursesAdapter.disableFetchMore();
                    }
                }, throwable -> {
                    Logger.e(throwable, "");
                    // A failed new search keeps the previous results on screen; a failed load-more
                    // drops the footer and steps the page back.
                    if (clear) {
                        DarkToast.showShort(this, "加载数据失败");
                        mBinding.setIsSearching(false);
                    } else {
                        DarkToast.showShort(this, "加载更多失败");
                        mParams.setPageNo(mParams.getPageNo() - 1);
                        removeFetchingMoreItem();
                    }
                });
    }

    private void onEmpty(boolean empty) {
        mBinding.setState(empty ? STATE_EMPTY : STATE_COURSES);
    }

    private void removeFetchingMoreItem() {
        // The footer's position is read before removal so the notification names the right index.
        int lastPosition = mCoursesAdapter.getItemCount() - 1;
        mCoursesAdapter.removeFetching();
        mCoursesAdapter.notifyItemRemoved(lastPosition);
    }

    /**
     * 保存历史搜索关键词
     */
    private void saveHistory(String keywords) {
        // Runs on the IO scheduler because the insert writes to the database; the keyword is
        // stored against the resolved user number.
        observeUserNo().subscribeOn(Schedulers.io()).subscribe(userNo -> {
            mDao.insert(new SearchHistory(userNo, keywords));
            Logger.d("save history:%s", keywords);
        }, throwable -> Logger.e(throwable, "save history failed"));
    }

    public void onCancelClick(View view) {
        finish();
    }

    public void onCleanInputClick(View view) {
        // Clearing the text also fires afterTextChanged, which hides the clear button; history is
        // then reloaded so keywords saved since the last load appear.
        mBinding.keywordsEt.getText().clear();
        mBinding.setState(STATE_HISTORY);
        showHistory();
        InputMethodUtils.showInputMethod(mBinding.keywordsEt);
    }
}
