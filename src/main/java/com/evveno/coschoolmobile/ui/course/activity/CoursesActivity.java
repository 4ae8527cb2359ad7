/*
 * Shows a two-column grid of live or replay courses, either from the general catalogue or, when an
 * organisation id arrives in the intent, from that organisation's course list. onCreate builds one
 * of two request-parameter objects and hands it to a ListLoader that calls CourseApi and fills the
 * grid adapter. The sort, state and type filter handlers change fields of mCourseListPrs and
 * reload with clearing, so the loader's next request carries the new values. The type filter
 * fetches a three-level category tree on first open and shows it as three linked columns, where a
 * pick in one column fills or clears the columns to its right. The showFilter value on the binding
 * holds at most one open panel at a time.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.evveno.coschoolbase.domain.core.ListLoader;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SingeVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgCourseListPrs;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolbase.vo.KnowledgeCategory;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityCoursesBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 课程列表
 */

public class CoursesActivity extends AncestorActivity {

    /** 直播还是回放 */
    public static final String EX_LIVE = "com.evveno.coschoolmobile.EX_LIVE";
    /**
     * Intent extra for the organisation id; when it is absent, -1 is read, which selects the
     * general course list.
     */
    public static final String EX_ORG_ID = "com.evveno.coschoolmobile.EX_ORG_ID";

    /** 关闭过滤 */
    public static final int FILTER_CLOSED = 0;
    /** 类型过滤 */
    public static final int FILTER_TYPE = 1;
    /** 排序过滤 */
    public static final int FILTER_SORT = 2;
    /** 状态过滤 */
    public static final int FILTER_STATE = 3;

    /**
     * Defaults to true, matching the default used when the EX_LIVE extra is missing.
     */
    private boolean mLive = true;

    private ActivityCoursesBinding mBinding;

    private SkeletonAdapter mAdapter;

    private SkeletonAdapter mClassLevelsAdapter;
    private SkeletonAdapter mGradesAdapter;
    private SkeletonAdapter mSubjectAdapter;

    private CourseApi mCourseApi;

    /**
     * Holds whichever parameter object matches the mode, so the request type is left open in the
     * wildcard.
     */
    private ListLoader<CourseVo, ? extends ListPrs> mListLoader;

    /**
     * Stays null until a category fetch succeeds; onTypeClick uses null to decide whether to fetch
     * again.
     */
    private List<KnowledgeCategory> mCategories;

    private CourseListPrs mCourseListPrs;

    private OrgCourseListPrs mOrgCourseListPrs;

