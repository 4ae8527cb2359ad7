/*
 * Shows the periods of a course's first unit as a list, and each row can expand to show that
 * period's attachments: files, lesson preparation and homework. onCreate reads a CourseDetailVo
 * from the arguments, and onViewLoadComplete builds a CourseListAdapter from unit 0's period list.
 * Each bound row then creates its own AttachAdapter for its nested list. The isPayed flag gates
 * every tap. It starts from the course detail and becomes true through the host activity's buy
 * listener or an EnrollSuccessEvent. A tapped row is posted on EventBus as a ClickDetailEvent,
 * while a tapped attachment opens a document, video or homework screen directly.
 */
package com.evveno.coschoolmobile.ui.course.courseplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.util.ContextUtils;
import com.evveno.coschoolbase.util.TimeFormatUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentCoursePlanBinding;
import com.evveno.coschoolmobile.newpackage.activity.NewHomeWorkHtmlActivity;
import com.evveno.coschoolmobile.newpackage.bean.EnrollSuccessEvent;
import com.evveno.coschoolmobile.newpackage.event.ClickDetailEvent;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.course.live.LiveSingleRefactorActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLivePlanFragment extends BaseFragment {
    private static final String TAG = "CourseLivePlanFragment";
    private FragmentCoursePlanBinding mBinding;
    private RecyclerView mCourseRcv;
    private CourseListAdapter mCourseListAdapter;
    private CourseDetailVo mCourseDetail;
    private CourseSelectApi mApi;
    /**
     * Static, so one value is shared by every instance; newInstance and onDestroy reset it to
     * false, and both callbacks in getPeriodState clear it.
     */
    private static boolean isLoading;  //是否正在加载

    /**
     * Read when a tap happens, not at bind time, so becoming paid takes effect on the next tap
     * without rebinding any row.
     */
    private boolean isPayed;

    /**
     * Taken from the first unit in onViewLoadComplete and copied into each ClickDetailEvent; it
     * stays null when there is no course detail or no unit.
     */
    Long unitId;

    /**
     * No arguments are set here, so mCourseDetail stays null and the list stays empty unless the
     * caller adds a Parcelable under "ARG_COURSE_DETAIL" before the fragment is created.
     */
    public static CourseLivePlanFragment newInstance() {
        CourseLivePlanFragment fragment = new CourseLivePlanFragment();
        isLoading = false;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair brackets the whole fragment
        // lifetime, including while the view is torn down.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // The Parcelable stored under ARG_COURSE_DETAIL is read and then dereferenced at once,
            // so a Bundle without that key fails on the isPayed line.
            mCourseDetail = getArguments().getParcelable("ARG_COURSE_DETAIL");
            isPayed = mCourseDetail.isPayed();
        }
        // mApi is used only by getPeriodState. The statement after it casts the host activity to
        // CourseDetailActivity, so this fragment can only be hosted there; buying from that
        // activity sets isPayed.
        mApi = RsGenerator.create(getActivity(), CourseSelectApi.class);

        ((CourseDetailActivity) getActivity()).setOnBuyCourseListener(() -> {
            isPayed = true;
        });
    }

    /**
     * Delivered on the main thread, so the write to isPayed cannot race with the click listeners
     * that read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnrollSuccessEvent event) {
        isPayed = true;
    }


    @Override
    protected void onViewLoadComplete() {
        // mBaseBinding comes from BaseFragment and is cast to the binding generated for
        // fragment_course_plan, the layout returned by obtainLayoutId.
        mBinding = (FragmentCoursePlanBinding) mBaseBinding;
        mCourseRcv = mBinding.rcvCourseList;

        // Only unit 0 is shown. With no detail or an empty unit list, no adapter is built and
        // setAdapter below receives null, which leaves the list empty.
        if (mCourseDetail != null && mCourseDetail.getUnitList().size() > 0) {
            final CourseDetailVo.UnitListEntity unit = mCourseDetail.getUnitList().get(0);
            // The unit id is turned into text and parsed back as a long, so a unit id of 42
            // becomes "42" and then 42L.
            unitId = Long.parseLong(unit.getUnitId() + "");
            // Template holding the course and unit fields; each row clones it and adds its own
            // period fields, so this instance is never changed after it is built.
            AttachInfo attachInfo = new AttachInfo();
            attachInfo.setCourseId(mCourseDetail.getCourseId());
            attachInfo.setCourseName(mCourseDetail.getCourseName());
            attachInfo.setCourseAlbum(mCourseDetail.getAttachUrl());
            attachInfo.setUnitId(unit.getUnitId());
            attachInfo.setUnitName(unit.getUnitName());
            mCourseListAdapter = new CourseListAdapter(getContext(),
                    unit.getPeriodList(), attachInfo);
        }
        mCourseRcv.setAdapter(mCourseListAdapter);
        mCourseRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // No getItemViewType override exists, so every row has view type 0, and the pool for that
        // type may keep up to 100 holders.
        mCourseRcv.getRecycledViewPool().setMaxRecycledViews(0, 100);
        // The list does not scroll on its own and instead moves with whatever scrolling parent
        // holds the layout.
        mCourseRcv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy ensures no further events reach a fragment that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        isLoading = false;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_course_plan;
    }

    /**
     * Caches the views of one item_live_course_plan row, including the nested attachment list
     * mAttachRcv that each bind fills.
     */
    static class CourseListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLayout;
        private ImageView mArrowIv;
        private TextView mUnitNameTv;
        private TextView mUnitNameTvNo;
        private ImageView ivTest;
        private TextView mUnitTimeTv;
        private TextView mUnitStateTv;
        private TextView tvAccuracy;  //正确率
        private RecyclerView mAttachRcv;

        public CourseListViewHolder(View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mArrowIv = (ImageView) itemView.findViewById(R.id.iv_up_down_arrow);
            mUnitNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
            mUnitNameTvNo = (TextView) itemView.findViewById(R.id.tv_course_name_no);
            ivTest = (ImageView) itemView.findViewById(R.id.iv_test);
            mUnitTimeTv = (TextView) itemView.findViewById(R.id.tv_course_time);
            mUnitStateTv = (TextView) itemView.findViewById(R.id.tv_course_state);
            mAttachRcv = (RecyclerView) itemView.findViewById(R.id.rcv_course_attach);
            tvAccuracy = (TextView) itemView.findViewById(R.id.tv_accuracy);
        }
    }

    /**
     * A non-static inner class, so it reads the fragment's isPayed, unitId, mApi, mCourseDetail
     * and resources directly.
     */
    private class CourseListAdapter extends RecyclerView.Adapter<CourseListViewHolder> {

        private Context context;
        private List<CourseDetailVo.UnitListEntity.PeriodListEntity> list;
        private AttachInfo attachInfo;

        CourseListAdapter(Context context, List<CourseDetailVo.UnitListEntity.PeriodListEntity> list,
                          AttachInfo attachInfo) {
            this.context = context;
            this.list = list;
            this.attachInfo = attachInfo;
        }

        public void setData(List<CourseDetailVo.UnitListEntity.PeriodListEntity> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public CourseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseListViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_live_course_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseListViewHolder holder, final int position) {
            // This holder is never handed back to the pool; each bind also builds a fresh nested
            // adapter, as shown further down.
            holder.setIsRecyclable(false);
            final CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity = list.get(position);
            // Sets the default badge. Later steps may overwrite it: a finished exam becomes "已结束",
            // and an ended period with a RECORD attachment becomes green "录播已生成". The last write
            // wins.
            parseState(holder.mUnitStateTv, periodListEntity.getState(), periodListEntity.periodType);

            //若为测试课程，则无左侧小箭头，时间变为显示正确率
            if (periodListEntity.periodType.equals("EXAMINATION")) {
                // A disabled item view does not run its click listener, so exam rows that are
                // still READY ignore taps. Every other row is enabled explicitly.
                if (periodListEntity.getState().equals("READY")) {
                    holder.itemView.setEnabled(false);
                } else {
                    holder.itemView.setEnabled(true);
                }
                holder.mArrowIv.setVisibility(View.GONE);
                holder.ivTest.setVisibility(View.VISIBLE);
                holder.ivTest.setImageResource(R.mipmap.icon_test);
                // When the exam's learnState is END, the time is swapped for accuracy. A null
                // accuracy shows "--"; an accuracy of 85 shows "正确率: 85%".
                if (periodListEntity.getLearnState().equals("END")) { //测试已完成
                    holder.mUnitTimeTv.setVisibility(View.GONE);
                    holder.tvAccuracy.setVisibility(View.VISIBLE);
                    holder.mUnitStateTv.setText("已结束");
                    holder.mUnitStateTv.setBackground(getResources()
                            .getDrawable(R.drawable.bg_no_living_state));
                    holder.mUnitStateTv.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    //设置正确率

                    holder.tvAccuracy.setText("正确率: " + (periodListEntity.accuracy == null ?
                            "--" : periodListEntity.accuracy + "%"));

                } else {  //未完成
                    holder.mUnitTimeTv.setVisibility(View.VISIBLE);
                    holder.tvAccuracy.setVisibility(View.GONE);
                }

            } else {
                // Non-exam rows reset the exam-only views and enabled state, so a row never keeps
                // the look of an exam row bound before it.
                holder.ivTest.setVisibility(View.GONE);
                holder.tvAccuracy.setVisibility(View.GONE);
                holder.mArrowIv.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(true);

            }

            // Numbering is 1-based, so position 0 shows "1.".
            holder.mUnitNameTvNo.setText((position + 1) + ".");
            holder.mUnitNameTv.setText(periodListEntity.getPeriodName());
            // The start time is shown as given, and the end time goes through
            // TimeFormatUtils.getMinite before being joined with "-".
            holder.mUnitTimeTv.setText(periodListEntity.getStartTime() + "-"
                    + TimeFormatUtils.getMinite(periodListEntity.getEndTime()));


            // Only a period whose state is END can get the recorded badge. The loop stops at the
            // first RECORD attachment, and a null attachment list skips the check.
            if (periodListEntity.getAttachList() != null) {
                for (int i = 0; i < periodListEntity.getAttachList().size(); i++) {
                    if (periodListEntity.getAttachList().get(i).getAttachType().equals("RECORD")
                            && periodListEntity.getState().equals("END")) {
                        holder.mUnitStateTv.setTextColor(ColorUtils.getColor(R.color.color_green));
                        holder.mUnitStateTv.setText("录播已生成");
                        holder.mUnitStateTv.setBackground(getResources()
                                .getDrawable(R.drawable.bg_record_state));
                        break;
                    }
                }
            }

            // The expand flag lives on the period entity itself, so it survives rebinding;
            // notifyDataSetChanged rebinds every row, and the block at the end of this method
            // applies the flag.
            holder.mArrowIv.setOnClickListener(view -> {
                list.get(position).setExpand(!periodListEntity.isExpand());
                notifyDataSetChanged();
            });


            // The row gets its own copy so period fields never leak into the shared template.
            // periodSort is the 0-based position, so the third row stores 2.
            AttachInfo attachInfoClone = attachInfo.clone();
            attachInfoClone.setPeriodId(list.get(position).getPeriodId());
            attachInfoClone.setPeriodName(list.get(position).getPeriodName());
            attachInfoClone.setPeriodSort(position);

            // A row tap does nothing until the course is paid or when the fragment has no
            // arguments. Otherwise it posts the period, unitId and whether the period's state is
            // "LIVE"; the subscriber decides what to open.
            holder.itemView.setOnClickListener(view -> {
                if (!isPayed) {
                    return;
                }
                if (getArguments() == null) {
                    return;
                }
                ClickDetailEvent event = new ClickDetailEvent();
                event.periodListEntity = list.get(position);
                event.unitId = unitId;
                event.isLive = list.get(position).getState().equals("LIVE");
                EventBus.getDefault().post(event);
            });

            // Each bind creates a new AttachAdapter that carries this row's cloned info, so
            // attachment taps know their period, unit and course. The decoration gives 10dp
            // vertical gaps, outer edges included.
            AttachAdapter attachAdapter = new AttachAdapter(context, attachInfoClone);
            attachAdapter.setData(periodListEntity.getAttachList());
            holder.mAttachRcv.setAdapter(attachAdapter);
            holder.mAttachRcv.setLayoutManager(new LinearLayoutManager(context));
            holder.mAttachRcv.addItemDecoration(GridSpacingItemDecor.builder()
                    .spanCount(1)
                    .verticalSpaceDp(getActivity(), 10)
                    .includeVerticalEdge(true)
                    .build());

            // Nested list visibility and the arrow icon follow the same flag, so an arrow pointing
            // up always means the attachments are shown.
            if (periodListEntity.isExpand()) {
                holder.mAttachRcv.setVisibility(View.VISIBLE);
                holder.mArrowIv.setImageResource(R.drawable.ic_arrow_up);
            } else {
                holder.mAttachRcv.setVisibility(View.GONE);
                holder.mArrowIv.setImageResource(R.drawable.ic_arrow_down);
            }
        }

        /**
         * Asks the server whether a period can be entered. On "success" with a result, classType
         * VIDEO opens LiveSingleRefactorActivity and any other type opens LiveRefactorActivity,
         * passing the course, getCourseStatus and the returned id. Any other message is shown as a
         * toast, and a null result opens nothing.
         */
        private void getPeriodState(int periodId, CourseDetailVo course) {
            mApi.getPeridAccess(new CourseDetailRequest(periodId))
                    .compose(SwitchTransformer.found())
                    .subscribe(resp -> {
                        isLoading = false;
                        if ("success".equals(resp.getMessage())) {
                            if (resp.getResult() != null) {
                                int id = resp.getResult().getId();
                                String classType = resp.getResult().getClassType();
                                Class clazz = "VIDEO".equals(classType) ?
                                        LiveSingleRefactorActivity.class : LiveRefactorActivity.class;
                                Intent liveIntent = new Intent(getContext(), clazz);
                                liveIntent.putExtra("EXTRA_COURSE_DETAIL", course);
                                liveIntent.putExtra("EXTRA_CUSTOM_STATUS", getCourseStatus(mCourseDetail));
                                liveIntent.putExtra("EXTRA_PERIOD_ID", id);
                                startActivity(liveIntent);
                            }
                        } else {
                            DarkToast.showLong(MobileApplication.getInstance(), resp.getMessage());
                        }

                    }, error -> {
                        isLoading = false;
                    });
        }

        /**
         * Returns the state of the first period of the first unit. If the unit list or period list
         * is null or empty, it returns "READY".
         */
        private String getCourseStatus(CourseDetailVo course) {
            if (course.getUnitList() != null
                    && course.getUnitList().size() > 0
                    && course.getUnitList().get(0).getPeriodList() != null
                    && course.getUnitList().get(0).getPeriodList().size() > 0
                    && course.getUnitList().get(0).getPeriodList().size() > 0) {
                return course.getUnitList()
                        .get(0).getPeriodList().get(0).getState();
            }
            return "READY";
        }

        /**
         * Sets the badge text, color and background from the period state. CLASS periods get
         * live-broadcast wording and other types get generic wording, so "LIVE" reads "直播中" for
         * CLASS and "进行中" otherwise. An unknown state leaves the view unchanged, and a null state
         * throws because it is a switch on a String.
         */
        private void parseState(TextView textView, String state, String periodType) {
            switch (state) {
                case "END":
                    if (periodType.equals("CLASS")) {
                        textView.setText("直播结束");
                    } else {
                        textView.setText("已结束");
                    }
                    textView.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    textView.setBackground(getResources()
                            .getDrawable(R.drawable.bg_no_living_state));
                    break;
                case "LIVE":
                    if (periodType.equals("CLASS")) {
                        textView.setText("直播中");
                    } else {
                        textView.setText("进行中");
                    }
                    textView.setTextColor(ColorUtils.getColor(R.color.color_fc8f0e));
                    textView.setBackground(getResources()
                            .getDrawable(R.drawable.bg_living_state));
                    break;
                case "READY":
                    if (periodType.equals("CLASS")) {
                        textView.setText("暂未直播");
                    } else {
                        textView.setText("未开始");
                    }
                    textView.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    textView.setBackground(getResources()
                            .getDrawable(R.drawable.bg_no_living_state));
                    break;
                case "EXPIRED":
                    textView.setText("已失效");
                    textView.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    textView.setBackground(getResources()
                            .getDrawable(R.drawable.bg_no_living_state));
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null period list, which can come from the server data, is treated as zero rows
            // rather than failing.
            return list == null ? 0 : list.size();
        }
    }

    /**
     * One item layout holds two alternative blocks, rlNormal for files and rlHomework for
     * homework. onBindViewHolder shows exactly one of them; ivType appears only on the homework
     * path.
     */
    class AttachViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivType;
        private TextView mAttachName;  //课程资源名称
        private ImageView mAttachType;   //课程资源类型
        RelativeLayout rlNormal;

        RelativeLayout rlHomework;
        private TextView tvHomeWorkName;
        private TextView tvHomeWorkTime;
        private TextView tvHomeWorkState;

        public AttachViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            mAttachName = (TextView) itemView.findViewById(R.id.tv_attach_name);
            mAttachType = (ImageView) itemView.findViewById(R.id.iv_file_type);

            rlNormal = itemView.findViewById(R.id.rl_normal);

            rlHomework = itemView.findViewById(R.id.rl_homework);
            tvHomeWorkName = itemView.findViewById(R.id.tv_homework_name);
            tvHomeWorkTime = itemView.findViewById(R.id.tv_homework_time);
            tvHomeWorkState = itemView.findViewById(R.id.tv_homework_state);

        }
    }

    /**
     * The drawables are loaded once per adapter and reused for every homework badge in that row's
     * nested list.
     */
    class AttachAdapter extends RecyclerView.Adapter<AttachViewHolder> {
        private Context context;
        private List<CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity> list;
        private AttachInfo attachInfo;

        Drawable dwCompleted;
        Drawable dwUnCompleted;
        Drawable dwExpired;


        public AttachAdapter(Context context, AttachInfo attachInfo) {
            this.context = context;
            this.attachInfo = attachInfo;

            dwCompleted = context.getResources().getDrawable(R.drawable.bg_corner_green);
            dwUnCompleted = context.getResources().getDrawable(R.drawable.bg_corner_orange);
            dwExpired = context.getResources().getDrawable(R.drawable.bg_corner_grey);

        }

        /**
         * Called once, right after construction, with the period's attachment list, which may be
         * null (getItemCount then returns 0).
         */
        public void setData(List<CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public AttachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttachViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_attachment_course_list, parent, false));
        }

        @Override
        public void onBindViewHolder(AttachViewHolder holder, final int position) {

            // Attachments fall into three branches: HOMEWORK uses the homework block,
            // PREPARE_LESSION uses a fixed icon, and every other type picks its icon from the
            // content format through parseType.
            if (list.get(position).getAttachType().equals("HOMEWORK")) {
                holder.rlHomework.setVisibility(View.VISIBLE);
                holder.rlNormal.setVisibility(View.GONE);

                holder.tvHomeWorkName.setText(list.get(position).getName());
                holder.ivType.setImageResource(R.mipmap.icon_home_work);

                // learnState END takes priority over workState, so a finished homework shows "已完成"
                // even after its deadline. Any workState other than UNEXPIRED or EXPIRED leaves
                // the badge as inflated, and the deadline is always shown.
                if (list.get(position).getLearnState().equals("END")) {
                    holder.tvHomeWorkState.setText("已完成");
                    holder.tvHomeWorkState.setTextColor(ColorUtils.getColor(R.color.color_green));
                    holder.tvHomeWorkState.setBackground(dwCompleted);
                } else if (list.get(position).workState.equals("UNEXPIRED")) { //未完成
                    holder.tvHomeWorkState.setText("待完成");
                    holder.tvHomeWorkState.setTextColor(ColorUtils.getColor(R.color.color_fc8));
                    holder.tvHomeWorkState.setBackground(dwUnCompleted);
                } else if (list.get(position).workState.equals("EXPIRED")) { //已过期
                    holder.tvHomeWorkState.setText("已过期");
                    holder.tvHomeWorkState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    holder.tvHomeWorkState.setBackground(dwExpired);
                }

                holder.tvHomeWorkTime.setVisibility(View.VISIBLE);
                holder.tvHomeWorkTime.setText("截止时间: " + list.get(position).endTime);
            } else if (list.get(position).getAttachType().equals("PREPARE_LESSION")) {
                holder.rlHomework.setVisibility(View.GONE);
                holder.rlNormal.setVisibility(View.VISIBLE);

                holder.mAttachName.setText(list.get(position).getName());
                holder.mAttachType.setImageResource(R.mipmap.icon_prepare_lesson);
            } else {
                holder.rlHomework.setVisibility(View.GONE);
                holder.rlNormal.setVisibility(View.VISIBLE);

                holder.mAttachName.setText(list.get(position).getName());
                parseType(holder.mAttachType, list.get(position).getContentFormat());
            }
            // The tap works on a fresh clone of this adapter's info, so the attachment fields set
            // here never change what later taps start from.
            holder.itemView.setOnClickListener(view -> {
                final CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity attach =
                        list.get(holder.getAdapterPosition());
                final AttachInfo info = attachInfo.clone();

                // Non-homework taps need payment, and an unpaid tap only shows "请先报名". When paid,
                // DOC and PREPARE_LESSION open the document viewer, video attachments open the
                // video player, and any other type does nothing.
                if (!list.get(position).getAttachType().equals("HOMEWORK")) {
                    if (isPayed) {
                        info.setAttachId(attach.getAttachId());
                        info.setAttachName(attach.getName());
                        info.setContentFormat(attach.getContentFormat());
                        info.setDuration(attach.getDuration());
                        info.setSize(attach.getSize());
                        if (attach.getAttachType().equals("DOC")
                                || "PREPARE_LESSION".equals(attach.getAttachType())) {
                            Jumper.showDoc(ContextUtils.getActivity(view), info, true);
                        } else if (attach.isVideo()) {
                            Jumper.showVideo(ContextUtils.getActivity(view), info, true);
                        }
                    } else {
                        DarkToast.showLong(getContext(), "请先报名");
                    }
                } else { //作业
                    // Homework also needs payment. The period, unit and course ids are each turned
                    // into text and parsed as Long. The final argument tells the homework screen
                    // whether this homework's learnState is END.
                    if (isPayed) {
                        NewHomeWorkHtmlActivity.startActivityFromLive(
                                getActivity(),
                                attach.homeworkId,
                                Long.valueOf(Long.parseLong("" + info.getPeriodId())),
                                Long.valueOf(Long.parseLong("" + info.getUnitId())),
                                Long.valueOf(Long.parseLong("" + info.getCourseId())), attach.getLearnState().equals("END"));
                    } else {
                        DarkToast.showLong(getContext(), "请先报名");
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            // A null attachment list counts as zero items, so periods without attachments show an
            // empty nested list.
            return list == null ? 0 : list.size();
        }

        /**
         * The format is upper-cased first, so "mp4" and "MP4" pick the same icon. Unknown formats
         * clear the icon. contentFormat must be non-null.
         */
        private void parseType(ImageView typeImg, String contentFormat) {
            switch (contentFormat.toUpperCase()) {
                case "XLS":
                case "XLSX":
                    typeImg.setImageResource(R.drawable.ic_xls_file);
                    break;
                case "DOC":
                case "DOCX":
                    typeImg.setImageResource(R.drawable.ic_word_file);
                    break;
                case "PPT":
                case "PPTX":
                    typeImg.setImageResource(R.drawable.ic_ppt_file);
                    break;
                case "FLV":
                case "MP4":
                case "AVI":
                case "MOV":
                case "RMVB":
                case "WMV":
                    typeImg.setImageResource(R.drawable.ic_video_file);
                    break;
                case "PDF":
                    typeImg.setImageResource(R.drawable.ic_pdf_file);
                    break;
                case "PNG":
                case "JPEG":
                case "BMP":
                case "GIF":
                case "JPG":
                    typeImg.setImageResource(R.drawable.ic_img_file);
                    break;
                case "HTML":
                    typeImg.setImageResource(R.drawable.ic_file_test);
                    break;
                default:
                    typeImg.setImageDrawable(null);
                    break;
            }
        }

    }
}
