/*
 * Shows a course's units as a three-level nested list: units (some of them exams), the periods
 * inside each unit, and the study materials attached to each period. The course detail comes from
 * the fragment arguments, and onViewLoadComplete builds the outer adapter. Binding each unit
 * creates a period adapter, and binding each period creates an attachment adapter, each handed a
 * cloned AttachInfo that gains course, unit and period fields on the way down. All three adapters
 * read the shared isPayed flag to gate clicks and arrows. The flag flips to true through the host
 * activity's buy callback or an EnrollSuccessEvent, which then refreshes the outer list.
 */
package com.evveno.coschoolmobile.ui.course.courseplan;

import android.content.Context;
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
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.util.ContextUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentCoursePlanBinding;
import com.evveno.coschoolmobile.newpackage.activity.NewTestHtmlActivity;
import com.evveno.coschoolmobile.newpackage.bean.EnrollSuccessEvent;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.TestHtmlActivity;
import com.evveno.coschoolmobile.util.Jumper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程回顾页的课程计划页
 */
public class CourseRecordPlanFragment extends BaseFragment{
    private static final String TAG = "CourseRecordPlanFragment";

    private FragmentCoursePlanBinding mBinding;
    /**
     * Set in onViewLoadComplete, so it is null before the view is loaded.
     */
    private RecyclerView mCourseRcv;
    private CourseDetailVo mCourseDetail;
    /**
     * Stays null when there is no course detail or the course has no units, which is why every
     * refresh below null-checks it.
     */
    private CourseFirstItemAdapter mCourseListAdapter;
    /**
     * Read by all three adapters at bind time and at click time, so changing it and rebinding
     * changes what is shown and what is allowed.
     */
    private boolean isPayed;
    /**
     * Stays 0 unless the course detail carries a teacher; passed to the test screen opened from an
     * attachment.
     */
    private int mTeacherId;
    public CourseRecordPlanFragment() {

    }

