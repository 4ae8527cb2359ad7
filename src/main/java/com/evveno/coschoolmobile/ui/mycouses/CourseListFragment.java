/*
 * Shows one paged list of the user's courses and chooses both its endpoint and its row layout from
 * two flags read from the fragment arguments. onCreate fixes the request URL and course type and
 * builds the API client, and onViewCreated wires the list, its empty state and a ListLoader that
 * fetches pages through that client. Pull-to-refresh, the adapter's load-more callback and the
 * first load all go through the same loader. Tapping a row opens the course detail screen unless
 * the course is closed.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.domain.core.ListLoader;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MyCourseListPrs;
import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentLiveBinding;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.util.Jumper;

/**
 * 课程列表
 */

public class CourseListFragment extends Fragment {

    /**
     * Argument keys read in onCreate; MyCoursesFragment also uses them to build its tab arguments.
     */
    public static final String ARG_IS_LIVE = "IS_LIVE";
    public static final String ARG_IS_FAVORITE = "IS_FAV";

    private boolean mLive;

    private boolean mIsFavorite;

    private FragmentLiveBinding mBinding;

    private SkeletonAdapter mAdapter;

    private ListLoader mListLoader;

    private String mCoursesUrl;

    private MyCourseListPrs mMyCourseListPrs;

    private com.evveno.coschoolbase.domain.datasource.api.CourseApi mCourseApi;

    public CourseListFragment() {
    }

    /**
     * Packs both flags into the argument bundle so they are restored with the fragment rather than
     * passed to a constructor.
     */
    public static CourseListFragment newInstance(boolean isFavorite, boolean live) {
        CourseListFragment liveCourseFragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FAVORITE, isFavorite);
        args.putBoolean(ARG_IS_LIVE, live);
        liveCourseFragment.setArguments(args);
        return liveCourseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLive = getArguments().getBoolean(ARG_IS_LIVE);
            mIsFavorite = getArguments().getBoolean(ARG_IS_FAVORITE);
        }
        // The favorite flag picks the endpoint path, so isFavorite=true loads the favorite list
        // and false loads the user's own list. The live flag only sets the course type, "LIVE" or
        // "REPLAY", sent in the request body.
        mCoursesUrl = mIsFavorite ? "m/v1/learn/course/favorite/list" : "m/v1/learn/course/my/list";
        mMyCourseListPrs = new MyCourseListPrs();
        mMyCourseListPrs.setCourseType(mLive ? "LIVE" : "REPLAY");
        // The client comes from the shared library's CourseApi, whose courseList takes the URL as
        // a parameter; this is what lets one fragment serve both endpoints.
        mCourseApi = RsGenerator.create(getContext(), com.evveno.coschoolbase.domain.datasource.api.CourseApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Favorite lists only change the empty message. Other lists also show a button that opens
        // the general course list for the same live or replay kind.
        if (mIsFavorite) {
            mBinding.emptyIv.setText(R.string.no_courses_collect);
        } else {
            mBinding.setShowBtn(true);
            mBinding.emptyBtn.setOnClickListener(btn -> {
                Jumper.courseList(getContext(), mLive);
            });
            mBinding.emptyIv.setText(R.string.no_courses_sign_up);
        }

        // The lambdas read mListLoader only when they fire. It is assigned further down in this
        // method, before any refresh or load-more can happen.
        mBinding.refreshLayout.setOnRefreshListener(() -> mListLoader.doLoad(true));

        VhrFactory vhrFactory = new OrdinaryVhrFactory();
        // Registers exactly one row type: LiveCourseVhr for live lists and ReplayVhr otherwise.
        vhrFactory.addViewHolder(mLive ? LiveCourseVhr.class : ReplayVhr.class);
        mAdapter = new SkeletonAdapter(vhrFactory, () -> mListLoader.doLoad(false));
        mBinding.itemsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.itemsRv.setHasFixedSize(true);
        mBinding.itemsRv.setAdapter(mAdapter);
        mAdapter.setOnStabListener(item -> {
            CourseVo courseVo = (CourseVo) item;
            // Closed courses stay visible but ignore taps. The course id must be a numeric string
            // for parseInt.
            if (courseVo.getPublishState().equals("CLOSED")){
                return;
            }
            CourseDetailActivity.startCourseDetailActivity(getActivity(), Integer.parseInt(courseVo.getCourseId()));
        });
        mBinding.setIsEmpty(true);

        // The fetch lambda ignores its argument and always sends mMyCourseListPrs to mCoursesUrl.
        // This is the same object handed to the loader as its request parameters.
        mListLoader = new ListLoader<>(getContext(),
                prs -> mCourseApi.courseList(mCoursesUrl,mMyCourseListPrs),
                mMyCourseListPrs, mAdapter)
                .loading(loading -> mBinding.setLoading(loading))
                .empty(empty -> mBinding.setIsEmpty(empty));
        // Initial load uses the same true flag as pull-to-refresh; load-more passes false.
        mListLoader.doLoad(true);
    }

}
