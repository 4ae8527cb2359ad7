/*
 * Fixed row for the connected status in a message list: it inflates item_msg_connected, reports
 * item type 5 and has no data, so binding does nothing.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemMsgConnectedCell extends RVBaseCell {
    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_connected, parent, false));
    }

    @Override
    public int getItemType() {
        return 5;
    }

    /**
     * No per-item views to fill; the layout is shown exactly as inflated.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }
}
