/*
 * A custom header view that shows the user's learning points and a rule link. BaseConstraintLayout
 * supplies the layout through getLayoutId and calls initView. initView finds the two text views,
 * shows any stored points, and sends clicks on the rule text to the registered PointsRuleListener.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.ui.BaseConstraintLayout;

public class PointsDetailTitleCell extends BaseConstraintLayout {

    TextView tvPoints;

    TextView tvPointsRule;

    String learnPoints;//积分

    PointsRuleListener pointsRuleListener;//积分规则点击监听

    public PointsDetailTitleCell(Context context) {
        super(context);
    }

    public PointsDetailTitleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointsDetailTitleCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_points_detail_title_cell;
    }

    @Override
    public void initView() {
        tvPoints = (TextView) view.findViewById(R.id.tv_points);
        tvPointsRule = (TextView) view.findViewById(R.id.tv_points_rule);
        // Shows whatever learnPoints holds at this moment. It is null until setPoints runs, which
        // shows as empty text.
        tvPoints.setText(learnPoints);
        tvPointsRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pointsRuleListener.clickRule();
            }
        });
    }

    /**
     * Stores the value and also updates the on-screen text, so initView must already have found
     * tvPoints.
     */
    public void setPoints(String points) {
        learnPoints = points;
        tvPoints.setText(learnPoints);
    }

    public  void setPointsRuleListener(PointsRuleListener pointsRuleListener){
        this.pointsRuleListener = pointsRuleListener;
    }

    /**
     * Callback for taps on the rule text; the host decides what happens next.
     */
    public interface PointsRuleListener{
        void clickRule();
    }
}
