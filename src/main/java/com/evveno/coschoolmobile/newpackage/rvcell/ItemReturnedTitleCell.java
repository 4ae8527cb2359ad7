/*
 * Builds the heading row of a refund order, showing the order info and transaction amount. The
 * refund amount row appears only when the cell was created with isRefund true. All values come
 * from the constructor, and onBindViewHolder looks up the views and applies them.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 退款订单的标题
 */
public class ItemReturnedTitleCell extends RVBaseCell {
    /**
     * Public and non-final, so callers can change these after construction; the next bind shows
     * whatever they hold then.
     */
    public String info;
    public String amount;
    public String refundAmount;

    TextView tvInfo;
    TextView tvAmount;
    TextView tvRefundAmount;

    RelativeLayout rlRefundAmount;

    /**
     * Chooses whether the rl_3 row holding the refund amount is shown.
     */
    boolean isRefund;
    public ItemReturnedTitleCell(boolean isRefund, String info, String amount, String refundAmount){
        this.isRefund = isRefund;
        this.info = info;
        this.amount = amount;
        this.refundAmount = refundAmount;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refunded_title, parent, false));
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvInfo = holder.retrieveView(R.id.tv_info);
        tvAmount = holder.retrieveView(R.id.tv_transaction_amount);
        tvRefundAmount = holder.retrieveView(R.id.tv_refund_amount);

        rlRefundAmount = holder.retrieveView(R.id.rl_3);

        // Both branches set visibility so a reused row does not keep an earlier state. GONE
        // removes the row from layout without leaving a gap, and refundAmount is not written in
        // that case.
        if(isRefund){
            rlRefundAmount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText(refundAmount);
        }else{
            rlRefundAmount.setVisibility(View.GONE);
        }

        tvInfo.setText(info);
        tvAmount.setText(amount);
    }
}
