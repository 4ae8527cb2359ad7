/*
 * One row of a points history: setData writes the time, action name and points of a
 * PointDetailListBean into three text views and can hide the top divider line.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDetailRes;

public class ItemPointsContent extends BaseConstraintLayout {
    GetPointsDetailRes.ResultBean.PointDetailListBean pointDetailListBean;
    RelativeLayout rlDivider;
    View viewDividerTop;
    TextView tvTime;
    TextView tvActionName;
    TextView tvPoints;

    public ItemPointsContent(Context context) {
        super(context);
    }

    public ItemPointsContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPointsContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        rlDivider = view.findViewById(R.id.rl_divider);
        viewDividerTop = view.findViewById(R.id.view1);
        tvTime = view.findViewById(R.id.tv_1);
        tvActionName = view.findViewById(R.id.tv_2);
        tvPoints = view.findViewById(R.id.tv_3);
    }

    /**
     * Keeps the bean and shows createTime from index 11 on; for a value shaped yyyy-MM-dd
     * HH:mm:ss, that leaves HH:mm:ss. A createTime shorter than 11 characters throws
     * StringIndexOutOfBoundsException. Points always get a plus sign, so 5 shows as +5.
     */
    public void setData(GetPointsDetailRes.ResultBean.PointDetailListBean pointDetailListBean, boolean isHideTop) {
        this.pointDetailListBean = pointDetailListBean;
        tvTime.setText(this.pointDetailListBean.createTime.substring(11));
        tvActionName.setText(this.pointDetailListBean.actionName);
        tvPoints.setText("+" + this.pointDetailListBean.points);
        // INVISIBLE keeps the divider's space, so rows stay aligned whether or not the divider is
        // shown.
        if (isHideTop) {
            viewDividerTop.setVisibility(INVISIBLE);
        } else {
            viewDividerTop.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_points_content;
    }
}
