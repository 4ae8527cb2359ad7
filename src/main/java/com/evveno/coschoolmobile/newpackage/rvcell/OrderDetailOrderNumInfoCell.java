/*
 * Shows the order creation time and order number on an order detail screen. Both values are read
 * from the result of the response passed in at construction.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class OrderDetailOrderNumInfoCell extends RVBaseCell {
    GetOrderDetailRes getOrderDetailRes;
    TextView tvOrderCreateTime;
    TextView tvOrderNumber;

    public OrderDetailOrderNumInfoCell(GetOrderDetailRes getOrderDetailRes) {
        this.getOrderDetailRes = getOrderDetailRes;
    }

    @Override
    public int getItemType() {
        // View type 2 sets this layout apart from the other order detail cells, which report 0, 3
        // and 4.
        return 2;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so unlike MyOrdersCell it holds no context of its
        // own.
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_orderno_info,parent,false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvOrderCreateTime = (TextView) holder.retrieveView(R.id.tv_order_create_time);
        tvOrderNumber = (TextView) holder.retrieveView(R.id.tv_order_number);

        // Both values are shown exactly as received, with no formatting.
        tvOrderCreateTime.setText(getOrderDetailRes.result.createTime);
       tvOrderNumber.setText(getOrderDetailRes.result.orderNumber);

    }
}
