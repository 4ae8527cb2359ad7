/*
 * Displays one line of text in the refund title layout of an order detail list. The string is
 * fixed at construction and written to the view on each bind.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class OrderDetailReturnedTitleCell extends RVBaseCell {
    TextView tvInfo;
    /**
     * Public and read at bind time, so changing it takes effect on the next bind.
     */
    public String info;

    public OrderDetailReturnedTitleCell(String info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        // View type 4, distinct from the other order detail cells.
        return 4;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_refund_title,parent,false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvInfo = (TextView) holder.retrieveView(R.id.tv_info);
        tvInfo.setText(info);
    }


}