    public static CourseRecordPlanFragment newInstance() {
        Bundle args = new Bundle();
        CourseRecordPlanFragment fragment = new CourseRecordPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus drops this fragment when it is
        // destroyed.
        EventBus.getDefault().register(this);
        if(getArguments() != null){
            // The course detail is read under the ARG_COURSE_DETAIL key, and the initial paid
            // state is seeded from it.
            mCourseDetail = getArguments().getParcelable("ARG_COURSE_DETAIL");
            isPayed = mCourseDetail.isPayed();
        }

        ((CourseDetailActivity)getActivity()).setOnBuyCourseListener(() -> {
            isPayed = true;
            if (mCourseListAdapter != null){
                mCourseListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Delivered on the main thread, so notifyDataSetChanged runs on the UI thread. Only the outer
     * adapter is notified, because each unit bind builds fresh period and attachment adapters that
     * read isPayed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnrollSuccessEvent event){
        isPayed = true;
        if (mCourseListAdapter != null){
            mCourseListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onViewLoadComplete() {
        mBinding = (FragmentCoursePlanBinding) mBaseBinding;
        mCourseRcv = mBinding.rcvCourseList;

        if (mCourseDetail != null){
            // A course with an empty unit list gets no adapter, so the list stays blank.
            if(mCourseDetail.getUnitList().size() > 0){
                // Base AttachInfo holding only course-level fields; each nesting level clones it
                // and adds its own.
                AttachInfo info = new AttachInfo();
                info.setCourseId(mCourseDetail.getCourseId());
                info.setCourseName(mCourseDetail.getCourseName());
                info.setCourseAlbum(mCourseDetail.getAttachUrl());
                mCourseListAdapter = new CourseFirstItemAdapter(getContext(),mCourseDetail.getUnitList(),info);
            }
            if (mCourseDetail.getTeacherInVO() != null){
                mTeacherId = mCourseDetail.getTeacherInVO().getTeacherId();
            }
        }
        // A null adapter here is allowed; the RecyclerView then simply shows no rows.
        mCourseRcv.setAdapter(mCourseListAdapter);
        mCourseRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // None of these adapters overrides getItemViewType, so every row is view type 0; this
        // raises that type's pool limit to 100 holders.
        mCourseRcv.getRecycledViewPool().setMaxRecycledViews(0, 100);
        // Turns off nested scrolling so this list does not drive a scrolling parent through the
        // nested-scroll mechanism.
        mCourseRcv.setNestedScrollingEnabled(false);
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_course_plan;
    }

    class CourseFirstViewHolder extends RecyclerView.ViewHolder{

        private TextView tvAccuracy,tvTestTime,tvInTest;

        private RelativeLayout rlTest;

        private ImageView ivTest;
        private TextView tvFirstItemNo,mFirstItem;
        private RecyclerView mFirstRcv;
        private View divider;
        public CourseFirstViewHolder(View itemView) {
            super(itemView);

            tvAccuracy = (TextView) itemView.findViewById(R.id.tv_accuracy);
            tvTestTime = (TextView) itemView.findViewById(R.id.tv_test_time);
            tvInTest = (TextView) itemView.findViewById(R.id.tv_in_test);

            rlTest = (RelativeLayout) itemView.findViewById(R.id.rl_test);
            ivTest = (ImageView) itemView.findViewById(R.id.iv_test);
            tvFirstItemNo = (TextView) itemView.findViewById(R.id.tv_first_title_no);
            mFirstItem = (TextView) itemView.findViewById(R.id.tv_first_title);
            mFirstRcv = (RecyclerView) itemView.findViewById(R.id.rcv_second_list);
            divider = itemView.findViewById(R.id.divider_dot);
            // The dotted divider is drawn without hardware acceleration.
            divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private class CourseFirstItemAdapter extends RecyclerView.Adapter<CourseFirstViewHolder>{

        private Context context;
        private List<CourseDetailVo.UnitListEntity> list;
        private AttachInfo attachInfo;

        public CourseFirstItemAdapter(Context context, List<CourseDetailVo.UnitListEntity> entities,AttachInfo info){
            this.context = context;
            this.list = entities;
            this.attachInfo = info;
        }
        @Override
        public CourseFirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseFirstViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_course_plan,parent,false));
        }

        @Override
        public void onBindViewHolder(CourseFirstViewHolder holder, final int position) {
            // Unit holders are never returned to the pool, so each unit row keeps its own nested
            // period list and adapter.
            holder.setIsRecyclable(false);

           // Exam units show the test icon and result panel, and clicking one opens the exam only
           // after the course is paid.
           if(list.get(position).unitType.equals("EXAMINATION")){//为测验显示
               holder.ivTest.setVisibility(View.VISIBLE);
               holder.rlTest.setVisibility(View.VISIBLE);
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (!isPayed){
                           ToastUtils.showShort("请先报名");
                           return;
                       }
                       // Unit and course ids are turned into longs by way of their string form;
                       // for example, unit id 42 becomes "42" and then 42L. The last argument is
                       // true only when the exam's learn state is END.
                       NewTestHtmlActivity.startActivityFromReply(getActivity(), list.get(position).examinationId, Long.parseLong(list.get(position).getUnitId() + ""),Long.parseLong(mCourseDetail.getCourseId()+""),list.get(position).getLearnState().equals("END"));
                   }
               });
               if(list.get(position).getLearnState().equals("END")){//测验已结束
                   holder.tvAccuracy.setVisibility(View.VISIBLE);
                   // A null accuracy shows "正确率:  --"; an accuracy of 85 shows "正确率: 85%".
                   holder.tvAccuracy.setText("正确率: " + (list.get(position).accuracy == null? " --":list.get(position).accuracy + "%"));
                   holder.tvInTest.setText("已完成");
                   holder.tvAccuracy.setTextColor(ColorUtils.getColor(R.color.color_fc8f0e));
               }else {//测验未结束
                   holder.tvAccuracy.setVisibility(View.VISIBLE);
                   holder.tvInTest.setText("未完成");
                   // A duration of 30 shows "测验时长: 30分钟"; a null duration shows "--".
                   holder.tvAccuracy.setText("测验时长: " + (list.get(position).duration == null? "--":(list.get(position).duration + "分钟")));
                   holder.tvAccuracy.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
               }
           }else {
               holder.tvAccuracy.setVisibility(View.GONE);
               holder.ivTest.setVisibility(View.GONE);
               holder.rlTest.setVisibility(View.GONE);
           }
            // Numbering is one-based: position 0 shows "1.".
            holder.tvFirstItemNo.setText((position+1) + ".");
            holder.mFirstItem.setText(list.get(position).getUnitName());
            holder.mFirstRcv.setLayoutManager(new LinearLayoutManager(context));
            // Cloning keeps each unit's fields off the shared base info. unitSort stores the
            // zero-based position even though the label shows position+1.
            AttachInfo infoClone = attachInfo.clone();
            infoClone.setUnitId(list.get(position).getUnitId());
            infoClone.setUnitName(list.get(position).getUnitName());
            infoClone.setUnitSort(position);
            // The unit label, such as "3.", becomes the prefix of every period title in this unit,
            // for example "3.1".
            CourseListAdapter courseListAdapter = new CourseListAdapter(context,list.get(position).getPeriodList(), (position+1)+".",infoClone);
            holder.mFirstRcv.setAdapter(courseListAdapter);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    static class CourseListViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout mLayout;
        private ImageView mArrowIv;
        private TextView mUnitNameTv,mUnitTimeTv,mUnitStateTv;
        private RecyclerView mAttachRcv;

        public CourseListViewHolder(View itemView) {
            super(itemView);


            mLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mArrowIv = (ImageView) itemView.findViewById(R.id.iv_up_down_arrow);
            mUnitNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
            mUnitTimeTv = (TextView) itemView.findViewById(R.id.tv_course_time);
            mUnitStateTv = (TextView) itemView.findViewById(R.id.tv_course_state);
            mAttachRcv = (RecyclerView) itemView.findViewById(R.id.rcv_course_attach);
        }
    }

    private class CourseListAdapter extends RecyclerView.Adapter<CourseListViewHolder>{

        private Context context;
        private List<CourseDetailVo.UnitListEntity.PeriodListEntity> list;

        /**
         * Prefix from the parent unit, for example "2.", joined directly to the period's one-based
         * index.
         */
        private String parentNum;
        private AttachInfo attachInfo;

        public CourseListAdapter(Context context, List<CourseDetailVo.UnitListEntity.PeriodListEntity> list, String parentNum, AttachInfo attachInfo){
            this.context = context;
            this.attachInfo = attachInfo;
            this.list = list;
            this.parentNum = parentNum;
            this.attachInfo = attachInfo;
        }

        public void setData(List<CourseDetailVo.UnitListEntity.PeriodListEntity> list){
            this.list = list;
            notifyDataSetChanged();
        }
        @Override
        public CourseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_course_plan,parent,false));
        }

