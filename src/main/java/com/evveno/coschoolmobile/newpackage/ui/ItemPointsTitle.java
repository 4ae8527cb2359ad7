/*
 * Shows one header row of a points list: a points value, a title picked from the row position and
 * a pattern code, and a date. The values are written into TextViews that initView finds in the
 * layout named by getLayoutId.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public class ItemPointsTitle extends BaseConstraintLayout {


    TextView tvPoints;
    TextView tvPointsTile;
    TextView tvDate;

    String points;
    int pos;

    /**
     * Needs initView to have bound the TextViews first. Only position 0 together with pattern 6
     * gets the "today" title; pos 0 with pattern 5, or pos 1 with pattern 6, both get the per-day
     * title.
     */
    public void setData(String points,int pos,int parttern,String date){
        this.points=points;
        tvPoints.setText(this.points);
        if (pos == 0&&parttern==6) {
            tvPointsTile.setText("今日学习积分");
        } else {
            tvPointsTile.setText("当日学习积分");
        }
        tvDate.setText(date);
    }

    public ItemPointsTitle(Context context) {
        super(context);
    }

    public ItemPointsTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPointsTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tvPoints=view.findViewById(R.id.tv_2);
        tvPointsTile=view.findViewById(R.id.tv_1);
        tvDate=view.findViewById(R.id.tv_date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_points_title;
    }
}
