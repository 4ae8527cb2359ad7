/*
 * Shows one organization from a list passed in the arguments: a header with its details, up to two
 * recent live courses, up to two popular recorded courses, up to four teachers, and a paged list
 * of student comments. The organization id comes from the first list entry in onCreate. It is
 * replaced when the user picks another entry in the chooser dialog, and a switch or a
 * pull-to-refresh re-runs all five loaders. Each loader reads mOrgId at the moment it is called,
 * except the comment loader, which reads the shared request body. Comment paging depends on
 * mRequestBody, mCurrentPageNo and isCommentHasMore. loadInsInfo relies on mInstituteViewModel,
 * which is only assigned in onViewLoadComplete.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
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
import com.evveno.coschoolbase.vo.InstituteCommentVo;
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
import java.util.concurrent.TimeUnit;

/**
 * 所在机构二版
 */
public class MyInstituteFragment2 extends BaseFragment {
    /**
     * Binding for fragment_my_institute; it is null until onCreateView, and every loader and click
     * handler writes to its views.
     */
    private FragmentMyInstituteBinding mBinding;
    /**
     * Built once in onCreate and shared by every network loader in this fragment.
     */
    private CourseSelectApi api;
    /**
     * Only the comment subscription in loadComment is registered here; the live, recorded and
     * teacher loaders subscribe without it.
     */
    private RxAutoDisposer mDisposer;
    /**
     * Created empty in initView; its contents are replaced on refresh and appended to on
     * load-more.
     */
    private InsCommentAdapter mAdapter;

    /**
     * Stays 0 when the arguments are missing or the list is empty. Otherwise it follows the
     * selected list entry and is read by every loader and by the "more" links.
     */
    private int mOrgId;//机构Id
    /**
     * One body is reused for every comment page. The orgId is set in onCreate and again on a
     * switch, and pageNo is overwritten on each call.
     */
    private InstituteCommentRequest2 mRequestBody;//机构评论请求参数
    /**
     * Advanced before a load-more request, overwritten with the server's page number on success,
     * and stepped back on failure so the next scroll asks for the same page. Example: on page 2 a
     * scroll makes it 3; an error returns it to 2.
     */
    private int mCurrentPageNo = 1;                        //当前加载页
    /**
     * Copied from result.hasMore(). It only decides whether the loading indicator appears, and it
     * does not stop a load-more request from being sent.
     */
    private boolean isCommentHasMore = true;
    /**
     * Positions in this list match the positions reported by the chooser dialog.
     */
    private List<InstituteVo> mInsList;
    public static final String EXTRA_ORG_LIST = "EXTRA_ORG_LIST";

    private static final String TAG = "MyInstituteFragment2";
    private InstituteDetailViewModel mInstituteViewModel;
    /**
     * Index of the organization being shown; it starts at 0 to match the first entry that onCreate
     * reads.
     */
    private int mCurrentPosition;

    public MyInstituteFragment2() {
    }

