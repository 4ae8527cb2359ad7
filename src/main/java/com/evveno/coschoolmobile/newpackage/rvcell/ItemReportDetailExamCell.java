/*
 * Shows a test summary for one report entry in item_report_detail_exam_cell: total questions,
 * correct answers and accuracy. The entry is stored by setData and read at bind time, and null
 * counts and accuracy are shown as "--". The cell reports item type 3.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemReportDetailExamCell extends RVBaseCell {
    TextView tvQuestions, tvCorrectQuestions, tvAccuracy;
    GetCourseReportRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;
    String courseName;
    /**
     * Must be called before binding, since onBindViewHolder reads the stored entry directly.
     */
    public void setData(GetCourseReportRes.ResultBean.LearnReportDetailVosBean dataBean) {
        this.learnReportDetailVosBean = dataBean;
    }
    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_exam_cell, parent,false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvQuestions = holder.retrieveView(R.id.tv_questions);
        tvCorrectQuestions = holder.retrieveView(R.id.tv_correctquestions);
        tvAccuracy = holder.retrieveView(R.id.tv_accuracy);



        // checkNull turns a null count into "--", so a missing total still fills the field.
        tvQuestions.setText(checkNull(learnReportDetailVosBean.totalCount));
        tvCorrectQuestions.setText(checkNull(learnReportDetailVosBean.rightCount));
        // A null accuracy shows "--"; otherwise the value is followed by "%", so 80 shows "80%".
        if (learnReportDetailVosBean.testAccuracy == null) {
            tvAccuracy.setText("--");
        }else {
            tvAccuracy.setText(learnReportDetailVosBean.testAccuracy+"%");
        }
        
    }

    /**
     * Long to text with "--" for null, for example 12 gives "12".
     */
    public String checkNull(Long x) {
        if (x == null) {
            return "--";
        } else {
            return x + "";
        }
    }
}
