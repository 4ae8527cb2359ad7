/*
 * Builds an institute's home screen from several independent requests, all started in initView:
 * two course grids, a teacher grid, a paged comment list and the institute's header details. Each
 * course or teacher request either installs an adapter over its result or shows the section's
 * empty image and hides its "more" link. That empty state is used when the message is not
 * "success", when the list is empty or when the call fails. Comments page through loadComment,
 * which shares mRequestBody and mCurrentPageNo between the first load and every load-more.
 * initParams must run before initView, because initView reads the api, org id and request body
 * that initParams sets.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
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
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolbase.vo.LiveRecentCourseVo;
import com.evveno.coschoolbase.vo.TeacherVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolbase.widget.WrapContentLinearLayoutManager;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityMyInstituteBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.teacher.TeacherActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyInstituteActivity extends BaseActivity {

    private static final String TAG = "MyInstituteActivity";

    /**
     * Intent extra key for the institute id. It is also used when opening the teacher list.
     */
    public static final String EXTRA_ORG_ID = "EXTRA_ORG_ID";

    private ActivityMyInstituteBinding mBinding;

    private int mOrgId;

    private CourseSelectApi api;

    private InstituteCommentRequest2 mRequestBody;

    private SkeletonAdapter mAdapter;

    /**
     * The comment page last confirmed by the server. Load-more raises it before sending and lowers
     * it again when that page fails.
     */
    private int mCurrentPageNo = 1;

    private InstituteDetailViewModel mInstituteViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_institute;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBaseBinding is cast to this screen's binding type, so the layout returned by
        // getLayoutId must produce an ActivityMyInstituteBinding.
        mBinding = (ActivityMyInstituteBinding) mBaseBinding;
        mInstituteViewModel = ViewModelProviders.of(this).get(InstituteDetailViewModel.class);
        initView();
    }

    @Override
    protected void initParams(Bundle bundle) {
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        // getInt returns 0 when the extra is absent, and that 0 then becomes the org id for every
        // request on this screen.
        mOrgId = bundle.getInt(EXTRA_ORG_ID);
        api = RsGenerator.create(getApplicationContext(), CourseSelectApi.class);
        mRequestBody = new InstituteCommentRequest2();
        mRequestBody.setOrgId(mOrgId);
        // Comments are requested five per page; the page number itself is set on each call in
        // loadComment.
        mRequestBody.setPageSize(5);
    }

    private void initView() {

        //==直播最新
        mBinding.rcvLivingRecent.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid has two columns with 15dp horizontal and 18dp vertical spacing, and the spacing
        // also applies at the vertical edges.
        mBinding.rcvLivingRecent.addItemDecoration(GridSpacingItemDecor.builder().spanCount(2)
                .horizontalSpaceDp(this, 15).verticalSpaceDp(this, 18)
                .includeVerticalEdge(true).build()
        );
        mBinding.rcvLivingRecent.setHasFixedSize(true);
        // Nested scrolling is switched off here and for the other three lists, so none of them
        // runs its own nested scroll.
        mBinding.rcvLivingRecent.setNestedScrollingEnabled(false);
        api.getLiveRecentCourse(new OrgCourseRequest(mOrgId, 2)).compose(SwitchTransformer.found())
                .subscribe(listApiResp -> {
                    // A message other than "success" is treated like a failure: the empty image is
                    // shown and the "more" link is hidden.
                    if (!"success".equals(listApiResp.getMessage())) {
                        mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                        mBinding.tvLiveMore.setVisibility(View.GONE);
                    } else {
                        if (listApiResp.getResult() != null && listApiResp.getResult().size() > 0) {
                            mBinding.ivNoLiveRecent.setVisibility(View.GONE);
                            // The adapter is created only for a non-empty result. The bind code
                            // reads rows straight from the response list, so adapter positions
                            // match that list one to one.
                            mBinding.rcvLivingRecent.setAdapter(new RecyclerBaseAdapter<LiveRecentCourseVo>(this, R.layout.item_course_img, listApiResp.getResult()) {
                                @Override
                                public void onBindView(RecyclerViewBaseHolder holder, int position) {
                                    ImageView mImage = holder.getView(R.id.iv_img);
                                    Glide.with(MyInstituteActivity.this).load(listApiResp.getResult().get(position).getAttachUrl())
                                            .apply(new RequestOptions().placeholder(R.drawable.ph_course)
                                                    .transforms(new CenterCrop(), new RoundedCorners(Math.round(5f))))
                                            .into(mImage);
                                    ((TextView) holder.getView(R.id.tv_name)).setText(listApiResp.getResult().get(position).getCourseName());
                                    ((TextView) holder.getView(R.id.tv_learning_count)).setText(listApiResp.getResult().get(position).getStartTime());
                                    holder.getView(R.id.ll_item).setOnClickListener(v -> CourseDetailActivity.startCourseDetailActivity(MyInstituteActivity.this, listApiResp.getResult().get(position).getCourseId()));
                                }
                            });
                        } else {
                            mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                            mBinding.tvLiveMore.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    // A failed request ends in the same empty state as an empty result.
                    mBinding.ivNoLiveRecent.setVisibility(View.VISIBLE);
                    mBinding.tvLiveMore.setVisibility(View.GONE);
                });

        //==录播热门
        mBinding.rcvRecordHot.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.rcvRecordHot.addItemDecoration(GridSpacingItemDecor.builder().spanCount(2)
                .horizontalSpaceDp(this, 15).verticalSpaceDp(this, 18)
                .includeVerticalEdge(true).build()
        );
        mBinding.rcvRecordHot.setHasFixedSize(true);
        mBinding.rcvRecordHot.setNestedScrollingEnabled(false);
        api.getHotRecordCourse(new OrgCourseRequest(mOrgId, 2)).compose(SwitchTransformer.found())
                .subscribe(listApiResp -> {
                    if (!"success".equals(listApiResp.getMessage())) {
                        mBinding.ivNoRecordHot.setVisibility(View.VISIBLE);
                        mBinding.tvRecordMore.setVisibility(View.GONE);
                    } else {
                        // Same handling as the live section, except that the second text line
                        // shows the course's register count plus a fixed suffix instead of a start
                        // time.
                        if (listApiResp.getResult() != null && listApiResp.getResult().size() > 0) {
                            mBinding.ivNoRecordHot.setVisibility(View.GONE);
                            mBinding.rcvRecordHot.setAdapter(new RecyclerBaseAdapter<HotRecordCourseVo>(this, R.layout.item_course_img, listApiResp.getResult()) {
                                @Override
                                public void onBindView(RecyclerViewBaseHolder holder, int position) {
                                    ImageView mImage = holder.getView(R.id.iv_img);
                                    Glide.with(MyInstituteActivity.this).load(listApiResp.getResult().get(position).getAttachUrl())
                                            .apply(new RequestOptions().placeholder(R.drawable.ph_course)
                                                    .transforms(new CenterCrop(), new RoundedCorners(Math.round(5f))))
                                            .into(mImage);
                                    ((TextView) holder.getView(R.id.tv_name)).setText(listApiResp.getResult().get(position).getCourseName());
                                    ((TextView) holder.getView(R.id.tv_learning_count)).setText(listApiResp.getResult().get(position).getCourseRegister() + "人在学");
                                    holder.getView(R.id.ll_item).setOnClickListener(v -> CourseDetailActivity.startCourseDetailActivity(MyInstituteActivity.this, listApiResp.getResult().get(position).getCourseId()));
                                }
                            });
                        } else {
                            mBinding.ivNoRecordHot.setVisibility(View.VISIBLE);
                            mBinding.tvRecordMore.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    mBinding.ivNoRecordHot.setVisibility(View.VISIBLE);
                    mBinding.tvRecordMore.setVisibility(View.GONE);
                });

        //==老师列表
        mBinding.rcvTeacher.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rcvTeacher.setHasFixedSize(true);
        mBinding.rcvTeacher.setNestedScrollingEnabled(false);
        //--获取机构老师
        api.getInstituteTea(new InstituteTeaRequest(mOrgId, 1, 20)).compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        // The empty image is hidden as soon as the message is "success", and shown
                        // again below if the data list turns out to be empty.
                        mBinding.ivNoTeacher.setVisibility(View.GONE);
                        ListDataInfo<TeacherVo> listDataInfo = resp.getResult();
                        if (listDataInfo.getData().size() > 0) {
                            mBinding.ivNoTeacher.setVisibility(View.GONE);
                            // getHeadData limits the adapter to at most four teachers, one row of
                            // the four-column grid. For example, seven teachers give four cells
                            // and three teachers give three.
                            mBinding.rcvTeacher.setAdapter(new RecyclerBaseAdapter<TeacherVo>(this, R.layout.item_teacher_list, getHeadData(listDataInfo.getData(), 4)) {
                                @Override
                                public void onBindView(RecyclerViewBaseHolder holder, int position) {
                                    // Binding reads from listDataInfo.getData() directly. Its
                                    // first four entries are the same ones getHeadData kept, so
                                    // the indexes line up.
                                    if (position < 4) {
                                        ImageView mHeader = holder.getView(R.id.iv_header);
                                        Glide.with(mHeader.getContext()).load(listDataInfo.getData().get(position).getMugshot())
                                                .apply(new RequestOptions().placeholder(R.drawable.ic_default_teacher)
                                                        .transforms(new CenterCrop(), new CircleCrop()))
                                                .into(mHeader);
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
                }, throwable -> {
                    mBinding.ivNoTeacher.setVisibility(View.VISIBLE);
                    mBinding.tvTeaMore.setVisibility(View.GONE);
                });

        //==评论列表
        VhrFactory factory  = new OrdinaryVhrFactory();
        factory.addViewHolder(InstituteCommentVhr.class);
        // The second argument is the callback for the next page; it always calls loadComment with
        // clear set to false.
        mAdapter = new SkeletonAdapter(factory, () -> loadComment(false));

        mBinding.rcvCommentStu.setLayoutManager(new WrapContentLinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false));
        mBinding.rcvCommentStu.setNestedScrollingEnabled(false);
        mBinding.rcvCommentStu.setAdapter(mAdapter);
        // Loads the first page, which replaces the adapter's items instead of appending to them.
        loadComment(true);

        //==机构详情
        mInstituteViewModel.getInstituteDetail(new OrgRequest(mOrgId)).observe(this, pail -> {
            if (pail.status.equals(Status.SUCCESS)) {
                mBinding.setData(pail.data);
            }
        });

        mBinding.tvTeaMore.setOnClickListener(v -> {
            Intent intent = new Intent(this, TeacherActivity.class);
            // TeacherActivity receives the org id under this class's EXTRA_ORG_ID key.
            intent.putExtra(EXTRA_ORG_ID, mOrgId);
            startActivity(intent);
        });
    }

    /**
     * With clear true, page 1 is reloaded and replaces the rows; with clear false, the next page
     * is fetched and appended. Trace: after page 1 loads, mCurrentPageNo is 1. A load-more sends
     * page 2. On success the counter takes the server's pageNo; on a non-success message or an
     * error it drops back to 1.
     */
    private void loadComment(boolean clear) {
        if (clear) {
            // mCurrentPageNo is not touched here and is only set from a successful response, so a
            // failed reload keeps its old value.
            mRequestBody.setPageNo(1);
        }else {
            mRequestBody.setPageNo(++mCurrentPageNo);
        }

        api.getInstituteComment(mRequestBody).compose(SwitchTransformer.found())
                .doOnSubscribe(disposable -> {
                    if (!clear) {
                        mAdapter.setFetchingMore(true);
                    }
                })
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {
                        ListDataInfo<InstituteCommentVo> dataInfo = resp.getResult();
                        if (clear) {
                            // A reload replaces all rows. A load-more first clears the fetching
                            // state and removes the fetching row, then appends the new page.
                            mAdapter.setItems(dataInfo.getData());
                        } else {
                            mAdapter.setFetchingMore(false);
                            mAdapter.removeFetching();
                            mAdapter.addItems(dataInfo.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Checked after the update, so the empty-comment flag reflects the whole
                        // list and not just this page.
                        if (mAdapter.getItemCount() == 0) {
                            mBinding.setNoComment(true);
                        } else {
                            mBinding.setNoComment(false);
                        }
                        mCurrentPageNo = dataInfo.getPageNo();
                        // hasMore decides whether the adapter may ask for another page through the
                        // callback given in initView.
                        if (dataInfo.hasMore()) {
                            mAdapter.enableFetchMore();
                        } else {
                            mAdapter.disableFetchMore();
                        }
                    }else {
                        if (clear) {
                            mBinding.setNoComment(true);
                        } else {
                            mCurrentPageNo--;
                            mAdapter.setFetchingMore(false);
                            // The last position is read before removeFetching and then reported as
                            // removed, so the notification uses the position the list ended at
                            // before the removal.
                            int index = mAdapter.getItemCount() - 1;
                            mAdapter.removeFetching();
                            mAdapter.notifyItemRemoved(index);
                        }
                    }
                }, error -> {
                    // A failed first load only shows a toast. A failed load-more also lowers the
                    // page counter and removes the last row in the same way as the non-success
                    // branch.
                    if (clear) {
                        DarkToast.showShort(this, "加载数据失败");
                    } else {
                        DarkToast.showShort(this, "加载更多失败");
                        mCurrentPageNo--;
                        int index = mAdapter.getItemCount() - 1;
                        mAdapter.removeFetching();
                        mAdapter.notifyItemRemoved(index);
                    }
                });
    }

    /**
     * Returns the list itself when it has headCount items or fewer; otherwise returns a new list
     * holding its first four items.
     */
    private List<TeacherVo> getHeadData(List<TeacherVo> list, int headCount) {
        if (headCount >= list.size()) {
            return list;
        }
        List<TeacherVo> headList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            headList.add(list.get(i));
        }
        return headList;
    }

    /**
     * Opens this screen for one institute id, passed under EXTRA_ORG_ID and read back in
     * initParams.
     */
    public static void startInstituteActivity(Activity activity, int orgId) {
        Intent intent = new Intent(activity, MyInstituteActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        activity.startActivity(intent);
    }

    /**
     * Both handlers take a View so they match the click-handler signature. They differ only in the
     * boolean passed to Jumper.orgCourseList.
     */
    public void onMoreLiveCoursesClick(View view) {
        Jumper.orgCourseList(this, mOrgId, true);
    }

    public void onMoreReplayCourseClick(View view) {
        Jumper.orgCourseList(this, mOrgId, false);
    }
}
