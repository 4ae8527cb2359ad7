/*
 * Static heading row for the list of previous returns: it inflates item_last_refund_title, reports
 * item type 8 and binds nothing, so every instance looks the same.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemLastReturnedTitleCell extends RVBaseCell {
    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_refund_title, parent, false));
    }

    @Override
    public int getItemType() {
        return 8;
    }

    /**
     * Nothing to fill, since the layout carries no per-item data.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }
}
