/*
 * Header cell that inflates the report-detail title layout and binds no data, so the layout shows
 * only what its XML defines. It reports view type 2.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemParentInspectorPeriodTitleCell extends RVBaseCell {

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_title_cell, parent, false));
    }
    @Override
    public int getItemType() {
        return 2;
    }
    /**
     * The cell holds no data, so there is nothing to write into the views.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }

}
