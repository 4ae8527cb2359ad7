/*
 * Shows an order state on the detail screen as a caption and an icon. The caller supplies both at
 * construction; this cell does not derive them.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class OrderDetailStateCell extends RVBaseCell {
    ImageView ivState;
    TextView tvState;
    String strState;
    /**
     * A drawable resource id passed straight to setImageResource.
     */
    int ivStateId;

    public OrderDetailStateCell(String strState,int ivStateId) {
        this.strState = strState;
        this.ivStateId = ivStateId;
    }

    @Override
    public int getItemType() {
        // Reports view type 0, the same value MyOrdersCell uses.
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_state,parent,false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ivState = (ImageView) holder.retrieveView(R.id.iv_state);
        tvState = (TextView) holder.retrieveView(R.id.tv_state);
        // Each bind rewrites both views, so a reused holder shows this cell's values.
        tvState.setText(strState);
        ivState.setImageResource(ivStateId);

    }
}
