/*
 * Shows a pending refund request inside an order's detail. The refund bean and an amount string
 * passed to the constructor are written into four text views on each bind. Apply time, request
 * cause and description come from the bean, while the amount comes from the separate string
 * exactly as given. The cell reports item type 6.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetOrderDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemOrderDetailReadytoRefundRefundCell extends RVBaseCell {
    GetOrderDetailRes.ResultBean.RefundDetailBean refundDetailBean;
        TextView tvRefundTime;
        TextView tvAmount;
        TextView tvReason;
        TextView tvRefundDesc;
        String amount;
        /**
         * The amount arrives already formatted and is not computed here; a null amount leaves its
         * text view empty.
         */
        public ItemOrderDetailReadytoRefundRefundCell(GetOrderDetailRes.ResultBean.RefundDetailBean refundDetailBean ,String amount) {
            this.refundDetailBean = refundDetailBean;
            this.amount = amount;
        }

        @Override
        public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ready_torefund_refund, parent, false));

        }

        @Override
        public void onBindViewHolder(RVBaseViewHolder holder, int position) {
            tvRefundTime = (TextView) holder.retrieveView(R.id.tv_refund_time);
            tvAmount = (TextView) holder.retrieveView(R.id.tv_amount);
            tvReason = (TextView) holder.retrieveView(R.id.tv_refund_reason);
            tvRefundDesc = (TextView) holder.retrieveView(R.id.tv_refund_desc);

            tvRefundTime.setText(refundDetailBean.applyRefundTime);
            tvAmount.setText(amount);
            tvReason.setText(refundDetailBean.requestCause);
            tvRefundDesc.setText(refundDetailBean.refundDesc);
        }

        @Override
        public int getItemType() {
            return 6;
        }
    }