        @Override
        public void onBindViewHolder(CourseListViewHolder holder, final int position) {
            holder.setIsRecyclable(false);

            // With parentNum "2." and position 0, the title is "2.1 " followed by the period name.
            holder.mUnitNameTv.setText(parentNum + (position+1) + " " + list.get(position).getPeriodName());//设置课次标题
            holder.mUnitTimeTv.setVisibility(View.GONE);
            holder.mUnitStateTv.setVisibility(View.GONE);
            // Unpaid users see no arrow. For a paid user, the arrow is hidden again further down
            // when the period has no attachments.
            if (!isPayed) {
                holder.mArrowIv.setVisibility(View.GONE);
            }else {
                holder.mArrowIv.setVisibility(View.VISIBLE);
            }

            // The expanded flag is stored on the period entity itself, so it survives the rebind
            // that notifyDataSetChanged triggers. The toggle only works when the course is paid
            // and the period has attachments. The listener uses the bind-time position.
            holder.mLayout.setOnClickListener(v -> {
                if (isPayed) {//展开课程回顾页的课次列表
                    if (list.get(position).getAttachList() != null && list.get(position).getAttachList().size() > 0) {
                        list.get(position).setExpand(!list.get(position).isExpand());
                        notifyDataSetChanged();
                    }
                }
            });

            // Period fields go on a fresh clone per row. The end time carried here becomes the
            // homework deadline shown by the attachment adapter.
            AttachInfo infoClone = attachInfo.clone();
            infoClone.setPeriodId(list.get(position).getPeriodId());
            infoClone.setPeriodName(list.get(position).getPeriodName());
            infoClone.setEndTime(list.get(position).getEndTime());
            infoClone.setPeriodSort(position);
            AttachAdapter attachAdapter = new AttachAdapter(context, infoClone);

            attachAdapter.setData(list.get(position).getAttachList());
            holder.mAttachRcv.setAdapter(attachAdapter);
            holder.mAttachRcv.setLayoutManager(new LinearLayoutManager(context));
            // Single-column spacing of 10dp between attachment rows, including the top and bottom
            // edges.
            holder.mAttachRcv.addItemDecoration(GridSpacingItemDecor.builder()
                    .spanCount(1).verticalSpaceDp(getActivity(), 10)
                    .includeVerticalEdge(true).build());

            // Attachments are visible only when the period is expanded, and the arrow points up
            // when expanded and down when collapsed.
            if (list.get(position).getAttachList() != null && list.get(position).getAttachList().size() > 0) {  //显示上下展开箭头
                if (list.get(position).isExpand()) {
                    holder.mAttachRcv.setVisibility(View.VISIBLE);
                    holder.mArrowIv.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    holder.mAttachRcv.setVisibility(View.GONE);
                    holder.mArrowIv.setImageResource(R.drawable.ic_arrow_down);
                }
            }else {//没有任何课程或学习材料则只显示 title
                holder.mArrowIv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    class AttachViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rlNormal;

        private RelativeLayout rlHomeWork;
        private TextView tvHomeWorkName,tvHomeWorkTime,mAttachName;
        private ImageView mAttachType;
        public AttachViewHolder(View itemView) {
            super(itemView);
            rlNormal = (RelativeLayout) itemView.findViewById(R.id.rl_normal);
            rlHomeWork = (RelativeLayout) itemView.findViewById(R.id.rl_homework);
            tvHomeWorkName = (TextView) itemView.findViewById(R.id.tv_homework_name);
            tvHomeWorkTime = (TextView) itemView.findViewById(R.id.tv_homework_time);
            mAttachName = (TextView) itemView.findViewById(R.id.tv_attach_name);
            mAttachType = (ImageView) itemView.findViewById(R.id.iv_file_type);
        }
    }

    /**
     * 课次学习材料的适配器
     */
    class AttachAdapter extends RecyclerView.Adapter<AttachViewHolder>{

        private Context context;
        /**
         * Null until setData is called, in which case getItemCount reports 0 rows.
         */
        private List<CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity> list;
        private AttachInfo attachInfo;

        public AttachAdapter(Context context, AttachInfo attachInfo){
            this.context = context;
            this.attachInfo = attachInfo;
        }

        public void setData(List<CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity> list){
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public AttachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttachViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attachment_course_list,parent,false));
        }

