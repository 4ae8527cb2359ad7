/*
 * Shows one upcoming exam period in item_ready_exam and reports item type 6. The category appears
 * on one line, and the period and course names on a second line, followed by the start time. Row
 * and prepare-button clicks are routed through onClick to a listener given at construction.
 * Binding and clicks both read the period stored by setData, so it must be set first.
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

public class ItemReadyExamCell extends RVBaseCell implements View.OnClickListener {

    TextView tvTitle, tvTitle2,tvTime, tvPrepare;
    RelativeLayout rlDetail;
    GetLiveAndReadyCourseListRes.ResultBean.ReadyCoursePeriodVOListBean data;
    /**
     * Target of the detail and prepare actions; onClick calls it directly, so it must be non-null.
     */
    ItemReadyExamCellClickListener itemReadyExamCellClickListener;

    public ItemReadyExamCell(ItemReadyExamCellClickListener itemReadyExamCellClickListener) {
        this.itemReadyExamCellClickListener = itemReadyExamCellClickListener;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ready_exam, parent, false));
    }

    public void setData(GetLiveAndReadyCourseListRes.ResultBean.ReadyCoursePeriodVOListBean data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvTitle = holder.retrieveView(R.id.tv_title);
        tvTitle2 = holder.retrieveView(R.id.tv_title2);
        tvTime = holder.retrieveView(R.id.tv_start_time);
        tvPrepare = holder.retrieveView(R.id.tv_prepare);
        rlDetail = holder.retrieveView(R.id.rl_detail);

        // The cell is the click listener for both views; onClick separates them by view id.
        rlDetail.setOnClickListener(this);
        tvPrepare.setOnClickListener(this);
        tvTitle.setText("【" + data.categoryPathName + "】");
        tvTitle2.setText(data.periodName + "(" + data.courseName + ")");
        tvTime.setText(data.startTime);

        // Unlike the course cell, this checks only that an attachment model is present, not its
        // id. The prepare button is therefore visible for any non-null attachment.
        if (data.coursePeriodAttachmentModel != null){
            tvPrepare.setVisibility(View.VISIBLE);
        }else {
            tvPrepare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_detail:
                // Forwards the course id string unchanged.
                itemReadyExamCellClickListener.gotoDetail(data.courseId);
                break;
            case R.id.tv_prepare:
                // The attachment id passed here is data.attachId, while the name comes from the
                // attachment model. The button is only visible when that model is non-null, and
                // courseId must parse as an int.
                itemReadyExamCellClickListener.gotoPrepare(Integer.parseInt(data.courseId), data.periodId, data.attachId,data.unitId, data.periodName,data.coursePeriodAttachmentModel.name);
                break;
        }
    }

    public interface ItemReadyExamCellClickListener {
        void gotoDetail(String courseId);

        void gotoPrepare(int courseId, int periodId, int attachmentId, int unitId, String periodName,String name);
    }

}
