/*
 * Time-stamp row in a message list. The constructor stores a long time value, and each bind writes
 * the text that ThreeMinutesUtils.getTimeHHmmss returns for it into tv_time. The cell reports item
 * type 3.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.newpackage.utils.ThreeMinutesUtils;

public class ItemMsgTimeCell extends RVBaseCell {
    /**
     * Public and mutable; a new value shows only after the row is bound again.
     */
    public long time;

    public ItemMsgTimeCell(long time) {
        this.time = time;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_time, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tv = (TextView) holder.retrieveView(R.id.tv_time);
        tv.setText(ThreeMinutesUtils.getTimeHHmmss(time));
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