    /**
     * -1 means no organisation; each branch on this value chooses between the two parameter
     * objects and API calls.
     */
    private int mOrgId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_courses);
        mLive = getIntent().getBooleanExtra(EX_LIVE, true);
        mOrgId = getIntent().getIntExtra(EX_ORG_ID, -1);
        // Only one of the two parameter objects is created here; the other field stays null for
        // the whole life of the activity.
        if (mOrgId == -1) {
            mCourseListPrs = new CourseListPrs();
            mCourseListPrs.setCourseType(mLive ? "LIVE" : "REPLAY");
        } else {
            mOrgCourseListPrs = new OrgCourseListPrs();
            mOrgCourseListPrs.setCourseType(mLive ? "LIVE" : "REPLAY");
            mOrgCourseListPrs.setOrgId(mOrgId);
        }
        if (mLive) {
            mBinding.sortByTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.sortByTime.setVisibility(View.GONE);
        }
        // Must run before the ListLoader is built, because initCourseListRv creates mAdapter and
        // the loader receives it as an argument.
        initComponents();
        mCourseApi = RsGenerator.create(this, CourseApi.class);
        // The lambda ignores its prs argument and reads the field for the current mode. That field
        // is the same object passed as the loader's parameters, so later setSort, setCourseState
        // and setCategoryPath calls show up in the next request.
        mListLoader = new ListLoader<>(this, prs -> {
            if (mOrgId == -1) {
                return mCourseApi.courses(mCourseListPrs);
            } else {
                return mCourseApi.orgCourses(mOrgCourseListPrs);
            }
        }, mOrgId == -1 ? mCourseListPrs : mOrgCourseListPrs, mAdapter).loading(showLoading-> mBinding.setLoading(showLoading))
                .empty(isEmpty-> mBinding.setIsEmpty(isEmpty));
        // The first load clears, as pull-to-refresh and every filter change do.
        loadData(true);
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        // The filter bar is turned on only for the general list; in organisation mode it is
        // hidden.
        if (mOrgId == -1) {
            mBinding.setNeedFilter(true);
        } else {
            mBinding.setNeedFilter(false);
        }
        if (mLive) { // 直播
            mBinding.setShowState(true);
            if (mOrgId == -1) {
                mBinding.titleView.setTitle(R.string.live_course);
            } else {
                mBinding.titleView.setTitle(R.string.live);
            }
        } else { // 回放
            mBinding.setShowState(false);
            if (mOrgId == -1) {
                mBinding.titleView.setTitle(R.string.replay_course);
            } else {
                mBinding.titleView.setTitle(R.string.replay);
            }
        }

        //组件初始化
        mBinding.refreshLayout.setOnRefreshListener(() -> loadData(true));
        initCourseListRv();
        // Starts in the empty state until the loader's empty callback reports otherwise.
        mBinding.setIsEmpty(true);
        initTypeFilterAdapters();
    }

    /**
     * 初始化课程列表
     */
    private void initCourseListRv() {
        VhrFactory factory = new OrdinaryVhrFactory();
        // The organisation live list uses its own item view; every other mode uses the grid item.
        if (mOrgId != -1 && mLive) {
            factory.addViewHolder(CourseOrgLiveVhr.class);
        } else {
            factory.addViewHolder(CourseGridVhr.class);
        }
        // The adapter's callback calls loadData with clear false, unlike refresh and filter
        // changes, which pass true.
        mAdapter = new SkeletonAdapter(factory, () -> loadData(false));
        // The span count of 2 here must match spanCount(2) in the decoration below, or the spacing
        // is worked out for the wrong number of columns.
        mBinding.itemsRv.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.itemsRv.addItemDecoration(
                GridSpacingItemDecor.builder()
                        .spanCount(2)
                        .horizontalSpaceDp(this, 15)
                        .verticalSpaceDp(this, 9)
                        .includeVerticalEdge(true)
                        .build());
        mBinding.itemsRv.setHasFixedSize(true);
        mBinding.itemsRv.setAdapter(mAdapter);
        // The course id is a string on CourseVo and is parsed to int; a non-numeric id makes
        // parseInt throw when the item is tapped.
        mAdapter.setOnStabListener(o-> CourseDetailActivity.startCourseDetailActivity(this, Integer.parseInt(((CourseVo) o).getCourseId())));
    }

    /**
     * Passing true restarts the list from scratch; false keeps what is loaded.
     */
    private void loadData(boolean clear) {
        mListLoader.doLoad(clear);
    }

    /**
     * 加载过滤器
     */
    private void loadFilter() {
        // The response is reshaped on the io scheduler, and only the finished list reaches the
        // main thread to touch the adapter.
        mCourseApi.knowledgeCategory()
                .subscribeOn(Schedulers.io())
                .map(resp -> {
                    Timber.d("filters:%s", resp);
                    List<KnowledgeCategory> categories = new ArrayList<>();
                    // A made-up "全部" entry with id -1 always heads the top-level list, so when the
                    // response is not okay the column still shows this one entry.
                    KnowledgeCategory all = new KnowledgeCategory(-1, "全部");
                    categories.add(all);
                    if (resp.okay()) {
                        List<KnowledgeCategory> result = resp.getResult();
                        SparseArray<KnowledgeCategory> first = new SparseArray<>();
                        SparseArray<KnowledgeCategory> second = new SparseArray<>();
                        Iterator<KnowledgeCategory> it = result.iterator();
                        while (it.hasNext()) {
                            KnowledgeCategory knowledgeCategory = it.next();
                            // Levels are linked in one pass, so a parent must come before its
                            // children in the response; otherwise the SparseArray lookup returns
                            // null, the call on it throws inside map, and the error handler shows
                            // the toast.
                            if (knowledgeCategory.getLevelNo() == 1) {
                                knowledgeCategory.createChildren();
                                first.put(knowledgeCategory.getCategoryId(), knowledgeCategory);
                                categories.add(knowledgeCategory);
                                // Level-1 items are removed from the response list as they are
                                // moved into categories.
                                it.remove();
                            } else if (knowledgeCategory.getLevelNo() == 2) {
                                knowledgeCategory.createChildren();
                                second.put(knowledgeCategory.getCategoryId(), knowledgeCategory);
                                // For a level-2 item the parent path is the bare level-1 id, so it
                                // is parsed as a whole.
                                KnowledgeCategory firstCat = first
                                        .get(Integer.parseInt(knowledgeCategory.getParentPath()));
                                knowledgeCategory.setParent(firstCat);
                                firstCat.addChild(knowledgeCategory);
                            } else if (knowledgeCategory.getLevelNo() == 3) {
                                // For a level-3 item the parent path has two segments; index 1 is
                                // the level-2 id, for example "5/12" gives key 12.
                                KnowledgeCategory secondCat = second
                                        .get(Integer.parseInt(knowledgeCategory.getParentPath().split("/")[1]));
                                knowledgeCategory.setParent(secondCat);
                                secondCat.addChild(knowledgeCategory);
                            }
                        }
                    }
                    return categories;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories-> {
                    mCategories = categories;
                    // Selects the "全部" entry at the top of the first column; the grade and subject
                    // columns fill only after a tap.
                    mCategories.get(0).setSelected(true);
                    mClassLevelsAdapter.setItems(mCategories);
                }, e-> {
                    // On failure mCategories stays null, so the next tap on the type filter tries
                    // the fetch again.
                    Timber.e(e, "获取分类失败");
                    DarkToast.showShort(this, "获取分类失败");
                });
    }

    /**
     * 类型过滤器
     *
     * @param v 点击的view
     */
    public void onTypeClick(View v) {
        // Toggles the type panel: if it is already open it closes, and if any other panel is open
        // it switches to this one.
        mBinding.setShowFilter(mBinding.getShowFilter() == FILTER_TYPE ? FILTER_CLOSED : FILTER_TYPE);
        // The fetch also runs when the tap closes the panel, as long as no categories have loaded
        // yet.
        if (mCategories == null) {
            loadFilter();
        }
    }

    private void initTypeFilterAdapters() {
        mClassLevelsAdapter = createFilterRvAdapter(mBinding.classLevelRv);
        mClassLevelsAdapter.setOnStabListener(o-> {
            KnowledgeCategory category = (KnowledgeCategory) o;
            // Tapping the already selected entry returns false, so nothing reloads and the lower
            // columns keep their contents.
            if (checkCategory(mClassLevelsAdapter, category)) {
                List<KnowledgeCategory> knowledgeCategories = category.getChildren();
                if (knowledgeCategories == null) { //没有子节点了
                    clearGrades();
                    clearSubjects();
                    mBinding.setShowFilter(FILTER_CLOSED);
                    onKnowledgeCategorySelected(category);
                } else {
                    if (knowledgeCategories.size() == 1) { //只有全部
                        clearGrades();
                        clearSubjects();
                        mBinding.setShowFilter(FILTER_CLOSED);
                        onKnowledgeCategorySelected(category);
                    } else {
                        // Preselects the first child before showing the column, so the new grade
                        // column opens with its head entry marked.
                        selectAllCategory(knowledgeCategories);
                        mGradesAdapter.setItems(knowledgeCategories);
                        // Subjects are cleared because they belonged to the previously chosen
                        // class level.
                        clearSubjects();
                    }
                }
            }
        });
        mGradesAdapter = createFilterRvAdapter(mBinding.gradeRv);
        mGradesAdapter.setOnStabListener(o-> {
            KnowledgeCategory category = (KnowledgeCategory) o;
            if (checkCategory(mGradesAdapter, category)) {
                List<KnowledgeCategory> knowledgeCategories = category.getChildren();
                if (knowledgeCategories == null) { //没有子节点了
                    clearSubjects();
                    mBinding.setShowFilter(FILTER_CLOSED);
                    onKnowledgeCategorySelected(category);
                } else {
                    if (knowledgeCategories.size() == 1) { //只有全部
                        clearSubjects();
                        mBinding.setShowFilter(FILTER_CLOSED);
                        onKnowledgeCategorySelected(category);
                    } else {
                        selectAllCategory(knowledgeCategories);
                        // Reads getChildren again, which gives the same list already checked
                        // above.
                        mSubjectAdapter.setItems(category.getChildren());
                    }
                }
            }
        });
        mSubjectAdapter = createFilterRvAdapter(mBinding.subjectRv);
        mSubjectAdapter.setOnStabListener(o -> {
            KnowledgeCategory category = (KnowledgeCategory) o;
            if (checkCategory(mSubjectAdapter, category)) {
                onKnowledgeCategorySelected(category);
                mBinding.setShowFilter(FILTER_CLOSED);
            }
        });
    }

    /**
     * 清除年级
     */
    private void clearGrades() {
        // The count is taken before clearing, so the removal notice covers the old rows; for
        // example, 4 grades give notifyItemRangeRemoved(0, 4).
        final int itemCount = mGradesAdapter.getItemCount();
        mGradesAdapter.clearItems();
        mGradesAdapter.notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * 清除科目
     */
    private void clearSubjects() {
        final int itemCount = mSubjectAdapter.getItemCount();
        mSubjectAdapter.clearItems();
        mSubjectAdapter.notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * 选择知识分类
     * @param category 分类
     */
    private void onKnowledgeCategorySelected(KnowledgeCategory category) {
        // Writes only to mCourseListPrs and then reloads with clearing.
        mCourseListPrs.setCategoryPath(category.getPath());
        mListLoader.doLoad(true);
    }

    /**
     * 将第一个分类设置为全部
     * @param categories 分类列表
     */
    private void selectAllCategory(List<KnowledgeCategory> categories) {
        // Returns early if the first entry is already selected and leaves the others as they are.
        if (categories.get(0).isSelected()) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (i == 0) {
                categories.get(i).setSelected(true);
            } else {
                categories.get(i).setSelected(false);
            }
        }
    }

    /**
     * Keeps one selected entry per column: it clears the selection on every other row, marks the
     * tapped one, and redraws the whole column. It returns true only when the selection actually
     * changed.
     */
    private boolean checkCategory(SkeletonAdapter adapter, KnowledgeCategory category) {
        if (category.isSelected()) {
            return false;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            KnowledgeCategory knowledgeCategory = (KnowledgeCategory)adapter.getItemAt(i);
            if (category != knowledgeCategory && knowledgeCategory.isSelected()) {
                knowledgeCategory.setSelected(false);
            }
        }
        category.setSelected(true);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Each filter column is a vertical list built on a single view holder type, CategoryVhr.
     */
    public SkeletonAdapter createFilterRvAdapter(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        SkeletonAdapter adapter = new SkeletonAdapter(SingeVhrFactory.newInstance(CategoryVhr.class));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * 排序过滤器
     *
     * @param v 点击的view
     */
    public void onSortClick(View v) {
        // Toggles the sort panel in the same way onTypeClick toggles the type panel.
        mBinding.setShowFilter(mBinding.getShowFilter() == FILTER_SORT ? FILTER_CLOSED : FILTER_SORT);
    }

    /**
     * 状态过滤器
     *
     * @param v 点击的view
     */
    public void onStateClick(View v) {
        mBinding.setShowFilter(mBinding.getShowFilter() == FILTER_STATE ? FILTER_CLOSED : FILTER_STATE);
    }

    private void onSortChange(String sort) {
        // setSort reports whether the value changed; choosing the current sort again leaves the
        // panel open and sends no request.
        boolean changed = mCourseListPrs.setSort(sort);
        if (changed) {
            mBinding.setShowFilter(FILTER_CLOSED);
            mListLoader.doLoad(true);
        }
    }
    /**
     * Same rule as onSortChange, applied to the course state.
     */
    private void onStateChange(String state) {
        if (mCourseListPrs.setCourseState(state)) {
            mBinding.setShowFilter(FILTER_CLOSED);
            mListLoader.doLoad(true);
        }
    }

    public void onSortByDefault(View v) {
        // null clears the sort field, which is the default order.
        onSortChange(null);
    }

    public void onSortByHeat(View v) {
        onSortChange("willnum_desc");
    }

    public void onSortByRate(View v) {
        onSortChange("score_desc");
    }

    public void onSortByTime(View v) {
        // The time sort button is only made visible in live mode, in onCreate.
        onSortChange("time_desc");
    }

    public void onAllStateClick(View v) {
        // null clears the state field, which lists courses in all states.
        onStateChange(null);
    }

    public void onNotStartedStateClick(View v) {
        onStateChange("READY");
    }

    public void onOngoingStateClick(View v) {
        onStateChange("ONGOING");
    }

    public void onFinishedStateClick(View v) {
        onStateChange("END");
    }

    public void onMaskLayerClick(View v) {
        // Tapping outside the panel closes whichever filter panel is open, with no reload.
        mBinding.setShowFilter(FILTER_CLOSED);
    }
}
