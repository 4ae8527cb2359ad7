/*
 * Shows a previous return as a list row built from four plain strings given to the constructor
 * rather than from a bean. Reason, description, refusal reason and creation time are written into
 * the row's text views on each bind. The refusal box is visible only when the refusal reason is
 * non-empty, and the cell reports item type 2.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemLastReturnedCell extends RVBaseCell {
    String createTime;
    String reason;
    String refuseReason;
    String desc;
    TextView tvRefuseReason;
    TextView tvDesc;
    TextView tvReason;
    TextView tvLastRefundInfo;
    LinearLayout lrReason;
    /**
     * Argument order is reason, description, refusal reason, then time, which differs from the
     * field order above; since all four are strings, swapped arguments compile and put text in the
     * wrong views.
     */
    public ItemLastReturnedCell(String reason, String desc,String refuseReason,String createTime) {
        this.reason = reason;
        this.desc = desc;
        this.refuseReason = refuseReason;
        this.createTime = createTime;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_refunded, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        lrReason = (LinearLayout) holder.retrieveView(R.id.lr_reason);
        tvReason = (TextView) holder.retrieveView(R.id.tv_last_refund_reason);
        tvDesc = (TextView) holder.retrieveView(R.id.tv_last_refund_desc);
        tvRefuseReason = (TextView) holder.retrieveView(R.id.tv_last_refused_reason);
        tvLastRefundInfo = (TextView) holder.retrieveView(R.id.tv_last_refund_info);

        tvReason.setText(reason);
        tvDesc.setText(desc);
        tvRefuseReason.setText(refuseReason);
        // With createTime T the header reads the label, a space and (T).
        tvLastRefundInfo.setText("退款信息 (" +createTime+ ")");


        // Null or empty hides the box with GONE; anything else, including whitespace, shows it.
        if(refuseReason != null && !refuseReason.equals("")){
            lrReason.setVisibility(View.VISIBLE);
        }else{
            lrReason.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemType() {
        return 2;
    }
}
