/*
 * Shows one refund record in a recycler list. The constructor takes the refund detail bean and an
 * amount string that is already formatted. onCreateViewHolder inflates the refuse-refund layout.
 * onBindViewHolder copies the application time, amount, request cause, refund description and
 * audit description into its five text views.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemOrderDetailRefuseRefundRefundCell extends RVBaseCell {

    /**
     * Supplies every text except the amount. Each of its fields is read directly in
     * onBindViewHolder, so it must be non-null by the time the cell is bound.
     */
    GetOrderDetailRes.ResultBean.RefundDetailBean refundDetailBean;
    /**
     * Displayed exactly as passed in, with no formatting and no null placeholder.
     */
    String amount;

    public ItemOrderDetailRefuseRefundRefundCell(GetOrderDetailRes.ResultBean.RefundDetailBean refundDetailBean, String amount) {
        this.refundDetailBean = refundDetailBean;
        this.amount = amount;
    }

    @Override
    public int getItemType() {
        return 8;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refuse_refund_refund, parent, false));
    }

    TextView tvRefundTime;
    TextView tvAmount;
    TextView tvRefundReason;
    TextView tvRefundDesc;
    TextView tvRefuseReason;

    /**
     * The view lookups run again on every bind, so the view fields always point at the holder that
     * was bound most recently.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvRefundTime = holder.retrieveView(R.id.tv_refund_time);
        tvAmount = holder.retrieveView(R.id.tv_amount);
        tvRefundReason = holder.retrieveView(R.id.tv_refund_reason);
        tvRefundDesc = holder.retrieveView(R.id.tv_refund_desc);
        tvRefuseReason = holder.retrieveView(R.id.tv_refuse_reason);
        tvRefundTime.setText(refundDetailBean.applyRefundTime);
        tvAmount.setText(amount);
        tvRefundReason.setText(refundDetailBean.requestCause);
        tvRefundDesc.setText(refundDetailBean.refundDesc);
        tvRefuseReason.setText(refundDetailBean.auditRefundDesc);
    }
}
