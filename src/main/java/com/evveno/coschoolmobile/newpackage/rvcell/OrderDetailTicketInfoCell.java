/*
 * Shows the invoice section of an order detail screen and its single action button. At bind time,
 * invoiceState in the response chooses the status text, whether the bottom block shows, and what
 * the button does, recorded in clickOperation. The order state label set through setState can then
 * hide the button again. A tap calls CheckTicketListener.applyTicket or checkTicket with the
 * stored invoice number.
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

public class OrderDetailTicketInfoCell extends RVBaseCell implements View.OnClickListener {
    TextView tvTicketState;
    TextView tvApplyTicketTime;
    LinearLayout lrBottom;
    TextView tvCheckTicket;


    /**
     * Starts empty and keeps its value between binds, so an invoiceState matching none of the four
     * known values keeps the previous text, or shows none on the first bind.
     */
    String ticketState = "";//开票状态的显示，未开票已开票等
    String state;//订单状态

    GetOrderDetailRes getOrderDetailRes;
    String invoiceNo="";//发票编号

    int clickOperation = 0;//0为申请开票，1为查看开票
    CheckTicketListener checkTicketListener;
    boolean isShowTicketOperate = true;//是否显示发票的操作按钮

    public OrderDetailTicketInfoCell(GetOrderDetailRes getOrderDetailRes, CheckTicketListener checkTicketListener) {
        this.getOrderDetailRes = getOrderDetailRes;
        this.checkTicketListener = checkTicketListener;
    }

    public void setIsShowTicketOperate(boolean showTicketOperate) {
        isShowTicketOperate = showTicketOperate;
    }

    /**
     * Takes the displayed label of the order state, not the raw code. onBindViewHolder compares it
     * with "待退款" and "已退款", so it must be set to a non-null value before binding.
     */
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int getItemType() {
        // View type 3.
        return 3;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_ticket_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        lrBottom = (LinearLayout) holder.retrieveView(R.id.lr_bottom);
        tvTicketState = (TextView) holder.retrieveView(R.id.tv_ticket_state);
        tvApplyTicketTime = (TextView) holder.retrieveView(R.id.tv_apply_ticke_time);
        tvCheckTicket = (TextView) holder.retrieveView(R.id.tv_check_ticket);

        tvCheckTicket.setOnClickListener(this);
        // Hidden first, then shown by whichever invoice branch matches; an unknown invoice state
        // leaves it hidden unless the order state check below shows it.
        tvCheckTicket.setVisibility(View.GONE);

        // UNBILLED shows the apply button and hides the bottom block.
        if (getOrderDetailRes.result.invoiceState.equals("UNBILLED")) {//未开票
            ticketState = "未开票";
            lrBottom.setVisibility(View.GONE);
            tvCheckTicket.setText("申请开票");
            tvCheckTicket.setVisibility(View.VISIBLE);

            // A tap will request a new invoice.
            clickOperation = 0;
        } else if (getOrderDetailRes.result.invoiceState.equals("BILLED")) {//已开票
            ticketState = "已开票";
            // Saved for checkTicket; only this branch updates it.
            invoiceNo = getOrderDetailRes.result.invoiceNo;
            tvCheckTicket.setVisibility(View.VISIBLE);
            lrBottom.setVisibility(View.VISIBLE);
            // A tap will open the invoice identified by invoiceNo.
            clickOperation = 1;
        } else if (getOrderDetailRes.result.invoiceState.equals("BILLING")) {//开票中
            ticketState = "开票中";
            lrBottom.setVisibility(View.VISIBLE);
            tvCheckTicket.setVisibility(View.VISIBLE);
            tvCheckTicket.setText("申请开票");
        }else if (getOrderDetailRes.result.invoiceState.equals("BILLINVALID")){
            ticketState = "已开票 ( 发票已作废 )";
            lrBottom.setVisibility(View.VISIBLE);
            tvCheckTicket.setVisibility(View.VISIBLE);
            tvCheckTicket.setText("申请开票");
        }
        tvTicketState.setText(ticketState);
        tvTicketState.setVisibility(View.VISIBLE);

        // The order state overrides the button. With state "待退款", invoiceState BILLED keeps it
        // visible for viewing, while UNBILLED hides it; with "已退款" it is hidden whatever the
        // invoice state.
        if (state.equals("待退款")) {//有开票，才可查看发票，无开票不显示
            if (ticketState.equals("已开票")) {
                tvCheckTicket.setVisibility(View.VISIBLE);
            } else {
                tvCheckTicket.setVisibility(View.GONE);
            }
        } else if (state.equals("已退款")) {
            tvCheckTicket.setVisibility(View.GONE);
        }

        // Set for every invoice state, including when the bottom block is hidden.
        tvApplyTicketTime.setText(getOrderDetailRes.result.applyInvoiceTime);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_ticket:
                // 0 requests an invoice, 1 opens the saved invoice number, and any other value
                // does nothing.
                switch (clickOperation) {
                    case 0:
                        checkTicketListener.applyTicket();
                        break;
                    case 1:
                        checkTicketListener.checkTicket(invoiceNo);
                        break;
                }
                break;
        }
    }

    /**
     * Implemented by the caller to start an invoice request or to open an existing invoice by its
     * number.
     */
    public interface CheckTicketListener {
        void applyTicket();

        void checkTicket(String invoiceNo);
    }



}