    /**
     * The cast needs the caller to pass an actual ArrayList, otherwise it throws
     * ClassCastException before the fragment is built.
     */
    public static MyInstituteFragment2 newInstance(List<InstituteVo> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_ORG_LIST, (ArrayList<? extends Parcelable>) list);
        MyInstituteFragment2 fragment = new MyInstituteFragment2();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisposer = new RxAutoDisposer(this);
        if (getArguments() != null) {
            mInsList = getArguments().getParcelableArrayList(EXTRA_ORG_LIST);
            // An empty list leaves mOrgId at its default of 0, and every request is then sent for
            // id 0.
            if (mInsList != null && mInsList.size() > 0) {
                mOrgId = mInsList.get(0).getOrgId();
            }
        }
        api = RsGenerator.create(getContext(), CourseSelectApi.class);
        //评论请求参数
        mRequestBody = new InstituteCommentRequest2();
        mRequestBody.setOrgId(mOrgId);
        // Five comments per page, so each scroll to the bottom adds at most five items.
        mRequestBody.setPageSize(5);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached to the container here because the fragment manager adds it
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, obtainLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs the first load of every section, so the listeners below are only added
        // after the requests have started.
        initView();
//      跳转直播列表
        mBinding.tvLiveMore.setOnClickListener(v -> {
            // The boolean picks the live course list; the recorded handler below passes false.
            Jumper.orgCourseList(getContext(), mOrgId, true);
        });
//        跳转录播列表
        mBinding.tvRecordMore.setOnClickListener(v -> {
            Jumper.orgCourseList(getContext(), mOrgId, false);
        });
//        滑到底部加载更多机构评论
        mBinding.scrollView.setOnScrollToBottomListener(() -> loadComment(false));
        //机构大于一个显示机构切换按钮
        if (mInsList != null && mInsList.size() > 1) {
            mBinding.ivToggle.setVisibility(View.VISIBLE);
        }
        mBinding.ivToggle.setOnClickListener(v -> {
            InsChooseDialog dialog = InsChooseDialog.newInstance(mInsList);
            dialog.show(getFragmentManager(), "InsChooseDialog");
            dialog.setInsChooseListener(position -> {
                // Picking the entry that is already shown is ignored, so no requests are sent.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    mOrgId = mInsList.get(mCurrentPosition).getOrgId();
                    loadInsInfo();
                    loadHotRecord();
                    loadLiveClass();
                    loadTeacher();
                    // The comment request reads its orgId from the body, not from mOrgId, so this
                    // must be set before loadComment(true).
                    mRequestBody.setOrgId(mOrgId);
                    loadComment(true);
                }
            });
        });

    }

    //最近直播
    private void loadLiveClass() {
        // Three courses are requested but only two are shown, and a third result is what reveals
        // the "more" link. Example: with 3 results, subList(0, 2) is shown and tvLiveMore becomes
        // visible; with 2 results, both are shown and the link is hidden.
        api.getLiveRecentCourse(new OrgCourseRequest(mOrgId, 3))
                .compose(SwitchTransformer.found())
                .subscribe(response -> {
                    if ("success".equals(response.getMessage())) {
                        if (response.getResult() != null && response.getResult().size() > 0) {
                            mBinding.ivNoLiveRecent.setVisibility(View.GONE);
                            List<LiveRecentCourseVo> result;
                            if (response.getResult().size() > 2) {
                                result = response.getResult().subList(0, 2);
                                mBinding.tvLiveMore.setVisibility(View.VISIBLE);
                            } else {
                                result = response.getResult();
                                mBinding.tvLiveMore.setVisibility(View.GONE);
                            }
                            // A new adapter is set on every load, replacing the previous one
                            // together with its items.
                            mBinding.rcvLivingRecent.setAdapter(new RecyclerBaseAdapter<LiveRecentCourseVo>(getContext(), R.layout.item_course_img, result) {
                                @Override
                                public void onBindView(RecyclerViewBaseHolder holder, int position) {
                                    // The ongoing badge is only ever made visible here, never
                                    // hidden, in this binder.
                                    View ongoingTv = holder.getView(R.id.ongoing_tv);
                                    TextView combinationTv = (TextView) holder.getView(R.id.tv_combination);
                                    // The binder indexes the full response list rather than
                                    // result. Positions 0 and 1 still match because subList(0, 2)
                                    // is a prefix. A null courseCategoryType would throw here.
                                    if (response.getResult().get(position).courseCategoryType.equals("COMBINATION")) {
                                        combinationTv.setVisibility(View.VISIBLE);
                                    } else {
                                        combinationTv.setVisibility(View.GONE);
                                    }
                                    if (response.getResult().get(position).isOn()) {
                                        ongoingTv.setVisibility(View.VISIBLE);
                                    }
                                    ImageView coverIv = (ImageView) holder.getView(R.id.iv_img);
                                    Glide.with(getContext())
                                            .load(response.getResult().get(position).getAttachUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.ph_course)
                                                    .transforms(new CenterCrop(), new RoundedCorners(Math.round(5))))
                                            .into(coverIv);
                                    ((TextView) holder.getView(R.id.tv_name)).setText(response.getResult().get(position).getCourseName());
                                    ((TextView) holder.getView(R.id.tv_learning_count)).setText(response.getResult().get(position).getStartTime());
                                    // Tapping a card opens the course detail for that item's
                                    // course id.
                                    holder.getView(R.id.ll_item).setOnClickListener(v -> {
                                        CourseDetailActivity.startCourseDetailActivity(getActivity(), response.getResult().get(position).getCourseId());
                                    });
                                }
                            });
                        } else {
                            mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                            mBinding.tvLiveMore.setVisibility(View.GONE);

                        }

                    } else {
                        // A non-success message is treated the same as an empty list or an error:
                        // the placeholder image is shown and the link is hidden.
                        mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                        mBinding.tvLiveMore.setVisibility(View.GONE);
                    }
                }, e -> {
                    mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                    mBinding.tvLiveMore.setVisibility(View.GONE);
                });

    }

    //热门录播
    private void loadHotRecord() {
        // Same three-requested, two-shown rule as the live section, driving tvRecordMore.
        api.getHotRecordCourse(new OrgCourseRequest(mOrgId, 3))
                .compose(SwitchTransformer.found())
                .subscribe(response -> {
                    if ("success".equals(response.getMessage())) {
                        if (response.getResult() != null && response.getResult().size() > 0) {

                            mBinding.ivNoRecordHot.setVisibility(View.GONE);
                            List<HotRecordCourseVo> result;
                            if (response.getResult().size() > 2) {
                                result = response.getResult().subList(0, 2);
                                mBinding.tvRecordMore.setVisibility(View.VISIBLE);
                            } else {
                                result = response.getResult();
                                mBinding.tvRecordMore.setVisibility(View.GONE);
                            }

                            mBinding.rcvRecordHot.setAdapter(new RecyclerBaseAdapter<HotRecordCourseVo>(getContext(), R.layout.item_course_img, result) {
                                @Override
                                public void onBindView(RecyclerViewBaseHolder holder, int position) {
                                    ImageView coverIv = (ImageView) holder.getView(R.id.iv_img);
                                    TextView combinationTv = (TextView) holder.getView(R.id.tv_combination);
                                    if (response.getResult().get(position).courseCategoryType.equals("COMBINATION")) {
                                        combinationTv.setVisibility(View.VISIBLE);
                                    } else {
                                        combinationTv.setVisibility(View.GONE);
                                    }
                                    Glide.with(getContext())
                                            .load(response.getResult().get(position).getAttachUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.ph_course)
                                                    .transforms(new CenterCrop(), new RoundedCorners(Math.round(5))))
                                            .into(coverIv);
                                    ((TextView) holder.getView(R.id.tv_name)).setText(response.getResult().get(position).getCourseName());
                                    ((TextView) holder.getView(R.id.tv_learning_count)).setText(response.getResult().get(position).getCourseRegister() + "人在学");
                                    holder.getView(R.id.ll_item).setOnClickListener(v -> {
                                        CourseDetailActivity.startCourseDetailActivity(getActivity(), response.getResult().get(position).getCourseId());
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

    //机构老师
    private void loadTeacher() {
        // Requests page 1 with up to 20 teachers, but the grid is capped at four items by
        // getHeadData.
        api.getInstituteTea(new InstituteTeaRequest(mOrgId, 1, 20))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        mBinding.ivNoTeacher.setVisibility(View.GONE);
                        ListDataInfo<TeacherVo> listDataInfo = resp.getResult();
                        // The "more" link opens the full teacher list, and it is shown whenever at
                        // least one teacher is returned.
                        if (listDataInfo.getData().size() > 0) {
                            mBinding.ivNoTeacher.setVisibility(View.GONE);
                            mBinding.tvTeaMore.setVisibility(View.VISIBLE);
                            // The adapter receives the capped list, while the binder reads from
                            // the full listDataInfo list at the same positions.
                            mBinding.rcvTeacher.setAdapter(new RecyclerBaseAdapter<TeacherVo>(getContext(), R.layout.item_teacher_list, getHeadData(listDataInfo.getData(), 4)) {
                                @Override
                                public void onBindView(RecyclerViewBaseHolder holder, int position) {
                                    // This guard matches the four-item cap, so it skips nothing as
                                    // long as getHeadData returns four or fewer items.
                                    if (position < 4) {
                                        ImageView headerIv = (ImageView) holder.getView(R.id.iv_header);
                                        Glide.with(headerIv.getContext())
                                                .load(listDataInfo.getData().get(position).getMugshot())
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_default_teacher)
                                                        .transforms(new CenterCrop(), new CircleCrop()))
                                                .into(headerIv);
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

    //    机构信息
    private void loadInsInfo() {
        // Only a SUCCESS result writes to the header binding; any other status leaves the previous
        // data shown.
        mInstituteViewModel.getInstituteDetail(new OrgRequest(mOrgId))
                .observe(this, pail -> {
                    if (pail.status.equals(Status.SUCCESS)) {
                        mBinding.setData(pail.data);
                    }
                });
        // The refresh spinner stops as soon as the request is started, not when any of the loaders
        // finish.
        mBinding.srlFresh.setRefreshing(false);
    }

    private void initView() {
        mBinding.srlFresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull reloads all five sections for the current mOrgId and returns the comments to page
        // 1.
        mBinding.srlFresh.setOnRefreshListener(() -> {
            loadLiveClass();
            loadHotRecord();
            loadTeacher();
            loadComment(true);
            loadInsInfo();
        });
//      最近直播
        mBinding.rcvLivingRecent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rcvLivingRecent.addItemDecoration(GridSpacingItemDecor
                .builder()
                .spanCount(2)
                .horizontalSpaceDp(getContext(), 15)
                .verticalSpaceDp(getContext(), 18)
                .includeVerticalEdge(true)
                .build());
        mBinding.rcvLivingRecent.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer scroll view handles scrolling, and its
        // bottom listener can then drive comment paging.
        mBinding.rcvLivingRecent.setNestedScrollingEnabled(false);
        loadLiveClass();
//        热门录播
        mBinding.rcvRecordHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rcvRecordHot.addItemDecoration(GridSpacingItemDecor
                .builder()
                .spanCount(2)
                .horizontalSpaceDp(getContext(), 15)
                .verticalSpaceDp(getContext(), 18)
                .includeVerticalEdge(true)
                .build());
        mBinding.rcvRecordHot.setHasFixedSize(true);
        mBinding.rcvRecordHot.setNestedScrollingEnabled(false);
        loadHotRecord();
//      机构老师
        mBinding.rcvTeacher.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mBinding.rcvTeacher.setHasFixedSize(true);
        mBinding.rcvTeacher.setNestedScrollingEnabled(false);
        loadTeacher();
//        学生评论
        mAdapter = new InsCommentAdapter(getContext(), new ArrayList<>(), mBinding.rcvCommentStu);
        mBinding.rcvCommentStu.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.rcvCommentStu.setHasFixedSize(true);
        mBinding.rcvCommentStu.setNestedScrollingEnabled(false);
        mBinding.rcvCommentStu.setAdapter(mAdapter);
        loadComment(true);
        loadInsInfo();
        mBinding.tvTeaMore.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TeacherActivity.class);
            // The org id is passed under the key "EXTRA_ORG_ID" to TeacherActivity.
            intent.putExtra("EXTRA_ORG_ID", mOrgId);
            startActivity(intent);

        });

    }
//    加载机构评论

    /**
     * @param isRefresh 是否为刷新操作
     */
    private void loadComment(boolean isRefresh) {
        //刷新还是加载更多
        if (isRefresh) {
            // A refresh always asks for page 1. mCurrentPageNo is not reset here; it is reset from
            // the server's page number when the response arrives.
            mRequestBody.setPageNo(1);
        } else {
            // The counter is increased before the request, so a failed request must undo this
            // step.
            ++mCurrentPageNo;
            mRequestBody.setPageNo(mCurrentPageNo);
        }
        mDisposer.add(api.getInstituteComment(mRequestBody)
                .delay(300, TimeUnit.MILLISECONDS)
                .compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> {
                    // The loading indicator is only shown for a load-more while more pages are
                    // expected. It is posted to the view's message queue.
                    if (!isRefresh && isCommentHasMore) {
                        mBinding.tvLoading.post(() -> {
                            mBinding.tvLoading.setVisibility(View.VISIBLE);
                        });

                    }
                })
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {
                        ListDataInfo<InstituteCommentVo> result = resp.getResult();
                        if (isRefresh) {
                            // Replaces the adapter's list with the list from the response, and
                            // later load-more calls append into that list.
                            mAdapter.setItems(result.getData());
                        } else {
                            mAdapter.addItems(result.getData());
                            mBinding.tvLoading.setVisibility(View.INVISIBLE);
                        }
                        // The empty-state flag comes from the adapter's total, so it is only true
                        // when no comments are held at all.
                        if (mAdapter.getItemCount() == 0) {
                            mBinding.setNoComment(true);
                        } else {
                            mBinding.setNoComment(false);
                        }
                        // Syncs the counter with the page the server says it returned, whatever
                        // the counter held before.
                        mCurrentPageNo = result.getPageNo();

                        if (result.hasMore()) {
                            isCommentHasMore = true;
                        } else {
                            isCommentHasMore = false;
                        }
                    } else if (!isRefresh) {
                        // A non-success load-more undoes the increase, so the next scroll asks for
                        // the same page again.
                        --mCurrentPageNo;
                        mBinding.tvLoading.setVisibility(View.INVISIBLE);
                    } else {
                        // A non-success refresh shows the empty state but leaves the adapter's
                        // current items as they were.
                        mBinding.setNoComment(true);
                    }
                }, e -> {
                    if (isRefresh) {
                        // A failed refresh shows a toast, and the list and page counter stay
                        // unchanged.
                        DarkToast.showShort(getContext(), "加载数据失败");
                    } else {
                        --mCurrentPageNo;
                        DarkToast.showShort(getContext(), "加载更多失败");
                        // The last index is -1 when the adapter is empty.
                        int lastIndex = mAdapter.getItemCount() - 1;
                        mBinding.tvLoading.setVisibility(View.INVISIBLE);
                        mAdapter.notifyItemChanged(lastIndex);
                    }
                }));
    }

    /**
     * Returns the list itself when it holds no more than size items. Otherwise it copies the first
     * four entries, because the loop bound is the literal 4 and not size. Example: with 7 teachers
     * and size 4, entries 0 to 3 are returned.
     */
    private List<TeacherVo> getHeadData(List<TeacherVo> list, int size) {
        if (size >= list.size()) {
            return list;
        } else {
            List<TeacherVo> newList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                newList.add(list.get(i));
            }
            return newList;
        }
    }

    @Override
    protected int obtainLayoutId() {
        // The layout that onCreateView inflates through the binding.
        return R.layout.fragment_my_institute;
    }

    @Override
    protected void onViewLoadComplete() {
        // The view model is scoped to this fragment, and loadInsInfo cannot run until this has
        // been assigned.
        mInstituteViewModel = ViewModelProviders.of(this).get(InstituteDetailViewModel.class);
    }

    /**
     * Replaces the organization list and may show the switch button. mOrgId, mCurrentPosition and
     * the loaded sections are left as they are, and mBinding must already exist.
     */
    public void updateInstitutes(List<InstituteVo> list){
        mInsList=list;
        if (mInsList != null && mInsList.size() > 1) {
            mBinding.ivToggle.setVisibility(View.VISIBLE);
        }
    }

    //    学生评论适配器
    private class InsCommentAdapter extends RecyclerView.Adapter<InsCommentViewHolder> {
        private Context mContext;
        private List<InstituteCommentVo> mList;
        /**
         * Kept so that addItems can scroll the list to the last item.
         */
        private RecyclerView mRecyclerView;

        public InsCommentAdapter(Context context, List<InstituteCommentVo> list, RecyclerView recyclerView) {
            mContext = context;
            mList = list;
            mRecyclerView = recyclerView;
        }

        @NonNull
        @Override
        public InsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InsCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InsCommentViewHolder holder, int position) {
            // Loads the commenter's avatar with a placeholder, cropped to a circle.
            Glide.with(mContext).load(mList.get(position).getMugshot())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ph_avatar)
                            .transforms(new CenterCrop(), new CircleCrop()))
                    .into(holder.mHeaderIv);
            holder.mNameTv.setText(mList.get(position).getUserName());
            // The score arrives as a string. A value that is not numeric makes parseFloat throw
            // NumberFormatException during binding.
            holder.mRatingBar.setRating(Float.parseFloat(mList.get(position).getScore()));
            // Fills the course_from string resource with the course name.
            holder.mFromTv.setText(getResources().getString(R.string.course_from, mList.get(position).getCourseName()));
            holder.mTimeTv.setText(mList.get(position).getCreateTime());
            holder.mContentTv.setText(mList.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            // A null list is counted as zero items.
            return mList == null ? 0 : mList.size();
        }

        //        刷新操作
        public void setItems(List<InstituteCommentVo> list) {
            // Keeps a reference to the given list instead of copying it, then redraws everything.
            mList = list;
            notifyDataSetChanged();
        }

        //        加载更多评论数据
        public void addItems(List<InstituteCommentVo> list) {
            // Appends into whatever list is currently held, which may be the list taken from the
            // last refresh, then jumps to the last item.
            mList.addAll(list);
            notifyDataSetChanged();
            mRecyclerView.scrollToPosition(mList.size() - 1);
        }
    }

    //    评论ViewHolder
    private class InsCommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView mHeaderIv;
        private TextView mNameTv;
        private RatingBar mRatingBar;
        private TextView mTimeTv;
        private TextView mFromTv;
        private TextView mContentTv;

        public InsCommentViewHolder(View itemView) {
            super(itemView);
            mHeaderIv = itemView.findViewById(R.id.iv_header);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mRatingBar = itemView.findViewById(R.id.rb_score);
            mTimeTv = itemView.findViewById(R.id.tv_time_comment);
            mFromTv = itemView.findViewById(R.id.tv_from_comment);
            mContentTv = itemView.findViewById(R.id.tv_content);
        }
    }
}
