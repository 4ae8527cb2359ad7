/*
 * Fixed heading row for the user's course list: it inflates item_my_course_title, reports item
 * type 2 and has no data, so binding does nothing.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemMyCourseTitleCell extends RVBaseCell {
    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course_title, parent, false));
    }

    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * No per-item views to fill; the layout is shown exactly as inflated.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

    }
}
