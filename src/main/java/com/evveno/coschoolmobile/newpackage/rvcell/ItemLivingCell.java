/*
 * Renders one live or upcoming course period as a list row and forwards taps to a listener
 * supplied at construction. setData must be called with the period before the row is bound, and
 * setIsTest chooses between a title with and without the category prefix. Each bind makes the cell
 * the click handler of the four tappable views, fills the texts and picks which buttons show from
 * the period type. onClick then routes each tap to the matching listener method using the same
 * stored data.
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

public class ItemLivingCell extends RVBaseCell implements View.OnClickListener {

    GetLiveAndReadyCourseListRes.ResultBean.LiveCoursePeriodVOListBean data;
    ItemLivingCellClickListener itemLivingCellClickListener;
    /**
     * When true, the bound title drops the bracketed category path.
     */
    boolean isTest;

    String state;

    public void setState(String state) {
        this.state = state;
    }

    public ItemLivingCell(ItemLivingCellClickListener itemLivingCellClickListener) {
        this.itemLivingCellClickListener = itemLivingCellClickListener;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    /**
     * Callbacks for the four tappable areas; each receives values read from the stored period at
     * tap time.
     */
    public interface ItemLivingCellClickListener {
        void gotoParentInspector(String id, String courseName);

        void goIntoClass(String id);

        void goInExam(GetLiveAndReadyCourseListRes.ResultBean.LiveCoursePeriodVOListBean data);

        void gotoDetail(String courseId);
    }

    TextView tvTitle;
    TextView tvCurrentCourse;
    TextView tvTime;
    TextView tvTeacher;
    TextView tvParentInspector;
    TextView tvGoinClass;
    TextView tvGoinExam;
    RelativeLayout rlDetail;
    /**
     * Title built during the last bind; it is recomputed on every bind.
     */
    String title;

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living, parent, false));
    }

    public void setData(GetLiveAndReadyCourseListRes.ResultBean.LiveCoursePeriodVOListBean data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvTitle = (TextView) holder.retrieveView(R.id.tv_title);
        tvCurrentCourse = (TextView) holder.retrieveView(R.id.tv_current_course);
        tvTime = (TextView) holder.retrieveView(R.id.tv_start_time);
        tvTeacher = (TextView) holder.retrieveView(R.id.tv_teacher);
        tvParentInspector = (TextView) holder.retrieveView(R.id.tv_parent_inspector);
        tvGoinClass = (TextView) holder.retrieveView(R.id.tv_goin_class);
        tvGoinExam = (TextView) holder.retrieveView(R.id.tv_goin_exam);
        rlDetail = (RelativeLayout) holder.retrieveView(R.id.rl_detail);

        // The cell itself handles all four clicks, and each bind replaces the previous handler, so
        // a view calls back into the cell it was last bound to.
        tvParentInspector.setOnClickListener(this);
        tvGoinClass.setOnClickListener(this);
        tvGoinExam.setOnClickListener(this);
        rlDetail.setOnClickListener(this);
        // With period P, course C and category path K, test mode gives P(C) and normal mode gives
        // 【K】P(C).
        if(isTest){
            title = data.periodName + "(" + data.courseName + ")";
        }else{
            title = "【" + data.categoryPathName + "】" + data.periodName + "(" + data.courseName + ")";
        }

        tvTitle.setText(title);
        // The current period number is wrapped in the fixed lesson label, for example 3 gives
        // 第3课时.
        tvCurrentCourse.setText("第" + data.currentPeriod + "课时");
        tvTime.setText(data.startTime);
        tvTeacher.setText("主讲:" + data.teacherName);

        // Only the exact value CLASS shows the parent-inspector and enter-class buttons and the
        // teacher line; every other type shows just the exam button. equals is called on
        // periodType, so it must not be null.
        if(data.periodType.equals("CLASS")){
            tvParentInspector.setVisibility(View.VISIBLE);
            tvGoinClass.setVisibility(View.VISIBLE);
            tvGoinExam.setVisibility(View.GONE);

            tvTeacher.setVisibility(View.VISIBLE);
        }else{
            tvParentInspector.setVisibility(View.GONE);
            tvGoinClass.setVisibility(View.GONE);
            tvGoinExam.setVisibility(View.VISIBLE);
            tvTeacher.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and taps on any other view are ignored. The class and detail
        // callbacks receive the course id rather than a period id, while the exam callback gets
        // the whole period.
        switch (v.getId()) {
            case R.id.tv_parent_inspector:
                itemLivingCellClickListener.gotoParentInspector(data.courseId, data.courseName);
                break;
            case R.id.tv_goin_class:
                itemLivingCellClickListener.goIntoClass(data.courseId);
                break;
            case R.id.tv_goin_exam:
                itemLivingCellClickListener.goInExam(data);
                break;
            case R.id.rl_detail:
                itemLivingCellClickListener.gotoDetail(data.courseId);
                break;
        }
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
