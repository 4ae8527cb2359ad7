/*
 * Shows the header row of an order detail list: the course cover image, the course name and its
 * prices, all read from one GetOrderDetailRes passed in at construction. onCreateViewHolder
 * inflates the row layout. onBindViewHolder looks up the four views on every bind and fills them
 * from the response's result. It either shows one price or shows the current price beside a
 * struck-through original price.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailTitleCell extends RVBaseCell {

    SimpleDraweeView simpleDraweeView;

    TextView tvTitle;

    TextView tvAmount;

    TextView tvCoursePrice;

    GetOrderDetailRes getOrderDetailRes;

    /**
     * Only stores the response; nothing is read from it until onBindViewHolder runs.
     */
    public OrderDetailTitleCell( GetOrderDetailRes getOrderDetailRes) {

        this.getOrderDetailRes = getOrderDetailRes;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_title,parent,false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        simpleDraweeView = (SimpleDraweeView)viewHolder.retrieveView(R.id.sv_cover);
        tvTitle = (TextView) viewHolder.retrieveView(R.id.tv_title);
        tvAmount = (TextView) viewHolder.retrieveView(R.id.tv_amount);
        tvCoursePrice = (TextView) viewHolder.retrieveView(R.id.tv_course_price);

        tvTitle.setText(getOrderDetailRes.result.courseName);
        tvAmount.setText("¥" + getOrderDetailRes.result.amount);//现价
        tvCoursePrice.setText("¥" + getOrderDetailRes.result.coursePrice);//原价
        // Only the exact text "0.00" counts as a zero original price. In that case the
        // current-price view is hidden and the original-price view shows the current amount in
        // black. For example, coursePrice "0.00" with amount "9.90" shows a single black "¥9.90".
        if (getOrderDetailRes.result.coursePrice.equals("0.00")) {//原价为0不显示
            tvAmount.setVisibility(View.GONE);
            tvCoursePrice.setText("¥" + getOrderDetailRes.result.amount);
            tvCoursePrice.setTextColor(ColorUtils.getColor(R.color.black));
        } else {
            tvAmount.setVisibility(View.VISIBLE);
            // OR-ing the flag adds the strike-through line and keeps the paint's existing flags.
            tvCoursePrice.getPaint().setFlags(tvCoursePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//划线
        }
        simpleDraweeView.setImageURI(getOrderDetailRes.result.attachUrl);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