        @Override
        public void onBindViewHolder(AttachViewHolder holder, int position) {

            holder.mAttachName.setText(list.get(position).getName());
            // The icon is picked from the attachment's content format; see parseType.
            parseType(holder.mAttachType,list.get(position).getContentFormat());

            // Homework rows swap the plain layout for the homework panel. The deadline shown comes
            // from the period's end time, not from the attachment.
            if(list.get(position).getAttachType().equals("HOMEWORK")){
                holder.rlHomeWork.setVisibility(View.VISIBLE);
                holder.tvHomeWorkName.setText(list.get(position).getName());
                // Finished homework (learn state END) hides the deadline line.
                if(list.get(position).getLearnState().equals("END")){//作业结束，隐藏时间
                    holder.tvHomeWorkTime.setVisibility(View.GONE);
                }else {//作业未结束，显示时间
                    holder.tvHomeWorkTime.setVisibility(View.VISIBLE);
                    holder.tvHomeWorkTime.setText("截止时间: " + attachInfo.getEndTime());
                }

                holder.rlNormal.setVisibility(View.GONE);
            }else{//用默认布局
                holder.mAttachName.setText(list.get(position).getName());
                holder.rlHomeWork.setVisibility(View.GONE);
                holder.rlNormal.setVisibility(View.VISIBLE);
            }

            // The row is looked up by getAdapterPosition at click time rather than by the bound
            // position. Unpaid users get a toast instead of opening anything.
            holder.itemView.setOnClickListener((v) -> {
                if (isPayed) {
                    CourseDetailVo.UnitListEntity.PeriodListEntity.AttachListEntity entity
                            = list.get(holder.getAdapterPosition());
                    // Cloned per click so attachment fields never change the period-level info
                    // shared by the other rows.
                    AttachInfo clone = attachInfo.clone();
                    clone.setAttachName(entity.getName());
                    clone.setAttachId(entity.getAttachId());
                    clone.setContentFormat(entity.getContentFormat());
                    clone.setDuration(entity.getDuration());
                    clone.setSize(entity.getSize());
                    // Checked in the order document, test, video; an attachment matching none of
                    // them does nothing when clicked.
                    if (entity.isDoc()) {
                        Jumper.showDoc(ContextUtils.getActivity(v), clone, false);
                    } else if (entity.isTest()) {
                        // Opens the test in "REPLAY" mode with the course's teacher id, which is 0
                        // when the course has no teacher.
                        TestHtmlActivity.startActivityFromRecord(getActivity(), "REPLAY", entity.getTestId(), clone.getCourseId(), clone.getPeriodId(),mTeacherId,clone.getUnitId(),entity.getName(),entity.getAttachId(),true);
                    } else if (entity.isVideo()) {
                        Jumper.showVideo(ContextUtils.getActivity(v),clone);
                    }
                } else {
                    DarkToast.showLong(getActivity(), "请先报名");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Matching ignores case, so "mp4" becomes "MP4" and gets the video icon. HTML and TEST
         * share the exercise icon. A format not listed leaves the image the view already had.
         */
        private void parseType(ImageView view, String type) {
            switch (type.toUpperCase()) {
                case "DOC":
                case "DOCX":
                    view.setImageResource(R.drawable.ic_word_file);
                    break;
                case "PPT":
                case "PPTX":
                    view.setImageResource(R.drawable.ic_ppt_file);
                    break;
                case "XLS":
                case "XLSX":
                    view.setImageResource(R.drawable.ic_xls_file);
                    break;
                case "FLV":
                case "AVI":
                case "MOV":
                case "MP4":
                case "RMVB":
                case "WMV":
                    view.setImageResource(R.drawable.ic_video_file);
                    break;
                case "PDF":
                    view.setImageResource(R.drawable.ic_pdf_file);
                    break;
                case "PNG":
                case "JPEG":
                case "BMP":
                case "GIF":
                case "JPG":
                    view.setImageResource(R.drawable.ic_img_file);
                    break;
                case "HTML":
                    view.setImageResource(R.mipmap.icon_exercise);
                    break;
                case "TEST":
                    view.setImageResource(R.mipmap.icon_exercise);
                    break;
            }
        }
    }

}
