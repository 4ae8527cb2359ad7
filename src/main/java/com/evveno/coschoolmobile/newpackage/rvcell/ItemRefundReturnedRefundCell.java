/*
 * Shows the details of a refund request in item_refund_returned_refund: apply time, an amount
 * supplied by the caller, the reason, the description, the refund amount, the audit note and an
 * optional certificate image. The refund record and the caller's amount are fixed at construction.
 * The certificate row appears only when a certificate string is present.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemRefundReturnedRefundCell extends RVBaseCell {

    RelativeLayout rlRefundCertificate;
    TextView tvRefundTime, tvAmount, tvReason, tvRefundDesc, tvRefundAmount, tvRefundAmountNote;
    SimpleDraweeView svRefundCertificate;
    GetOrderDetailRes.ResultBean.RefundDetailBean refundDetailBean;
    /**
     * A caller-supplied amount shown in tv_amount, kept apart from refundDetailBean.amount, which
     * fills tv_refund_amount.
     */
    String amount;

    public ItemRefundReturnedRefundCell(GetOrderDetailRes.ResultBean.RefundDetailBean refundDetailBean, String amount) {
        this.refundDetailBean = refundDetailBean;
        this.amount = amount;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_returned_refund, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rlRefundCertificate = holder.retrieveView(R.id.rl_refund_certificate);
        tvRefundTime = holder.retrieveView(R.id.tv_refund_time);
        tvAmount = holder.retrieveView(R.id.tv_amount);
        tvReason = holder.retrieveView(R.id.tv_refund_reason);
        tvRefundDesc = holder.retrieveView(R.id.tv_refund_desc);
        tvRefundAmount = holder.retrieveView(R.id.tv_refund_amount);
        tvRefundAmountNote = holder.retrieveView(R.id.tv_refund_amount_note);
        svRefundCertificate = holder.retrieveView(R.id.sv_refund_certificate);


        tvRefundTime.setText(refundDetailBean.applyRefundTime);
        // tv_amount shows the constructor's amount, not a field of the refund record.
        tvAmount.setText(amount);
        tvReason.setText(refundDetailBean.requestCause);
        tvRefundDesc.setText(refundDetailBean.refundDesc);
        // tv_refund_amount uses the record's own amount.
        tvRefundAmount.setText(refundDetailBean.amount);
        tvRefundAmountNote.setText(refundDetailBean.auditRefundDesc);

        // Both a null and an empty certificate hide the whole certificate row. Visibility is set
        // in both branches, so if the holder is reused, a row left visible or hidden by an earlier
        // bind gets the right state.
        if (refundDetailBean.refundCertificate == null || refundDetailBean.refundCertificate.isEmpty()) {
            rlRefundCertificate.setVisibility(View.GONE);
        } else {
            rlRefundCertificate.setVisibility(View.VISIBLE);
            // The certificate string is loaded by Fresco as an image URI.
            svRefundCertificate.setImageURI(refundDetailBean.refundCertificate);
        }

    }

}
