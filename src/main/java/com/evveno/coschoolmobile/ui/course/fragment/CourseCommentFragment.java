/*
 * Shows a course's comments as a paged list and lets the user post a new comment with a score.
 * onCreate reads the course detail and type from the arguments. It also builds two reusable
 * request bodies: a list request with page size 5 and an add-comment request keyed by the course
 * id. onViewLoadComplete binds the views and loads page 1. More pages are requested when the host
 * CourseDetailActivity reports a scroll through the listener registered in onAttach. Posting a
 * comment reloads page 1 and updates the shown total score.
 */
package com.evveno.coschoolmobile.ui.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.DetailCommentRequest;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.WrapContentLinearLayoutManager;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentCourseCommentBinding;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.util.InputUtils;
import com.evveno.coschoolmobile.widget.CommentEditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseCommentFragment extends BaseFragment {

    /**
     * Argument key for the course type string; the value "LIVE" hides the add-comment button.
     */
    public static final String ARG_COURSE_TYPE = "ARG_COURSE_TYPE";

    private CourseSelectApi api;

    private RxAutoDisposer mDisposer;

    private FragmentCourseCommentBinding mBinding;

    private InsCommentAdapter mAdapter;

    private CourseDetailVo mCourseDetail;

    private DetailCommentRequest mRequestBody;

    private WrapContentLinearLayoutManager mWrapContentLinearLayoutManager;

    /**
     * Starts at 1. It is incremented before each load-more request, rolled back by one when that
     * request fails, and overwritten with the page number the server returns on success.
     */
    private int mCurrentPageNo = 1;//滑动式分页加载评论，当前页数

    private int mCourseId;//课程Id
    private String mCourseType;//课程类型
    /**
     * Consulted only when deciding whether to show the loading text for a load-more; requests are
     * made either way.
     */
    private boolean isCommentHasMore = true;//评论是否还有更多
    /**
     * Time of the last scroll callback that passed the bottom check, used to space out load-more
     * requests.
     */
    private long mLastMilliTimes;

    private AddCommentRequest mAddCommentRequest;//添加评论所需要的请求参数

    public static CourseCommentFragment newInstance() {
        Bundle args = new Bundle();
        CourseCommentFragment fragment = new CourseCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast to CourseDetailActivity, so this fragment can only be attached to
        // that activity.
        super.onAttach(context);
        ((CourseDetailActivity) context).setOnScroll2BottomListener(new CourseDetailActivity.OnScroll2BottomListener() {
            @Override
            public void scroll2Bottom(int srollY) {
                // Treats the list as scrolled to the end once scrollY reaches the first visible
                // row's height times (item count - 1). For example, with 5 rows of 100px this
                // fires at scrollY >= 400. It is skipped before the layout manager exists or when
                // row 0 has no view.
                if (mWrapContentLinearLayoutManager != null && mWrapContentLinearLayoutManager.getItemCount() > 0
                        && mWrapContentLinearLayoutManager.findViewByPosition(0) != null
                        && srollY >= mWrapContentLinearLayoutManager.findViewByPosition(0).getHeight() * (mWrapContentLinearLayoutManager
                        .getItemCount() - 1)) {
                    // Debounce: a load happens only if more than 100 ms passed since the previous
                    // qualifying callback. The timestamp is updated on every qualifying callback,
                    // so callbacks at 0, 50 and 120 ms load once, because 120 is only 70 ms after
                    // 50.
                    if ((System.currentTimeMillis() - mLastMilliTimes) > 100) {
                        loadComment(false);
                    }
                    mLastMilliTimes = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to this fragment so that the comment-list subscriptions added in loadComment are
        // disposed with it.
        mDisposer = new RxAutoDisposer(this);
        if (getArguments() != null) {
            // Expects the caller to have put the course detail parcel into the arguments, since
            // onViewLoadComplete reads it unconditionally.
            mCourseDetail = getArguments().getParcelable("ARG_COURSE_DETAIL");
            mCourseId = mCourseDetail.getCourseId();
            mCourseType = getArguments().getString(ARG_COURSE_TYPE);//课程类型
        }
        // Built from the application context, so the API object does not hold the activity.
        api = RsGenerator.create(getActivity().getApplicationContext(), CourseSelectApi.class);
        mRequestBody = new DetailCommentRequest();
        mRequestBody.setCourseId(mCourseId);
        mRequestBody.setPageNo(1);
        // The same request body is reused for every page load; only the page number changes
        // between calls.
        mRequestBody.setPageSize(5);

        mAddCommentRequest = new AddCommentRequest();
        // The course id is fixed here; addComment fills in content and score on each submission.
        mAddCommentRequest.setCourseId(mCourseId);
    }

    @Override
    protected void onViewLoadComplete() {
        mBinding = (FragmentCourseCommentBinding) mBaseBinding;
        // Concatenating with an empty string turns the score into text, for example 4.5 becomes
        // "4.5".
        mBinding.tvTotalScore.setText(mCourseDetail.getScore() + "");//显示 总评分
        //设置直播课程禁止评论
        mBinding.ivAddComment.setVisibility(mCourseType.equals("LIVE") ? View.GONE : View.VISIBLE);

        // The adapter starts with an empty list and receives the RecyclerView so that addItems can
        // scroll to the new last row.
        mAdapter = new InsCommentAdapter(getContext(), new ArrayList<InstituteCommentVo>(), mBinding.rcvCommentDetail);
        mWrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mBinding.rcvCommentDetail.setLayoutManager(mWrapContentLinearLayoutManager);
        mBinding.rcvCommentDetail.setHasFixedSize(true);
        mBinding.rcvCommentDetail.setAdapter(mAdapter);
        // Initial load of page 1, done only after the adapter and layout manager exist, because
        // the response handlers touch both.
        loadComment(true);

        //弹出评论对话框
        mBinding.ivAddComment.setOnClickListener(view -> {
            // The dialog reports either a submit with text and score or a cancel. Both paths hide
            // the soft keyboard, and only a submit calls addComment.
            CommentEditDialog d = CommentEditDialog.newInstance("TYPE_MIDDLE_DIALOG");
            d.setOnSureBtnClickListener(new CommentEditDialog.onSureBtnClickListener() {

                @Override
                public void sureClick(View v, String content, int score) {
                    addComment(content, score);
                    InputUtils.hideSoftInputFromWindow(getActivity(), v);
                }

                @Override
                public void cancelClick(View v, String content) {
                    InputUtils.hideSoftInputFromWindow(getActivity(), v);
                }
            });
            d.show(getFragmentManager(), "show");
        });
    }

    /**
     * 加载所有评论
     *
     * @param isResh 是否重新刷新
     */
    private void loadComment(boolean isResh) {
        // A refresh requests page 1 without resetting mCurrentPageNo. The counter is corrected
        // from the server's page number when the response succeeds.
        if (isResh) {
            mRequestBody.setPageNo(1);
        } else {
            // Load-more advances first, e.g. from page 3 to 4. Both failure paths subtract one
            // again, so the next attempt asks for page 4 once more.
            mCurrentPageNo += 1;
            mRequestBody.setPageNo(mCurrentPageNo);
        }

        // The response is delayed by 300 ms before reaching the handlers. doOnSubscribe shows the
        // loading text through post, and only for load-more while more pages are expected.
        mDisposer.add(api.getDetailComment(mRequestBody)
                .delay(300, TimeUnit.MILLISECONDS)
                .compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> {
                    if (!isResh && isCommentHasMore) {
                        mBinding.tvLoading.post(() -> mBinding.tvLoading.setVisibility(View.VISIBLE));
                    }
                })
                .subscribe(resp -> {
                    // On a refresh, any message other than "success" shows the empty state.
                    if ("success".equals(resp.getMessage())) {
                        // On a refresh the returned page replaces the list; on load-more it is
                        // appended and the loading text is hidden again.
                        ListDataInfo<InstituteCommentVo> result = resp.getResult();
                        if (isResh) {
                            //刷新加载
                            mAdapter.setItems(result.getData());
                        } else {
                            //加载更多数据
                            mAdapter.addItems(result.getData());
                            mBinding.tvLoading.setVisibility(View.INVISIBLE);
                        }

                        // The empty state is decided from the adapter's total after the merge, not
                        // from the size of this page.
                        if (mAdapter.getItemCount() == 0) {
                            mBinding.setNoComment(true);//没有评论
                        } else {
                            mBinding.setNoComment(false);//有评论
                        }

                        // The server's page number and hasMore flag become the fragment's paging
                        // state for the next scroll.
                        mCurrentPageNo = result.getPageNo();
                        if (result.hasMore()) isCommentHasMore = true;
                        else isCommentHasMore = false;
                    } else if (!isResh) {
                        // A non-success message on load-more undoes the page increment and hides
                        // the loading text, leaving the list unchanged.
                        mCurrentPageNo -= 1;
                        mBinding.tvLoading.setVisibility(View.INVISIBLE);
                    } else {
                        mBinding.setNoComment(true);
                    }
                }, e -> {
                    // A refresh that errors only shows a toast and keeps whatever the list already
                    // showed.
                    if (isResh) {
                        DarkToast.showShort(getContext(), "加载数据失败");
                    } else {
                        mCurrentPageNo -= 1;
                        DarkToast.showShort(getContext(), "加载更多失败");
                        // The last row is re-bound after hiding the loading text. With an empty
                        // list this position is -1.
                        int positionStart = mAdapter.getItemCount() - 1;
                        mBinding.tvLoading.setVisibility(View.INVISIBLE);
                        mAdapter.notifyItemChanged(positionStart);
                    }
                }));
    }

    private void addComment(String content, int score) {
        // The shared request object is overwritten on each submit, so only the latest content and
        // score are sent.
        mAddCommentRequest.setContent(content);
        mAddCommentRequest.setScore(score);
        api.addRecordComment(mAddCommentRequest)
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        DarkToast.showLong(getActivity(), "评论成功");
                        // On success the list is reloaded from page 1 so the new comment appears.
                        // The total score changes only when the response carries a result.
                        loadComment(true);//刷新一下评论列表

                        if (resp.getResult() != null) {
                            refreshTotalScore(resp.getResult().getCourseScore());
                        }
                    } else {
                        DarkToast.showLong(getActivity(), resp.getMessage() + ",评论失败");
                    }
                }, e -> {
                    DarkToast.showLong(getActivity(), "评论失败");
                });
    }

    /**
     * 更新总评分
     *
     * @param score 总评分
     */
    private void refreshTotalScore(float score) {
        // Same text conversion as the initial score, so 4.0f shows as "4.0".
        mBinding.tvTotalScore.setText(score + "");//显示 总评分
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_course_comment;
    }

    /**
     * 描述：评论Adapter
     */
    private class InsCommentAdapter extends RecyclerView.Adapter<InsCommentViewHolder> {

        private Context mContext;
        private List<InstituteCommentVo> mList;
        /**
         * Kept only so that addItems can scroll to the newly appended rows.
         */
        private RecyclerView mRecyclerView;

        public InsCommentAdapter(Context mContext, List<InstituteCommentVo> mList, RecyclerView mRecyclerView) {
            this.mContext = mContext;
            this.mList = mList;
            this.mRecyclerView = mRecyclerView;
        }

        @NonNull
        @Override
        public InsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InsCommentViewHolder(LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_comment_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InsCommentViewHolder holder, int position) {
            Glide.with(mContext)
                    .load(mList.get(position).getMugshot())
                    .apply(new RequestOptions().placeholder(R.drawable.ph_avatar).transforms(new CenterCrop(), new CircleCrop()))
                    .into(holder.mHeaderIv);
            holder.mNameTv.setText(mList.get(position).getUserName());
            // The score arrives as a string and must be numeric; "4" becomes a 4.0 rating.
            holder.mRatingBar.setRating(Float.parseFloat(mList.get(position).getScore()));
            // The course_from string resource is formatted with the period name of this comment.
            holder.mFromTv.setText(getResources().getString(R.string.course_from, mList.get(position).getPeriodName()));
            holder.mTimeTv.setText(mList.get(position).getCreateTime());
            holder.mContentTv.setText(mList.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so it is never dereferenced here.
            return mList == null ? 0 : mList.size();
        }

        public void setItems(List<InstituteCommentVo> list) {
            // Replaces the list reference with the caller's list, and later addItems calls append
            // to that same list object.
            mList = list;
            notifyDataSetChanged();
        }

        public void addItems(List<InstituteCommentVo> list) {
            // Appends to the current list and redraws every row instead of notifying only the
            // inserted range.
            mList.addAll(list);
            notifyDataSetChanged();
            // 加载更多的时候，下拉Item 自动滑动
            mRecyclerView.scrollToPosition(mList.size() - 1);
        }
    }

    /**
     * 描述：评论holder
     */
    private class InsCommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView mHeaderIv;
        private TextView mNameTv;
        private TextView mFromTv;
        private TextView mTimeTv;
        private TextView mContentTv;
        private RatingBar mRatingBar;

        /**
         * Looks up each view once from item_comment_list so onBindViewHolder can set them
         * directly.
         */
        public InsCommentViewHolder(View itemView) {
            super(itemView);
            mHeaderIv = (ImageView) itemView.findViewById(R.id.iv_header);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_name);
            mRatingBar = (RatingBar) itemView.findViewById(R.id.rb_score);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_time_comment);
            mFromTv = (TextView) itemView.findViewById(R.id.tv_from_comment);
            mContentTv = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
