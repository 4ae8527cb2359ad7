/*
 * Section header that shows a caller-supplied string in tv_state of item_ready_course_title,
 * reporting item type 4; setData stores the string and each bind writes it out.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemReadyCourseTitleCell extends RVBaseCell {

    TextView tvState;
    String state;

    /**
     * The value is read only at bind time, so it must be set before the cell is bound.
     */
    public void setData(String state) {
        this.state = state;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ready_course_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvState = holder.retrieveView(R.id.tv_state);
        tvState.setText(state);
    }

}
