/*
 * A fixed title row for the answer-card result list: it inflates item_answer_result, reports view
 * type 3 and binds no data, so every instance looks the same whatever its position.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class AnswerCardResultTitleCell extends RVBaseCell {

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_result, parent, false);
        return new RVBaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
    }

}
