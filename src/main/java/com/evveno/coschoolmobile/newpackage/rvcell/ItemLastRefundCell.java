/*
 * Shows one earlier refund of an order as a list row. The bean passed to the constructor is kept,
 * and on each bind its request cause, refund description and audit reply are copied into the
 * inflated row's text views. The box holding the audit reply is shown only when that reply is
 * non-empty, and the cell reports item type 5.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemLastRefundCell extends RVBaseCell {
    TextView tvRefuseReason;
    TextView tvDesc;
    TextView tvReason;
    TextView tvLastRefundInfo;
    LinearLayout lrReason;
    /**
     * Source of every bound value. The constructor stores the reference and each bind reads its
     * fields again, so field changes appear on the next bind.
     */
    GetOrderDetailRes.ResultBean.LastRefundsBean lastRefundsBean;

    public ItemLastRefundCell(GetOrderDetailRes.ResultBean.LastRefundsBean lastRefundsBean) {
        this.lastRefundsBean = lastRefundsBean;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_successl_refunded, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        lrReason = (LinearLayout) holder.retrieveView(R.id.lr_reason);
        tvReason = (TextView) holder.retrieveView(R.id.tv_last_refund_reason);
        tvDesc = (TextView) holder.retrieveView(R.id.tv_last_refund_desc);
        tvRefuseReason = (TextView) holder.retrieveView(R.id.tv_last_refused_reason);
        tvLastRefundInfo = (TextView) holder.retrieveView(R.id.tv_last_refund_info);

        tvReason.setText(lastRefundsBean.requestCause);
        tvDesc.setText(lastRefundsBean.refundDesc);
        tvRefuseReason.setText(lastRefundsBean.auditRefundDesc);
        // The header is the label followed by the apply time in parentheses; a null time is
        // concatenated as the text null.
        tvLastRefundInfo.setText("退款信息 (" +lastRefundsBean.applyRefundTime+ ")");


        // Both null and the empty string hide the box with GONE so it takes no space; any other
        // text, even only spaces, shows it.
        if(lastRefundsBean.auditRefundDesc != null && !lastRefundsBean.auditRefundDesc.equals("")){
            lrReason.setVisibility(View.VISIBLE);
        }else{
            lrReason.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemType() {
        return 5;
    }
}
