/*
 * Shows one refund record's reason, description and time in a row. The three strings come from the
 * constructor and are copied into the row's TextViews on each bind.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 列出退款详细信息item
 */
public class ItemReturnedCell extends RVBaseCell {
    /**
     * Only the constructor assigns these in this class, so showing a different refund needs a new
     * cell.
     */
    String reason;
    String desc;
    String time;
    public ItemReturnedCell(String reason, String desc, String time){
        this.reason = reason;
        this.desc = desc;
        this.time = time;
    }

    TextView tvRefundReason;
    TextView tvRefundDesc;
    TextView tvRefundTime;


    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refunded, parent, false));
    }

    @Override
    public int getItemType() {
        // Returns 1, while ItemReturnedTitleCell returns 0.
        return 1;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvRefundReason = holder.retrieveView(R.id.tv_refund_reason);
        tvRefundDesc = holder.retrieveView(R.id.tv_refund_desc);
        tvRefundTime = holder.retrieveView(R.id.tv_refund_time);

        // The strings are shown exactly as given, with no "--" placeholder like the report cells
        // use.
        tvRefundReason.setText(reason);
        tvRefundDesc.setText(desc);
        tvRefundTime.setText(time);
    }
}
