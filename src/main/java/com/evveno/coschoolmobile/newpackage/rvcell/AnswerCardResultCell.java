/*
 * Answer-sheet result row: one cell serves many positions, binding the result at each to its
 * number, question type, the learner's answer and the correct answer. The learner's answer turns
 * green or red by rightFlag. The other texts are reset to color_black_33 on each bind, so recycled
 * holders do not keep old colors.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

import java.util.List;

public class AnswerCardResultCell extends RVBaseCell {

    List<GetTestResultRes.ResultBean.TestitemResultListBean> testitemResultListBeanList;
    TextView tvMyAnswer, tvNo, tvCorrectAnswer, tvType;
    boolean isItemTop;

    public void setData(List<GetTestResultRes.ResultBean.TestitemResultListBean> testitemResultListBeanList) {
        this.testitemResultListBeanList = testitemResultListBeanList;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_result, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int pos) {
        tvMyAnswer = holder.retrieveView(R.id.tv_my_answer);
        tvNo = holder.retrieveView(R.id.tv_no);
        tvCorrectAnswer = holder.retrieveView(R.id.tv_correct_answer);
        tvType = holder.retrieveView(R.id.tv_type);
        // Adapter position p reads list index p - 1, so a row of another type must sit at position
        // 0. Position 3 shows result index 2, numbered "3", and position 0 would throw.
        GetTestResultRes.ResultBean.TestitemResultListBean testitemResultListBean = testitemResultListBeanList.get(pos - 1);
        tvNo.setTextColor(ColorUtils.getColor(R.color.color_black_33));
        tvNo.setText("" + pos);
        tvType.setTextColor(ColorUtils.getColor(R.color.color_black_33));
        tvCorrectAnswer.setTextColor(ColorUtils.getColor(R.color.color_black_33));
        // Only "SINGLE_SELECTION" gets the single-selection label; every other type shows the
        // multi-selection one.
        tvType.setText(StringUtils.getString(testitemResultListBean.testitemType.equals("SINGLE_SELECTION") ? R.string.str_single_selection : R.string.str_multi_selection));
        // An empty selection shows "-"; options joined by "|" are shown comma-separated, so "A|C"
        // becomes "A,C".
        tvMyAnswer.setText(testitemResultListBean.resultSelection.isEmpty() ? "-" : testitemResultListBean.resultSelection.replace("|", ","));
        tvCorrectAnswer.setText(testitemResultListBean.testAnswer.replace("|", ","));
        // Only the exact value "YES" counts as right; anything else is shown in red.
        if (testitemResultListBean.rightFlag.equals("YES")) {
            tvMyAnswer.setTextColor(ColorUtils.getColor(R.color.color_green));
        } else {
            tvMyAnswer.setTextColor(ColorUtils.getColor(R.color.color_red));
        }
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
