/*
 * Renders the heading row for one period in a course report, switching between an exam layout and
 * a regular class layout on periodType. The constructor loads two circle backgrounds from the
 * Context once. onCreateViewHolder saves the exercise-state view's original text colors as a tag,
 * and onBindViewHolder reads the bean given to setData. Exam periods show the alias and name
 * separately, a time range and an expired or completion badge. Other periods show the combined
 * name, classTime and an attendance label.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 常规课程的标题内容
 */
public class ItemReportDetailNormalPeriodTitleCell extends RVBaseCell {

    TextView tvTestPeriodNameA;
    TextView tvTestPeriodName;
    RelativeLayout rlTestPeriodTestName;
    TextView tvPeriodName;
    TextView tvTime;
    TextView tvState;
    TextView tvExerciseState;

    GetCourseReportRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;
    String courseName;
    /**
     * Loaded once in the constructor and reused by every bind, so a bind only swaps the background
     * instead of fetching the resource again.
     */
    Drawable drawableExpired, drawableUnExpired;
    Context context;
    public ItemReportDetailNormalPeriodTitleCell(Context context){
        this.context = context;
        drawableExpired = context.getResources().getDrawable(R.drawable.bg_empty_circle_grey);
        drawableUnExpired = context.getResources().getDrawable(R.drawable.bg_empty_circle_green);
    }

    public void setData(GetCourseReportRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean){
        this.learnReportDetailVosBean = learnReportDetailVosBean;
        this.courseName = courseName;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_detail_normal_period_title, parent, false);
        TextView exerciseState = (TextView) itemView.findViewById(R.id.tv_exercise_state);
        // Stores the layout's default text colors on the view itself, keyed by its own id. A later
        // bind can then restore them after an expired badge has turned the text grey. Without
        // this, a view reused for another row would keep the grey color.
        exerciseState.setTag(R.id.tv_exercise_state, exerciseState.getTextColors());
        return new RVBaseViewHolder(itemView);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        tvTestPeriodNameA = holder.retrieveView(R.id.tv_testperiod_namea);
        tvTestPeriodName = holder.retrieveView(R.id.tv_testperiod_name);
        rlTestPeriodTestName = holder.retrieveView(R.id.rl_testperiod_name);
        tvPeriodName  = holder.retrieveView(R.id.tv_period_name);
        tvTime  = holder.retrieveView(R.id.tv_time);
        tvState  = holder.retrieveView(R.id.tv_state);
        tvExerciseState  = holder.retrieveView(R.id.tv_exercise_state);
        // Set before branching; the exam branch then hides this view and shows the alias and name
        // in their own views.
        tvPeriodName.setText(learnReportDetailVosBean.periodNameAlias + "   " + learnReportDetailVosBean.periodName);
        // Each branch sets the visibility of all four switchable views, so a reused row does not
        // keep the other layout's visibility.
        if(isExam(learnReportDetailVosBean.periodType)){
            tvState.setVisibility(View.GONE);
            tvExerciseState.setVisibility(View.VISIBLE);
            rlTestPeriodTestName.setVisibility(View.VISIBLE);
            tvPeriodName.setVisibility(View.GONE);
            tvTestPeriodNameA.setText(learnReportDetailVosBean.periodNameAlias);
            tvTestPeriodName.setText(learnReportDetailVosBean.periodName);
            // Compares the first ten characters of start and end. When they match, only the part
            // of endTime after index 11 is appended after the full start. Otherwise both full
            // values are joined with "-". Dashes become dots in both, so both strings must hold at
            // least ten characters, and endTime at least eleven on the matching path.
            if(learnReportDetailVosBean.startTime.substring(0, 10).equals(learnReportDetailVosBean.endTime.substring(0, 10))){
                tvTime.setText(learnReportDetailVosBean.startTime.replace("-", ".") + "-" + learnReportDetailVosBean.endTime.replace("-", ".").substring(11));
            }else{
                tvTime.setText(learnReportDetailVosBean.startTime.replace("-", ".") + "-" + learnReportDetailVosBean.endTime.replace("-", "."));

            }
            // Expired wins over completion: an expired exam shows 已过期 in grey on the grey circle
            // whatever completeFlag holds.
            if(learnReportDetailVosBean.examExpiredFlag.equals("YES")){
                tvExerciseState.setText("已过期");
                tvExerciseState.setTextColor(ColorUtils.getColor(R.color.color_black_33));
                tvExerciseState.setBackground(drawableExpired);
            }else{
                tvExerciseState.setBackground(drawableUnExpired);
                // Restores the colors saved in onCreateViewHolder, undoing any grey applied when
                // this view last showed an expired exam.
                tvExerciseState.setTextColor((ColorStateList) tvExerciseState.getTag(R.id.tv_exercise_state));
                if(isExamCompleted(learnReportDetailVosBean.completeFlag)){
                    tvExerciseState.setText("已完成");
                }else{
                    tvExerciseState.setText("待完成");
                }
            }
        }else{
            rlTestPeriodTestName.setVisibility(View.GONE);
            tvPeriodName.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);
            tvExerciseState.setVisibility(View.GONE);
            tvTime.setText(learnReportDetailVosBean.classTime);
            // Each attendance code gets one fixed label by exact match, so LATE_AND_LEAVE_EARLY
            // matches only its own check, never the LATE or LEAVE_EARLY ones.
            if(learnReportDetailVosBean.state.equals("NORMAL")){
                tvState.setText("正常");
            }else if("LEAVE_EARLY".equals(learnReportDetailVosBean.state)){
                tvState.setText("早退");
            }else if("ABSENT_CLASS".equals(learnReportDetailVosBean.state)){
                tvState.setText("旷课");
            }else if("LATE".equals(learnReportDetailVosBean.state)){
                tvState.setText("迟到");
            }else if("LATE_AND_LEAVE_EARLY".equals(learnReportDetailVosBean.state)){
                tvState.setText("迟到且早退");
            }else if("CLASS_CANCEL".equals(learnReportDetailVosBean.state)){
                tvState.setText("课程取消");
            }

            else if("UN_ATTEND".equals(learnReportDetailVosBean.state)){
                tvState.setText("未报名");
            }

        }
    }

    /**
     * Exact, case-sensitive match on EXAMINATION; any other periodType takes the regular-class
     * branch.
     */
    public boolean isExam(String methodName){
       return methodName.equals("EXAMINATION");
    }

    /**
     * Only the exact string YES counts as completed; any other value shows 待完成.
     */
    public boolean isExamCompleted(String flag){
        return flag.equals("YES");
    }
}
