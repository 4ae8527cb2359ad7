/*
 * Shows one upcoming course period in item_ready_course and reports item type 5. It fills a title,
 * the current lesson number, the start time and the teacher. The whole row and a prepare button
 * forward clicks to a listener supplied at construction. setData must run before binding, since
 * onBindViewHolder and onClick both read the stored period. The prepare button appears only when
 * the period has an attachment with a positive id.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetLiveAndReadyCourseListRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemReadyCourseCell extends RVBaseCell implements View.OnClickListener {

    TextView tvTitle, tvCurrentCourse, tvTime, tvTeacher, tvPrepareClass;
    RelativeLayout rlDetail;
    GetLiveAndReadyCourseListRes.ResultBean.ReadyCoursePeriodVOListBean data;
    /**
     * Receives the detail and prepare actions; it is called from onClick without a null check, so
     * it has to be non-null.
     */
    ItemReadyCourseCellClickListener itemReadyCourseCellClickListener;

    public ItemReadyCourseCell(ItemReadyCourseCellClickListener itemReadyCourseCellClickListener) {
        this.itemReadyCourseCellClickListener = itemReadyCourseCellClickListener;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ready_course, parent, false));
    }

    /**
     * Stores the period read at bind and click time; calling it after binding affects only later
     * binds and clicks.
     */
    public void setData(GetLiveAndReadyCourseListRes.ResultBean.ReadyCoursePeriodVOListBean data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvPrepareClass = holder.retrieveView(R.id.tv_prepare_class);
        tvTitle = holder.retrieveView(R.id.tv_title);
        tvCurrentCourse = holder.retrieveView(R.id.tv_current_course);
        tvTime = holder.retrieveView(R.id.tv_start_time);
        tvTeacher = holder.retrieveView(R.id.tv_teacher);
        rlDetail = holder.retrieveView(R.id.rl_detail);

        // The cell itself handles clicks on both views, and onClick tells them apart by view id.
        rlDetail.setOnClickListener(this);
        tvPrepareClass.setOnClickListener(this);
        // Builds a title such as 【category】period(course) from the category path, period name and
        // course name.
        tvTitle.setText("【" + data.categoryPathName + "】" + data.periodName + "(" + data.courseName + ")");
        tvCurrentCourse.setText("第" + data.currentPeriod + "课时");
        tvTime.setText(data.startTime);
        tvTeacher.setText("主讲:" + data.teacherName);
        // The button is hidden when there is no attachment or its id is 0 or less. The prepare
        // branch in onClick, which reads the attachment's id and name, can then only be reached
        // while an attachment exists.
        if (data.coursePeriodAttachmentModel == null || data.coursePeriodAttachmentModel.id <= 0) {
            tvPrepareClass.setVisibility(View.GONE);
        } else {
            tvPrepareClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_detail:
                // The course id is passed on as its original string.
                itemReadyCourseCellClickListener.gotoDetail(data.courseId);
                break;
            case R.id.tv_prepare_class:
                // courseId has to parse as a decimal int here; otherwise Integer.parseInt throws
                // NumberFormatException.
                itemReadyCourseCellClickListener.gotoPrepare(Integer.parseInt(data.courseId), data.periodId, data.coursePeriodAttachmentModel.id,data.unitId, data.periodName,data.coursePeriodAttachmentModel.name);
                break;
        }
    }

    public interface ItemReadyCourseCellClickListener{
        void gotoDetail(String courseId);
        void gotoPrepare(int courseId, int periodId, int attachmentId,int unitId, String periodName, String name);
    }

}
