/*
 * Shows one institute from a list passed in through the arguments: a detail header, up to two
 * recent live courses, up to two hot recorded courses, up to four teachers and a paged list of
 * student comments. mOrgId holds the institute being shown, and each load method reads it when it
 * builds its request. Pull-to-refresh and choosing another institute in the chooser dialog both
 * rerun the loaders. Comments are fetched five per page through one shared request body: a refresh
 * asks for page one and replaces the rows, and load-more asks for the next page and appends. The
 * page counter is rolled back when a load-more fails.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter2;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Status;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.InstituteCommentRequest2;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.InstituteTeaRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgRequest;
import com.evveno.coschoolbase.ui.common.RecyclerBaseAdapter;
import com.evveno.coschoolbase.ui.common.RecyclerViewBaseHolder;
import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolbase.vo.LiveRecentCourseVo;
import com.evveno.coschoolbase.vo.TeacherVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolbase.widget.WrapContentLinearLayoutManager;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentMyInstituteBinding;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.teacher.TeacherActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的机构
 *
 */
@Deprecated
public class MyInstituteFragment extends BaseFragment {
    private static final String TAG = "MyInstituteFragment";

    /**
     * Bundle key under which newInstance stores the institute list and onCreate reads it back.
     */
    public static final String EXTRA_ORG_LIST = "EXTRA_ORG_LIST";

    /**
     * Set in onCreateView; every loader and listener writes through it, so none of them may run
     * before the view is inflated.
     */
    private FragmentMyInstituteBinding mBinding;

    /**
     * Institutes the user can switch between; index 0 is shown first and mCurrentPosition indexes
     * into it.
     */
    private List<InstituteVo> mInsList;

    private SkeletonAdapter2 mAdapter;

    private CourseSelectApi api;

    /**
     * One request body shared by refresh and load-more; loadComment changes only its page number,
     * and the chooser changes its org id.
     */
    private InstituteCommentRequest2 mRequestBody;

    /**
     * Index in mInsList of the institute on screen; it starts at 0 to match the org id taken in
     * onCreate.
     */
    private int mCurrentPosition;

    /**
     * Org id of the institute on screen; it stays 0 when the argument list is missing or empty.
     */
    private int mOrgId;

    /**
     * Created in onViewLoadComplete; loadInsInfo dereferences it, so it must be assigned before
     * initView reaches loadInsInfo.
     */
    private InstituteDetailViewModel mInstituteViewModel;

    public static MyInstituteFragment newInstance(List<InstituteVo> insList) {

        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList(EXTRA_ORG_LIST, (ArrayList<? extends Parcelable>) insList);
        MyInstituteFragment fragment = new MyInstituteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mInsList = getArguments().getParcelableArrayList(EXTRA_ORG_LIST);
            // An empty or null list leaves mOrgId at 0, and every request is then sent with that
            // id.
            if (mInsList != null && mInsList.size() > 0) {
                mOrgId = mInsList.get(0).getOrgId();
            }
        }

        api = RsGenerator.create(getContext(), CourseSelectApi.class);

        mRequestBody = new InstituteCommentRequest2();
        mRequestBody.setOrgId(mOrgId);
        // Each comment page asks for five rows; the page number is filled in by loadComment before
        // each call.
        mRequestBody.setPageSize(5);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, obtainLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // The boolean passed to Jumper.orgCourseList is true for the live-course "more" link and
        // false for the recorded one below.
        mBinding.tvLiveMore.setOnClickListener(v -> {
            Jumper.orgCourseList(getContext(), mOrgId, true);
        });

        mBinding.tvRecordMore.setOnClickListener(v -> {
            Jumper.orgCourseList(getContext(), mOrgId, false);
        });


        // Reaching the bottom of the outer scroll view asks the comment adapter to load more;
        // initView, called above, has already built mAdapter with loadComment(false) as its
        // load-more callback.
        mBinding.scrollView.setOnScrollToBottomListener(() -> mAdapter.loadMore(mBinding.rcvCommentStu));

