/*
 * Shows one of the user's live courses as a list row with title, teacher, lesson count, learning
 * progress, date range and a status label. setData must supply the course before binding. Each
 * bind makes the cell the click handler of the parent-inspector button and of the whole row, and
 * onClick sends those taps to the listener given to the constructor. The status label and colours
 * come from publishState first and, for published or pending courses, from the course state and
 * the current period state.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemMyLiveCourseCell extends RVBaseCell implements View.OnClickListener {

    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void gotoParentInspector(String courseId, String courseName);

        void gotoDetail(String courseId);
    }

    /**
     * Course being shown; onClick reads it too, so it must be set before any bind or tap.
     */
    LiveCourseBeanRes.ResultBean.DataBean data;
    TextView tvTitle;
    TextView tvTeacher;
    TextView tvAllCourseNumber;
    TextView tvCourseTime;
    TextView tvParentInspector;
    TextView tvStatus;
    TextView tvProgress;
    RelativeLayout rlItemView;

    public ItemMyLiveCourseCell(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(LiveCourseBeanRes.ResultBean.DataBean data) {
        this.data = data;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course_live, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvTitle = (TextView) holder.retrieveView(R.id.tv_title);
        tvTeacher = (TextView) holder.retrieveView(R.id.tv_teacher);
        tvAllCourseNumber = (TextView) holder.retrieveView(R.id.tv_all_coursenumber);
        tvCourseTime = (TextView) holder.retrieveView(R.id.tv_course_time);
        tvParentInspector = (TextView) holder.retrieveView(R.id.tv_parent_inspector);
        tvParentInspector.setOnClickListener(this);

        tvStatus = (TextView) holder.retrieveView(R.id.tv_status);
        tvProgress = (TextView) holder.retrieveView(R.id.tv_progress);
        rlItemView = (RelativeLayout) holder.retrieveView(R.id.rl_item_view);
        rlItemView.setOnClickListener(this);

        tvTitle.setText(data.courseName);
        tvTeacher.setText(data.teacherName);
        // The total lesson count fills the placeholder of the str_total_course string resource.
        tvAllCourseNumber.setText(StringUtils.getString(R.string.str_total_course, data.totalPeriod));
        // learnProgress is a boxed number. Null reads as zero, exactly 100 reads as finished, and
        // any other value is shown with a percent sign, for example 45 gives 已学45%. The null check
        // comes first so that the comparison with 100 never unboxes null.
        if(data.learnProgress != null && data.learnProgress == 100){
            tvProgress.setText("已学完");
        }else{
            if(data.learnProgress  == null){
                tvProgress.setText("已学0%");
            }else{
                tvProgress.setText("已学"+data.learnProgress+"%");
            }
        }

        // Both times must have at least ten characters. The first ten, a date shaped like
        // YYYY-MM-DD, are kept with dashes turned into dots, so start and end join as
        // YYYY.MM.DD-YYYY.MM.DD.
        tvCourseTime.setText(data.startTime.substring(0, 10).replaceAll("-", ".").substring(0, 10) + "-" + data.endTime.substring(0, 10).replaceAll("-", "."));

        // Reset first because only the closed branch disables the row, and the same view may have
        // been disabled by an earlier bind.
        rlItemView.setEnabled(true);
        // Closed courses are greyed out and the row is disabled, so rlItemView delivers no taps;
        // the inspector button still keeps its listener.
        if (data.publishState.equals("CLOSED")) {
            //已关闭
            tvStatus.setText("已关闭");
            tvTitle.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            tvParentInspector.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            rlItemView.setEnabled(false);
        } else {
            tvTitle.setTextColor(ColorUtils.getColor(R.color.color_black_33));
            tvParentInspector.setTextColor(ColorUtils.getColor(R.color.color_36));

            // For a pending course the label is set only when state is ONGOING, END or READY;
            // otherwise no text is set and the view keeps what it already shows.
            if (data.publishState.equals("PENDING")) {//调整中
                if (data.state.equals("ONGOING") || data.state.equals("END") || data.state.equals("READY")) {
                    tvStatus.setText("调整中");
                }
            } else if (data.publishState.equals("ARCHIVED")) {
                tvStatus.setText("已下架");
            } else if (data.publishState.equals("PUBLISHED")) {
                // For a published ongoing course the period state decides the label. LIVE and
                // READY give distinct labels, and END gives the same finished label used when the
                // whole course has ended. Any other period state leaves the label untouched.
                if(data.state.equals("ONGOING")){
                    if(data.periodState.equals("LIVE")){
                        tvStatus.setText("直播中");
                    }else if(data.periodState.equals("READY")){
                        tvStatus.setText("进行中");
                    }
                    if(data.periodState.equals("END")){
                        tvStatus.setText("已结束");
                    }
                }else if (data.state.equals("END")) {
                    tvStatus.setText("已结束");
                } else if (data.state.equals("READY")) {
                    tvStatus.setText("未开始");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Row taps open the detail by course id, and inspector taps pass both id and name; other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.tv_parent_inspector:
                itemClickListener.gotoParentInspector(data.courseId, data.courseName);
                break;
            case R.id.rl_item_view:
                itemClickListener.gotoDetail(data.courseId);
                break;
        }
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