        // The chooser toggle is only shown when there is more than one institute to pick from.
        if (mInsList != null && mInsList.size() > 1) {
            mBinding.ivToggle.setVisibility(View.VISIBLE);
        }

        mBinding.ivToggle.setOnClickListener(v -> {
            InsChooseDialog dialog = InsChooseDialog.newInstance(mInsList);
            dialog.show(getFragmentManager(), "InsChooseDialog");
            dialog.setInsChooseListener(position -> {
                // Picking the institute already on screen does nothing; otherwise mOrgId is
                // switched and every section reloads for the new id.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;

                    mOrgId = mInsList.get(mCurrentPosition).getOrgId();

                    loadInsInfo();

                    loadHotRecord();
                    loadLiveClass();
                    loadTeacher();

                    // The shared comment request keeps its own org id, so it must be updated
                    // before loadComment(true) or the old institute's comments would come back.
                    mRequestBody.setOrgId(mOrgId);
                    loadComment(true);
                }

            });

        });
    }

    /**
     * Fills the recent-live grid with at most two courses; the "more" link appears only when the
     * server returned more than two.
     */
    private void loadLiveClass() {
        api.getLiveRecentCourse(new OrgCourseRequest(mOrgId, 3)).compose(SwitchTransformer.found()).subscribe(listApiResp -> {
            if ("success".equals(listApiResp.getMessage())) {
                if (listApiResp.getResult() != null && listApiResp.getResult().size() > 0) {
                    // Any other message, an empty or null result, or a request error all end the
                    // same way: the empty-state image is shown and the "more" link hidden.
                    mBinding.ivNoLiveRecent.setVisibility(View.GONE);

                    List<LiveRecentCourseVo> list;
                    // Example: three results give subList(0, 2), so two cards are shown and
                    // tvLiveMore becomes visible; two or fewer results are all shown and the link
                    // is hidden.
                    if (listApiResp.getResult().size() > 2) {
                        list = listApiResp.getResult().subList(0, 2);
                        mBinding.tvLiveMore.setVisibility(View.VISIBLE);
                    } else {
                        list = listApiResp.getResult();
                        mBinding.tvLiveMore.setVisibility(View.GONE);
                    }

                    mBinding.rcvLivingRecent.setAdapter(new RecyclerBaseAdapter<LiveRecentCourseVo>(getContext(), R.layout.item_course_img, list) {
                        @Override
                        public void onBindView(RecyclerViewBaseHolder holder, int position) {

                            // The "ongoing" label is only made visible here when the course is
                            // live; the row reads the full result by position, which lines up with
                            // the displayed list because that list is a prefix of it.
                            View tv_living = holder.getView(R.id.ongoing_tv);
                            if (listApiResp.getResult().get(position).isOn()) {
                                tv_living.setVisibility(View.VISIBLE);
                            }

                            ImageView view = (ImageView) holder.getView(R.id.iv_img);

                            // Course images are center-cropped and then given rounded corners,
                            // with a placeholder drawable shown until the load finishes.
                            Glide.with(MyInstituteFragment.this.getContext())
                                    .load(listApiResp.getResult().get(position).getAttachUrl()).apply(new RequestOptions().placeholder(R.drawable.ph_course)
                                    .transforms(new CenterCrop(), new RoundedCorners(Math.round(5)))
                            ).into(view);

                            ((TextView) holder.getView(R.id.tv_name)).setText(listApiResp.getResult().get(position).getCourseName());

                            ((TextView) holder.getView(R.id.tv_learning_count)).setText(listApiResp.getResult().get(position).getStartTime());

                            // Tapping a card opens the course detail screen for that course's id.
                            holder.getView(R.id.ll_item).setOnClickListener(v -> {
                                CourseDetailActivity.startCourseDetailActivity(MyInstituteFragment.this.getActivity(), listApiResp.getResult().get(position).getCourseId());
                            });
                        }
                    });
                } else {
                    mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                    mBinding.tvLiveMore.setVisibility(View.GONE);
                }
            } else {
                mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                mBinding.tvLiveMore.setVisibility(View.GONE);
            }
        }, e -> {
            mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
            mBinding.tvLiveMore.setVisibility(View.GONE);
        });
    }

    /**
     * Same flow as loadLiveClass, but for hot recorded courses, whose second line shows the
     * learner count instead of a start time.
     */
    private void loadHotRecord() {
        api.getHotRecordCourse(new OrgCourseRequest(mOrgId, 3)).compose(SwitchTransformer.found()).subscribe(listApiResp -> {
            if ("success".equals(listApiResp.getMessage())) {
                if (listApiResp.getResult() != null && listApiResp.getResult().size() > 0) {
                    mBinding.ivNoRecordHot.setVisibility(View.GONE);

                    List<HotRecordCourseVo> list;
                    if (listApiResp.getResult().size() > 2) {
                        list = listApiResp.getResult().subList(0, 2);
                        mBinding.tvRecordMore.setVisibility(View.VISIBLE);
                    } else {
                        list = listApiResp.getResult();
                        mBinding.tvRecordMore.setVisibility(View.GONE);
                    }

                    // A new adapter is set on every load, so a refresh or institute switch
                    // replaces the whole grid instead of merging into it.
                    mBinding.rcvRecordHot.setAdapter(new RecyclerBaseAdapter<HotRecordCourseVo>(getContext(), R.layout.item_course_img, list) {
                        @Override
                        public void onBindView(RecyclerViewBaseHolder holder, int position) {
                            ImageView view = (ImageView) holder.getView(R.id.iv_img);

                            Glide.with(MyInstituteFragment.this.getContext())
                                    .load(listApiResp.getResult().get(position).getAttachUrl()).apply(new RequestOptions().placeholder(R.drawable.ph_course)
                                    .transforms(new CenterCrop(), new RoundedCorners(Math.round(5)))
                            ).into(view);

                            ((TextView) holder.getView(R.id.tv_name)).setText(listApiResp.getResult().get(position).getCourseName());

                            ((TextView) holder.getView(R.id.tv_learning_count)).setText(listApiResp.getResult().get(position).getCourseRegister() + "人在学");

                            holder.getView(R.id.ll_item).setOnClickListener(v -> {
                                CourseDetailActivity.startCourseDetailActivity(MyInstituteFragment.this.getActivity(), listApiResp.getResult().get(position).getCourseId());
                            });
                        }
                    });
                } else {
                    mBinding.ivNoRecordHot.setVisibility(View.VISIBLE);
                    mBinding.tvRecordMore.setVisibility(View.GONE);
                }
            } else {
                mBinding.ivNoRecordHot.setVisibility(View.VISIBLE);
                mBinding.tvRecordMore.setVisibility(View.GONE);
            }
        }, e -> {
            mBinding.ivNoRecordHot.setVisibility(View.VISIBLE);
            mBinding.tvRecordMore.setVisibility(View.GONE);
        });
    }

    /**
     * Loads the institute's teachers, shows at most four in a four-column grid, and shows the
     * teacher "more" link whenever at least one teacher came back.
     */
    private void loadTeacher() {
        api.getInstituteTea(new InstituteTeaRequest(mOrgId, 1, 20)).compose(SwitchTransformer.found()).subscribe(listApiResp -> {
            if (listApiResp.getMessage().equals("success")) {
                mBinding.ivNoTeacher.setVisibility(View.GONE);

                ListDataInfo<TeacherVo> listDataInfo = listApiResp.getResult();

                // A success message with an empty data list still counts as "no teachers" and
                // hides the "more" link.
                if (listDataInfo.getData().size() > 0) {
                    mBinding.ivNoTeacher.setVisibility(View.GONE);
                    mBinding.tvTeaMore.setVisibility(View.VISIBLE);

                    mBinding.rcvTeacher.setAdapter(new RecyclerBaseAdapter<TeacherVo>(getContext(), R.layout.item_teacher_list, getHeadData(listDataInfo.getData(), 4)) {
                        @Override
                        public void onBindView(RecyclerViewBaseHolder holder, int position) {
                            // The adapter is given the head list from getHeadData, which is a
                            // prefix of listDataInfo.getData(), so indexing the full list by
                            // position binds the same teacher.
                            if (position < 4) {
                                ImageView view = (ImageView) holder.getView(R.id.iv_header);

                                // Teacher photos are center-cropped and then cut to a circle, with
                                // a default teacher drawable as placeholder.
                                Glide.with(view.getContext()).load(listDataInfo.getData().get(position).getMugshot()).apply(new RequestOptions().placeholder(R.drawable.ic_default_teacher)
                                        .transforms(new CenterCrop(), new CircleCrop())
                                ).into(view);

                                ((TextView) holder.getView(R.id.tv_tea_name)).setText(listDataInfo.getData().get(position).getUserName());
                            }
                        }
                    });
                } else {
                    mBinding.ivNoTeacher.setVisibility(View.VISIBLE);
                    mBinding.tvTeaMore.setVisibility(View.GONE);
                }
            } else {
                mBinding.ivNoTeacher.setVisibility(View.VISIBLE);
                mBinding.tvTeaMore.setVisibility(View.GONE);
            }
        }, e -> {
            mBinding.ivNoTeacher.setVisibility(View.VISIBLE);
            mBinding.tvTeaMore.setVisibility(View.GONE);
        });
    }

    /**
     * Binds the institute detail to the layout when the view model's result reports SUCCESS; any
     * other status leaves the previous data in place.
     */
    private void loadInsInfo() {
        mInstituteViewModel.getInstituteDetail(new OrgRequest(mOrgId)).observe(this, pailListDataInfo -> {
            if (pailListDataInfo.status.equals(Status.SUCCESS)) {
                mBinding.setData(pailListDataInfo.data);
            }
        });
        // The refresh spinner is cleared right after the detail request is started, not inside the
        // observer.
        mBinding.srlFresh.setRefreshing(false);
    }

    /**
     * Sets up the two two-column course grids, the four-column teacher grid and the comment list,
     * starts the first load of each section, and wires pull-to-refresh to rerun all five loaders.
     */
    private void initView() {
        mBinding.srlFresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mBinding.srlFresh.setOnRefreshListener(() -> {
            loadLiveClass();
            loadHotRecord();
            loadTeacher();
            loadComment(true);
            loadInsInfo();
        });

        mBinding.rcvLivingRecent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rcvLivingRecent.addItemDecoration(
                GridSpacingItemDecor.builder().spanCount(2).horizontalSpaceDp(getContext(), 15).verticalSpaceDp(getContext(), 18).includeVerticalEdge(true).build());
        // Nested scrolling is turned off on each grid so that the outer scroll view scrolls the
        // whole page as one.
        mBinding.rcvLivingRecent.setHasFixedSize(true);
        mBinding.rcvLivingRecent.setNestedScrollingEnabled(false);

        loadLiveClass();

        mBinding.rcvRecordHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rcvRecordHot.addItemDecoration(
                GridSpacingItemDecor.builder().spanCount(2).horizontalSpaceDp(getContext(), 15).verticalSpaceDp(getContext(), 18).includeVerticalEdge(true).build());
        mBinding.rcvRecordHot.setHasFixedSize(true);
        mBinding.rcvRecordHot.setNestedScrollingEnabled(false);

        loadHotRecord();

        mBinding.rcvTeacher.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rcvTeacher.setHasFixedSize(true);
        mBinding.rcvTeacher.setNestedScrollingEnabled(false);
        loadTeacher();

        // The comment adapter builds InstituteCommentVhr rows, and its callback requests the next
        // page through loadComment(false).
        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(InstituteCommentVhr.class);
        mAdapter = new SkeletonAdapter2(factory, () -> loadComment(false));

        mBinding.rcvCommentStu.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rcvCommentStu.setHasFixedSize(true);
        mBinding.rcvCommentStu.setNestedScrollingEnabled(false);
        mBinding.rcvCommentStu.setAdapter(mAdapter);
        loadComment(true);

        loadInsInfo();

        mBinding.tvTeaMore.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TeacherActivity.class);
            intent.putExtra("EXTRA_ORG_ID", mOrgId);
            startActivity(intent);
        });
    }


    /**
     * Last comment page confirmed by the server; a load-more bumps it up before the request and
     * the response then overwrites it with the page the server reports.
     */
    private int mCurrentPageNo = 1;

    /**
     * flag true reloads from page one and replaces the rows; false requests mCurrentPageNo + 1 and
     * appends. Example: with page 2 shown, a load-more requests page 3, and on success
     * mCurrentPageNo becomes vo.getPageNo().
     */
    private void loadComment(boolean flag) {

        if (flag) {
            // A refresh does not touch mCurrentPageNo here; it is reset only when the page-one
            // response sets it from vo.getPageNo().
            mRequestBody.setPageNo(1);
        } else {
            mCurrentPageNo += 1;
            mRequestBody.setPageNo(mCurrentPageNo);
        }

        api.getInstituteComment(mRequestBody).compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> {
                    if (!flag) {
                        mAdapter.setFetchingMore(true);
                    }
                }).subscribe(listApiResp -> {
            if ("success".equals(listApiResp.getMessage())) {
                ListDataInfo vo = listApiResp.getResult();

                if (flag) {
                    mAdapter.setItems(vo.getData());
                } else {
                    mAdapter.setFetchingMore(false);
                    // The fetching row is removed before the new page is appended, so the new
                    // items follow straight after the existing comments.
                    mAdapter.removeFetching();
                    mAdapter.addItems(vo.getData());
                    mAdapter.notifyDataSetChanged();
                }

                // The "no comments" state follows the adapter's row count after this page has been
                // merged in.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.setNoComment(true);
                } else {
                    mBinding.setNoComment(false);
                }

                mCurrentPageNo = vo.getPageNo();

                // The server's hasMore flag decides whether reaching the bottom again can trigger
                // another page.
                if (vo.hasMore()) {
                    mAdapter.enableFetchMore();
                } else {
                    mAdapter.disableFetchMore();
                }
            } else if (!flag) {
                // A non-success reply on load-more takes the page counter back, so the same page
                // is asked for again next time.
                mCurrentPageNo -= 1;
                // The index is read before removeFetching so that it is the position of the last
                // row, the fetching row, when the removal is reported.
                int fetchIndex = mAdapter.getItemCount() - 1;
                mAdapter.removeFetching();
                mAdapter.notifyItemRemoved(fetchIndex);
            } else {
                // A non-success reply on refresh shows the empty state but leaves the current rows
                // in the adapter.
                mBinding.setNoComment(true);
            }
        }, e -> {
            if (!flag) {
                // the failed page is requested again on the next load-more
                mCurrentPageNo -= 1;
                DarkToast.showShort(getContext(),"加载更多失败");
                int fetchIndex = mAdapter.getItemCount() - 1;
                mAdapter.removeFetching();
                mAdapter.notifyItemRemoved(fetchIndex);
            } else {
                // On a failed refresh only a toast is shown; the existing comments and the page
                // counter are left as they are.
                DarkToast.showShort(getContext(),"加载数据失败");
            }
        });
    }


    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_my_institute;
    }

    @Override
    protected void onViewLoadComplete() {
        // The view model is scoped to this fragment, so each call to getInstituteDetail goes
        // through the same instance.
        mInstituteViewModel = ViewModelProviders.of(this).get(InstituteDetailViewModel.class);
    }

    /**
     * Returns the list itself when number is at least its size; otherwise it copies the first four
     * elements into a new list. Example: seven teachers give a four-item list, and three teachers
     * give the original three-item list.
     */
    private List<TeacherVo> getHeadData(List<TeacherVo> list, int number) {
        if (number >= list.size()) {
            return list;
        } else {
            List<TeacherVo> teacherVos = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                teacherVos.add(list.get(i));
            }
            return teacherVos;
        }
    }
}
